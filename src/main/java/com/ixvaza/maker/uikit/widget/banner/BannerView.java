/*
 * Holds a ViewPager whose pages are built from a list of items by holders that the creator makes.
 * A repeating main-thread timer moves the pager one page forward. The timer is the nextPage
 * runnable on handler: start and pause post it and remove it, and the playing flag decides whether
 * a tick reposts itself. Touches, detach and attach remove or repost the pending tick without
 * changing playing, so a drag or leaving the window only delays the play.
 */
package com.ixvaza.maker.uikit.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvaza.maker.uikit.widget.banner.holder.MZHolderCreator;
import com.ixvaza.maker.uikit.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing picture carousel: pages come from setPages, each made by a holder of the creator;
 * start() moves to the next page every few seconds and wraps from the last page to the first.
 * Neighbouring pages peek in at the sides, slightly lower (CustomViewPager and ScaleYTransformer).
 * A touch pauses the play until the finger lifts. A tap on a page reports the page's data.
 */
public class BannerView<T> extends FrameLayout {

    public interface BannerPageClickListener<T> {
        void onPageClick(View view, int position, T data);
    }

    /**
     * The wait between pages. It is also the wait after start, after a finger lifts and after the
     * view returns to a window.
     */
    private static final long DELAY_MILLIS = 3000;
    private static final int SIDE_PADDING_DP = 20;

    private final CustomViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener<T> pageClickListener;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the tick returns without reposting, so the chain stops
            // until start is called again.
            if (!playing || datas.size() < 2) {
                return;
            }
            // Wraps to the first page: with 4 pages and page 3 showing, next is (3 + 1) % 4 = 0.
            // That jump back is made without the slide animation.
            int next = (viewPager.getCurrentItem() + 1) % datas.size();
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomViewPager(context);
        // The side padding leaves room for the neighbouring pages to show. At density 2 it is 40px
        // on each side, with a 20px gap between pages, and two pages each way stay built.
        int side = (int) (SIDE_PADDING_DP * getResources().getDisplayMetrics().density);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(side / 2);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(false, new ScaleYTransformer());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pages with one per item of datas (null clears them); the carousel stays stopped
     * until start().
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        // Stops the timer before the data changes, so a pending tick cannot page through the old
        // adapter.
        pause();
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.holderCreator = creator;
        // A fresh adapter each time, so every page is rebuilt from the new items.
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public void setBannerPageClickListener(BannerPageClickListener<T> listener) {
        this.pageClickListener = listener;
    }

    /**
     * Starts (or restarts) the automatic paging; nothing moves with fewer than two pages.
     */
    public void start() {
        // Removing the tick first keeps a repeated start from queuing two ticks at once.
        pause();
        playing = true;
        handler.postDelayed(nextPage, DELAY_MILLIS);
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            // A touch cancels the pending tick and lifting the finger reposts it, so the next page
            // comes a full delay after the finger leaves.
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, DELAY_MILLIS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, DELAY_MILLIS);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new holder and view. position and data are captured for that page's
            // click.
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            final T data = datas.get(position);
            holder.onBind(container.getContext(), position, data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position, data);
                    }
                }
            });
            container.addView(view);
            // The page view itself is the key object, which isViewFromObject compares by identity
            // and destroyItem removes.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
