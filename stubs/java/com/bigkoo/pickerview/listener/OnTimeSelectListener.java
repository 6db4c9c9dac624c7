// Stand-in for Android-PickerView (com.bigkoo.pickerview): the answer of the time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen time when the user presses the submit button. */
public interface OnTimeSelectListener {

    /** v is the submit button. */
    void onTimeSelect(Date date, View v);
}
