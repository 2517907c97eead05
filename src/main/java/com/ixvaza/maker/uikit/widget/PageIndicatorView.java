/*
 * A horizontal, centered row of small dot views that marks which page is current. initIndicator
 * builds the dots and marks the first one; setSelectedPage then moves the mark, so it must run
 * after initIndicator has created the list.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvaza.maker.uikit.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航指示点
 */
public class PageIndicatorView extends LinearLayout {

    private Context mContext = null;

    private int dotSize = 10;
    private int margins = 10;
    private List<View> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
        // The fields start as dip values and are converted once here, so after construction they
        // hold the pixel sizes that initIndicator uses.
        this.dotSize = ViewUtils.dip2px(context, this.dotSize);
        this.margins = ViewUtils.dip2px(context, this.margins);
    }

    public void initIndicator(int size) {
        // Calling again rebuilds from scratch: the old dots are removed from both the list and the
        // layout before the new ones are added.
        if (this.indicatorViews == null) {
            this.indicatorViews = new ArrayList<View>();
        } else {
            this.indicatorViews.clear();
            this.removeAllViews();
        }
        LayoutParams lps = new LayoutParams(this.dotSize, this.dotSize);
        lps.setMargins(this.margins, this.margins, this.margins,
                this.margins);
        for (int i = 0; i < size; ++i) {
            View child = new View(mContext);
            child.setBackgroundResource(android.R.drawable.presence_invisible);
            this.addView(child, lps);
            this.indicatorViews.add(child);
        }
        // With size 0 no dot exists, so marking the first dot is skipped.
        if (this.indicatorViews.size() > 0) {
            this.indicatorViews.get(0).setBackgroundResource(
                    android.R.drawable.presence_online);
        }
    }

    public void setSelectedPage(int curPage) {
        // Example: with 3 dots, setSelectedPage(2) marks only the third; an index outside 0 to 2
        // leaves every dot unmarked.
        for (int i = 0; i < this.indicatorViews.size(); i++) {
            if (i == curPage) {
                this.indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_online);
            } else {
                this.indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
