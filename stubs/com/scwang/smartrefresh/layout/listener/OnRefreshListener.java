/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (the library is not served by any registry):
 * called when a pull-down (or autoRefresh) starts a refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
