// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): refresh and load-more
// requests from the layout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user asks for a refresh or for more items. */
public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
