/*
 * Lays out a horizontal row: a ViewFlipper that takes the spare width, then a fixed "更多" label.
 * setData rebuilds the flipper's children on every call. The click listener is read at tap time,
 * so it can be set before or after the data.
 */
package com.ixvaza.maker.uikit.widget.Headline;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean;

import java.util.List;

/**
 * "Headline" notice bar in the Taobao style: the notice titles roll up one after another, and a
 * "更多" (more) label sits at the end. A tap on a title reports its notice, a tap on the label
 * reports onMoreClick.
 */
public class TaobaoHeadline extends LinearLayout {

    /**
     * Each title stays on screen for 3000 ms before the next one replaces it.
     */
    private static final int FLIP_INTERVAL_MILLIS = 3000;

    private final ViewFlipper flipper;
    private HeadlineClickListener headlineClickListener;

    public TaobaoHeadline(Context context) {
        this(context, null);
    }

    public TaobaoHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(FLIP_INTERVAL_MILLIS);
        // Titles change with the platform fade-in and fade-out animations.
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        // A width of 0 with weight 1 gives the flipper all the width that the "更多" label leaves.
        addView(flipper, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView more = new TextView(context);
        more.setText("更多");
        more.setTextColor(0xFF999999);
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headlineClickListener != null) {
                    headlineClickListener.onMoreClick();
                }
            }
        });
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the titles of the notices, rolling when there is more than one; null or empty clears
     * the bar.
     */
    public void setData(List<NotifyListBean> notices) {
        // Stopping and clearing first keeps repeated calls from stacking old titles or leaving a
        // stale flip running; a null list leaves the bar empty and stopped.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (notices == null) {
            return;
        }
        for (final NotifyListBean notice : notices) {
            TextView title = new TextView(getContext());
            title.setSingleLine(true);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // A null notice or title shows an empty line, but a tap still reports that notice,
            // which may be null.
            title.setText(notice == null || notice.getTitle() == null ? "" : notice.getTitle());
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headlineClickListener != null) {
                        headlineClickListener.onHeadlineClick(notice);
                    }
                }
            });
            flipper.addView(title);
        }
        // A single title stays still, and an empty list adds no children, so flipping starts only
        // when there are at least two.
        if (notices.size() > 1) {
            flipper.startFlipping();
        }
    }

    public void setHeadlineClickListener(HeadlineClickListener listener) {
        this.headlineClickListener = listener;
    }

    public interface HeadlineClickListener {
        void onHeadlineClick(NotifyListBean bean);

        void onMoreClick();
    }
}
