/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry; the served
 * 2.x line is another package on AndroidX). A small working pull-to-refresh container: it holds
 * its content view, shows a text header while the user pulls down at the top of the content and a
 * text footer while the user pulls up at its end, and calls OnRefreshListener / OnLoadMoreListener
 * when such a pull is released far enough (or on autoRefresh()). finishRefresh / finishLoadMore end
 * the running state; finishLoadMoreWithNoMoreData also stops load-more until the next refresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical LinearLayout with a text header, the content and a text footer; pulls only change the
 * bars' text and show or hide them at once, whereas the library moves the content with the finger
 * and animates the header and footer in and out.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    /** null: load-more is on once a load-more listener is set (as the library does). */
    private Boolean enableLoadMore;
    private boolean noMoreData;
    private int state = STATE_IDLE;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        header = makeBar(context, density);
        super.addView(header, -1, header.getLayoutParams());
        footer = makeBar(context, density);
        super.addView(footer, -1, footer.getLayoutParams());
    }

    private static TextView makeBar(Context context, float density) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        bar.setVisibility(GONE);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /** Content children go between the header and the footer and fill the space left. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (footer != null && child != header && child != footer) {
            int footerIndex = indexOfChild(footer);
            if (index < 0 || index > footerIndex) {
                index = footerIndex;
            }
            if (index <= indexOfChild(header)) {
                index = indexOfChild(header) + 1;
            }
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params : generateLayoutParams(params);
            if (lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
            }
            params = lp;
        }
        super.addView(child, index, params);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    private boolean isLoadMoreEnabled() {
        return enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
    }

    private int dragFor(float dy) {
        if (state != STATE_IDLE) {
            return DRAG_NONE;
        }
        if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && isLoadMoreEnabled() && !contentCanScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY() - downY);
                }
                return drag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(dy);
                }
                if (drag == DRAG_DOWN) {
                    showBar(header, dy >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else if (drag == DRAG_UP) {
                    showBar(footer, noMoreData ? "没有更多数据了"
                            : (-dy >= triggerDistance ? "释放立即加载" : "上拉加载更多"));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (drag == DRAG_DOWN) {
                    if (released && dy >= triggerDistance && state == STATE_IDLE) {
                        startRefresh();
                    } else if (state != STATE_REFRESHING) {
                        header.setVisibility(GONE);
                    }
                } else if (drag == DRAG_UP) {
                    if (released && -dy >= triggerDistance && !noMoreData && state == STATE_IDLE) {
                        startLoadMore();
                    } else if (state != STATE_LOADING) {
                        footer.setVisibility(GONE);
                    }
                }
                drag = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private static void showBar(TextView bar, String text) {
        bar.setText(text);
        bar.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        // A new refresh starts the list again, so load-more is possible again.
        noMoreData = false;
        footer.setVisibility(GONE);
        showBar(header, "正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        showBar(footer, "正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_IDLE || !enableRefresh) {
            return false;
        }
        // The refresh starts, and onRefresh runs, inside this call; the library's autoRefresh
        // first animates the header open and calls the listener only after that.
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
        }
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }
}
