package com.ixvaza.maker.uikit.widget.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row of a ViewPager: one title per page (the adapter's page titles), an indicator bar under
 * the selected title that follows the swipe (drawn by TabLayout from the TabPagerIndicator
 * attributes), and the selected title in its own text color. Tapping a title selects its page.
 * The tabs share the width evenly; when they do not fit, the row scrolls to keep the selected
 * tab in view.
 */
public class TabPagerIndicator extends HorizontalScrollView {

    /**
     * Colors of the indicator and the dividers by tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    private static final int TEXT_SIZE_SP = 15;
    private static final int TAB_PADDING_DP = 12;

    private final TabLayout tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private OnTabClickListener onTabClickListener;
    private int textColor = 0xFF999999;
    private int selectTextColor = 0xFF333333;

    public TabPagerIndicator(Context context) {
        this(context, null);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower, so the weights share
        // that width evenly.
        setFillViewport(true);
        // The strip reads the same attrs, which carry the indicator settings.
        tabStrip = new TabLayout(context, attrs);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the tabs to the pager and builds one title per page; the pager needs its adapter
     * first. A null pager removes the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        // The old tabs always go, even when the new pager has no adapter.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /**
     * Also told of every page change of the bound pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * Indicator color, from a color resource; shows on the next redraw.
     */
    public void setSelectedColor(int colorRes) {
        // colorRes is a resource id, not a color value.
        tabStrip.setIndicatorColor(getResources().getColor(colorRes));
    }

    /**
     * Title color of the selected tab, from a color resource.
     */
    public void setSelectTextColor(int colorRes) {
        selectTextColor = getResources().getColor(colorRes);
        // Applied at once to the current tab, or to tab 0 when no pager is bound.
        updateTitleColors(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /**
     * Shows every tab title in white, the selected one as well.
     */
    public void setWhiteColor() {
        textColor = 0xFFFFFFFF;
        selectTextColor = 0xFFFFFFFF;
        updateTitleColors(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        int padding = Utils.dip2px(getContext(), TAB_PADDING_DP);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            tab.setPadding(padding, 0, padding, 0);
            tab.setSingleLine(true);
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears of the tap before the page changes.
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClicked(position);
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an even share of the row's width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        int current = viewPager.getCurrentItem();
        // The indicator and title colors start at the pager's current page, which need not be 0.
        tabStrip.onViewPagerPageChanged(current, 0f);
        updateTitleColors(current);
    }

    private void updateTitleColors(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? selectTextColor : textColor);
            }
        }
    }

    /**
     * Scrolls so the tab at position, moved by offset toward the next one, is in view (centred
     * when the indicator is kept in the centre).
     */
    private void scrollToTab(int position, float offset) {
        View selected = tabStrip.getChildAt(position);
        if (selected == null) {
            return;
        }
        // The x of a tab moving toward the next one: with left 300, next left 500 and offset 0.25,
        // x is 350.
        int x = selected.getLeft();
        View next = tabStrip.getChildAt(position + 1);
        if (next != null) {
            x += (int) ((next.getLeft() - selected.getLeft()) * offset);
        }
        if (tabStrip.isIndicatorAlwaysInCenter()) {
            // Centring on a 1080px view moves a 200px-wide tab back by 440.
            x -= (getWidth() - selected.getWidth()) / 2;
        }
        // HorizontalScrollView clamps scrollTo, so a negative x stays at the start.
        scrollTo(x, 0);
    }

    /**
     * Moves the strip and the title colors with the bound pager, then passes each call on to the
     * outer listener.
     */
    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only positions that have a tab move the strip; the outer listener always hears.
            if (position >= 0 && position < tabStrip.getChildCount()) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                scrollToTab(position, positionOffset);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so that onPageSelected can tell whether a drag is under way.
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tap or setCurrentItem moves the pager without a drag, so the strip is moved here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0f);
            }
            // Title colors change on selection, not part way through a swipe.
            updateTitleColors(position);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Edge and size helpers of the tab views, used by TabLayout to place the indicator.
     */
    static class Utils {

        static int getStart(View v, boolean withoutPadding) {
            if (v == null) {
                return 0;
            }
            // withoutPadding gives the content edge: left plus the left padding.
            return withoutPadding ? v.getLeft() + v.getPaddingLeft() : v.getLeft();
        }

        static int getEnd(View v, boolean withoutPadding) {
            if (v == null) {
                return 0;
            }
            return withoutPadding ? v.getRight() - v.getPaddingRight() : v.getRight();
        }

        static int getWidth(View v) {
            return v == null ? 0 : v.getWidth();
        }

        static int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest pixel: 15dp at density 1.5 gives 23.
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
