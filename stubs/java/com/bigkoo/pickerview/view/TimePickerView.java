// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date and time picker dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A dialog with a bar (cancel button, the chosen time, submit button) over one platform
 * NumberPicker per field that setType asks for (year 1900-2100, month, day, hour, minute, second),
 * each followed by its label. The wheels start at the current time; a field that is not shown
 * counts as day 1 or 0 hours, minutes or seconds. Submit tells the listener the chosen time (with
 * the submit button as the view) and closes the dialog; cancel closes it.
 */
public class TimePickerView {

    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final int[] DEFAULT = {1900, 1, 1, 0, 0, 0};

    private final PickerOptions options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final TextView title;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        Button cancel = button(context, options.cancelText, options.cancelColor);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
        Button submit = button(context, options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(options.bgColor);
        row.setPadding(pad, pad, pad, pad);
        Calendar now = Calendar.getInstance();
        int[] start = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setValue(start[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> update());
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(i < options.labels.length ? options.labels[i] : "");
            label.setTextColor(options.titleColor);
            row.addView(label);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = options.dialog(root);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(selected().getTime(), v);
            }
            dialog.dismiss();
        });
        update();
    }

    private Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.subCalSize);
        button.setBackgroundColor(0);
        return button;
    }

    private int value(int field) {
        return wheels[field] != null ? wheels[field].getValue() : DEFAULT[field];
    }

    /** The time on the wheels. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Keeps the day wheel within the month and shows the chosen time in the bar. */
    private void update() {
        if (wheels[2] != null) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(value(0), value(1) - 1, 1);
            wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                text.append(wheels[i].getValue()).append(i < options.labels.length ? options.labels[i] : "");
            }
        }
        title.setText(text);
    }

    public void show() {
        dialog.show();
    }
}
