// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a TimePickerBuilder or
// OptionsPickerBuilder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** What the picker shows and how; filled by TimePickerBuilder or OptionsPickerBuilder. */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    /** The options picker: the option chosen at first, and how many rows it shows at once. */
    public int option1;
    public int itemsVisibleCount = 7;
    /** The options picker's own layout (0: none) and who sets it up once it is inflated. */
    public int layoutRes;
    public CustomListener customListener;
    /** Which of year, month, day, hour, minute, second are picked. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The unit shown after each of the six wheels. */
    public String[] labels = {"", "", "", "", "", ""};
    public String submitText = "确定";
    public String cancelText = "取消";
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    /** Colour of the title line, which shows the chosen time. */
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;
    /** Text sizes in sp: the submit and cancel buttons, and the chosen time. */
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public boolean cancelableOutside = true;
    /** Whether each wheel wraps around. */
    public boolean cyclic;
    /** true: the picker is a centred dialog; false: it sits at the bottom of the screen. */
    public boolean isDialog;

    /** The picker's dialog around root: no title, at the bottom of the screen unless isDialog. */
    public Dialog dialog(View root) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null && !isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
