// Stand-in for Android-PickerView (com.bigkoo.pickerview): the answer of the options picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the chosen option when the picker returns its data; this picker has one column. */
public interface OnOptionsSelectListener {

    /** options1 is the chosen index; options2 and options3 are 0; v is the picker's layout. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
