// Stand-in for the screen-adaptation library (com.yqt.autolayout): its settings. AutoLayoutActivity
// scales nothing, so the design size is taken and has no effect.
package com.yqt.autolayout.config;

import android.content.Context;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** The size, in px, the layouts were designed for. */
    public AutoLayoutConifg useDynamicDesignSize(int width, int height) {
        return this;
    }

    public void init(Context context) {
    }
}
