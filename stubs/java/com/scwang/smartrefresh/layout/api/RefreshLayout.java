// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefreshWithNoMoreData();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();
}
