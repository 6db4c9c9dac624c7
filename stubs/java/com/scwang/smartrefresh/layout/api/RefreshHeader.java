// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the view shown above the
// list while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header the layout shows at its top while pulling and refreshing. */
public interface RefreshHeader {

    int STATE_PULL = 1;
    int STATE_RELEASE = 2;
    int STATE_REFRESHING = 3;

    View getView();

    /** Background colour first, then the colour of the content; either may be missing. */
    void setPrimaryColors(int... colors);

    /** One of the STATE_* values. */
    void onStateChanged(int state);
}
