// Stand-in for Android-PickerView (com.bigkoo.pickerview): sets up a picker's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the picker's layout (from setLayoutRes) once it is inflated. */
public interface CustomListener {

    void customLayout(View v);
}
