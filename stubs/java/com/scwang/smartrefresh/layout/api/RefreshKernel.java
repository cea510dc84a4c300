// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel): the layout
// as seen by its header and footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
