// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker dialog, one column.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with the picker's own layout (setLayoutRes, inflated and handed to its CustomListener
 * when the picker is built) over a platform ListView of the options, itemsVisibleCount rows high.
 * Tapping an option chooses it and tells the OnOptionsSelectChangeListener its index; returnData()
 * tells the OnOptionsSelectListener the chosen index. The picker's own layout holds its buttons.
 */
public class OptionsPickerView<T> {

    private static final int ROW_DP = 48;

    private final PickerOptions options;
    private final Dialog dialog;
    private final View layout;
    private final ListView list;
    private int selected;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        selected = options.option1;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        if (options.layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(layout);
        } else {
            layout = root;
        }
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener((parent, view, position, id) -> choose(position));
        int rows = (int) (ROW_DP * options.itemsVisibleCount * context.getResources().getDisplayMetrics().density);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rows));

        dialog = options.dialog(root);
        if (options.customListener != null && options.layoutRes != 0) {
            options.customListener.customLayout(layout);
        }
    }

    /** The options, shown by their toString(); the chosen index stays as it was set. */
    public void setPicker(List<T> items) {
        list.setAdapter(new ArrayAdapter<>(options.context, android.R.layout.simple_list_item_single_choice,
                new ArrayList<>(items)));
        if (selected >= 0 && selected < items.size()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }

    private void choose(int position) {
        selected = position;
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(position, 0, 0);
        }
    }

    /** Tells the OnOptionsSelectListener the chosen index, with the picker's layout as the view. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected, 0, 0, layout);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
