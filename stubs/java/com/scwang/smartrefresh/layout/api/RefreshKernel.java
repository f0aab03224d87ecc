// Stand-in for SmartRefreshLayout 1.x: what a header is handed when it joins a layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
