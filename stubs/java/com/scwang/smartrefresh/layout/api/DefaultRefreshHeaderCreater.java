// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): makes the header of each
// new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header for a layout; set with SmartRefreshLayout.setDefaultRefreshHeaderCreater. */
public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
