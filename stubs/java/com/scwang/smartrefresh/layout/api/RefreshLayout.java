// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): what listeners and
// header creators see of the layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/** A pull-to-refresh, load-more-at-the-end layout. */
public interface RefreshLayout {

    /** Header colours as colour resources: background first, then text. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... colorIds);

    /** Ends a running refresh. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more. */
    RefreshLayout finishLoadmore();

    /** true: there is nothing more to load, so load-more stops being offered. */
    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);
}
