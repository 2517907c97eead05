/*
 * A horizontal bar of tabs built from a list of items: addItem records items and their ids,
 * initialise then creates one tab per item, gives each an equal share of the screen width and
 * binds its data, and clicks route to selection. Selection is tracked by item id rather than list
 * index; getPosition maps an id to an index in the parallel id and tab lists. Items must be added
 * and initialise called before any tab is selected, since selection reads the tab list directly.
 */
package com.ixvaza.maker.uikit.widget.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvaza.maker.uikit.R;

import java.util.ArrayList;

public class BottomNavigationView  extends FrameLayout {

    private LinearLayout mTabContainer;
    private View.OnClickListener onTabClickListener;
    /**
     * The item and id lists are kept index-aligned, and after initialise the tab list follows the
     * same order.
     */
    ArrayList<BottomNavigationItem> mBottomNavigationItems = new ArrayList<>();
    ArrayList<BottomNavigationTab> mBottomNavigationTabs = new ArrayList<>();
    ArrayList<Integer> mBottomNavigationIds = new ArrayList<>();
    private int mLableColor;
    private int mLableSelectColor;
    private float mLableTextSize;
    /**
     * Holds the selected item's id, not an index; -1 means nothing is selected yet.
     */
    private int mSelectedPosition = -1;
    private OnTabSelectedListener mTabSelectedListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
        init();
    }

    @TargetApi(21)
    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttrs(context, attrs);
        init();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        // Without attributes, as when built in code, colours and text size stay 0 and the helper
        // skips them, leaving the tab's label styling as it is.
        if (attrs != null) {
            TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.BottomNavigationBar, 0, 0
            );

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mLableColor = styledAttrs.getColor(R.styleable.BottomNavigationBar_defaultColor, Color.BLACK);

            mLableSelectColor = styledAttrs.getColor(R.styleable.BottomNavigationBar_selectTextColor, Color.RED);

            // The default is 17sp converted to pixels for this display, matching the pixel unit
            // the tab applies.
            mLableTextSize = styledAttrs.getDimension(R.styleable.BottomNavigationBar_textSize, TypedValue.
                    applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, metrics));



            // The typed array must be recycled after reading, as the framework requires.
            styledAttrs.recycle();
        }
    }

    private void init() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With attachToRoot true the inflater returns this view, so the container is looked up
        // inside it.
        View madogeContainer = LayoutInflater.from(getContext())
                .inflate(R.layout.view_bottom_navigation_bar_container_layout, this, true);

        mTabContainer = (LinearLayout) madogeContainer.findViewById(R.id.bottom_navigation_bar_item_container);
        this.setClipToPadding(false);
    }

    public BottomNavigationView addItem(BottomNavigationItem bottomNavigationItem) {
        mBottomNavigationItems.add(bottomNavigationItem);
        mBottomNavigationIds.add(bottomNavigationItem.getId());
        return this;
    }

    public void addItem(int id,String name, int seledurl, int unseledurl){
        // The unselected resource becomes the main icon and the selected one the selected icon, so
        // the argument order differs from the item constructor.
        addItem(new BottomNavigationItem(unseledurl,seledurl,name,id));
    }

    public BottomNavigationView removeItem(BottomNavigationItem bottomNavigationItem) {
        // The item and its id are removed together so ids stay in step with items; tabs change
        // only on the next initialise.
        int index = mBottomNavigationItems.indexOf(bottomNavigationItem);
        if (index >= 0) {
            mBottomNavigationItems.remove(index);
            mBottomNavigationIds.remove(index);
        }
        return this;
    }


    public int getLableColor() {
        return mLableColor;
    }

    public BottomNavigationView setLableColor(int lableColor) {
        this.mLableColor = lableColor;
        return this;
    }

    public int getLableSelectColor() {
        return mLableSelectColor;
    }


    public void setMessageNem(String message){
        // Always targets the third tab; a bar with fewer tabs has no message tab.
        if (mBottomNavigationTabs.size() > 2) {
            mBottomNavigationTabs.get(2).setmessageNumber(message);
        }

    }

    public BottomNavigationView setLableSelectColor(int lableSelectColor) {
        this.mLableSelectColor = lableSelectColor;
        return this;
    }


    public float getLableTextSize() {
        return mLableTextSize;
    }

    public BottomNavigationView setLableTextSize(float lableTextSize) {
        this.mLableTextSize = lableTextSize;
        return this;
    }

    public BottomNavigationView initialise() {
        if (!mBottomNavigationItems.isEmpty()) {
            // Old views and old tabs are removed so a second call starts from an empty tab list.
            mTabContainer.removeAllViews();
            mBottomNavigationTabs.clear();

            // Widths come from the display width, not this view's width; e.g. 1080 px and 4 items
            // give 270 px per tab.
            int screenWidth = BottomNavigationHelper.getScreenWidth(getContext());
            int[] measurements = BottomNavigationHelper
                    .getMeasurementsForFixedMode(getContext(), screenWidth, mBottomNavigationItems.size());
            int tabWidth = measurements[0];

            for (BottomNavigationItem item : mBottomNavigationItems) {
                BottomNavigationTab bottomNavigationTab = new BottomNavigationTab(getContext());

                setUpTab(bottomNavigationTab, item, tabWidth);
            }
        }


        return this;
    }

    private void setUpTab(BottomNavigationTab tab, BottomNavigationItem item, int width) {
        // Width and id are set before binding, and the tab is added to the list before the
        // container so list order matches on-screen order.
        tab.setTabWidth(width);
        tab.setmId(item.getId());
        BottomNavigationHelper.bindTabWithData(item, tab, this);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom listener replaces the default handling entirely, so selection state
                // changes only if it calls onTabClick or selectTabInternal itself.
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(v);
                } else {
                    onTabClick(v);
                }
            }
        });

        mBottomNavigationTabs.add(tab);
        mTabContainer.addView(tab);
    }

    public void setOnTabClickListener(OnClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void onTabClick(View view) {
        BottomNavigationTab tab = (BottomNavigationTab) view;
        selectTabInternal(tab.getmId());
    }

    public BottomNavigationView selectTabInternal(int newPosition) {
        int previousPosition = mSelectedPosition;
        // Example: with tab ids 10, 20, 30 and nothing selected, clicking id 20 finds previous -1,
        // which getPosition maps to index 0, so tab 0 is unselected, tab 1 selected, and the
        // listener gets onTabSelected(20) but no unselect call.
        if (previousPosition != newPosition) {
            mBottomNavigationTabs.get(getPosition(previousPosition)).unSelect();
            mBottomNavigationTabs.get(getPosition(newPosition)).select();

            mSelectedPosition = newPosition;
        } else {
            // Reselecting the same id just re-applies the selected look.
            mBottomNavigationTabs.get(getPosition(newPosition)).select();
        }

        sendListenerCall(previousPosition, newPosition);
        return this;
    }

    public int getPosition(int id)
    {
        int position = mBottomNavigationIds.indexOf(id);
        if (position == -1){
            // Unknown ids, including -1, fall back to the first tab; with duplicate ids indexOf
            // returns the first match.
            position = 0 ;
        }
        return position;
    }

    private void sendListenerCall(int previousPosition, int newPosition) {
        // Both positions passed to the listener are the ids given to selectTabInternal.
        if (mTabSelectedListener != null) {
            if (previousPosition == newPosition) {
                mTabSelectedListener.onTabReselected(newPosition);
            } else {
                mTabSelectedListener.onTabSelected(newPosition);
                if (previousPosition != -1) {
                    mTabSelectedListener.onTabUnselected(previousPosition);
                }
            }
        }
    }

    /**
     * This and setTabSelectedListener write the same field, so the later call wins.
     */
    public BottomNavigationView setOnNavigationItemSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.mTabSelectedListener = tabSelectedListener;
        return this;
    }


    public BottomNavigationView setTabSelectedListener(OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
        return this;
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
