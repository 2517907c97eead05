/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (the library is not served by any
 * registry): called when a pull-up at the end of the content starts loading the next page.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
