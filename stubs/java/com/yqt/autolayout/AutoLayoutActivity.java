// Stand-in for the screen-adaptation library (com.yqt.autolayout): its base activity. Views are not
// scaled; layouts show at the sizes they declare.
package com.yqt.autolayout;

import android.app.Activity;
import android.view.View;

public class AutoLayoutActivity extends Activity {

    /** The view with this id in the content view; null when there is none. */
    public View findBaseViewById(int id) {
        return findViewById(id);
    }
}
