// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker's current choice.
package com.bigkoo.pickerview.listener;

/** Told each time another option is chosen; this picker has one column. */
public interface OnOptionsSelectChangeListener {

    /** options1 is the chosen index; options2 and options3 are 0. */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
