/*
 * Screen where the user types annotation text, picks a color and size, and gets back the text
 * rendered as image bytes. onCreate binds the views, fills the color and size lists and restores
 * the last saved positions. It then builds two wheel pickers whose OK buttons feed showTxtColor
 * and showTxtSize. Those methods update the labels, the editor preview and the shared field
 * txtChooseColor, then save the position to preferences. Confirm renders the trimmed text through
 * TxtToBitUtils and BitmapUtils and returns it under "handWrittenData" with result code 5; cancel
 * returns the same key holding null.
 */
package com.fenmevo.signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.BitmapUtils;
import com.fenmevo.tool.BtnClikTimeUtil;
import com.fenmevo.tool.SettingSharedPreferencesTools;
import com.fenmevo.tool.ToastUtils;
import com.fenmevo.tool.TxtToBitUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yqt.autolayout.AutoLayoutActivity;

import java.util.ArrayList;

/**
 * 输入文字转换为批注的界面
 *
 */

public class PrintTxtToBitActivity extends AutoLayoutActivity implements View.OnClickListener{

    private View txtColorHint;
    private LinearLayout linTxtColor;
    private LinearLayout linTxtSize;
    private LinearLayout linParent;
    private Button btnCancel;
    private Button btnConfirm;
    private TextView tvTxtColor;
    private TextView tvTxtSize;
    private EditText editTxtContent;
    private OptionsPickerView txtColorPicker;
    private OptionsPickerView txtSizePicker;
    /**
     * Both lists are filled in initData. Pickers and the show methods index them by position, so a
     * position outside a list throws.
     */
    private ArrayList<String> txtColors = new ArrayList<>();
    private ArrayList<String> txtSize = new ArrayList<>();
    /**
     * Hex color used for the preview and passed to the renderer; showTxtColor keeps it in step
     * with the chosen position.
     */
    private String txtChooseColor = "#000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azt_print_txt_bit_activity);
        // initView must run first, because initData calls showTxtColor and showTxtSize, which
        // write to the views it finds. initData then fills the lists before initOptionPicker hands
        // them to the pickers.
        initView();
        initData();
        initOptionPicker();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        txtColors.add("黑色");
        txtColors.add("灰色");
        txtColors.add("红色");
        txtColors.add("蓝色");

        // Produces sizes "12" to "29", 18 entries, so position 0 is 12 and position 17 is 29.
        // Positions, not sizes, are what get saved.
        for (int i=12; i<30; i++) {
            txtSize.add(i+"");
        }
        // Restores the saved positions. A stored color outside 0..3 or a size outside 0..17 makes
        // the list lookup throw.
        showTxtColor(SettingSharedPreferencesTools.getTxtColor(this));
        showTxtSize(SettingSharedPreferencesTools.getTxtSize(this));
    }

    /**
     * 初始化选择器
     */
    private void initOptionPicker()
    {//条件选择器初始化
        // The wheel opens at the saved color position. OK calls returnData, which invokes this
        // listener with the wheel's position, so showTxtColor both applies and saves it.
        txtColorPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                showTxtColor(options1);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            // A scroll alone applies nothing: the choice is applied and saved when the OK button
            // returns it, so the cancel button keeps the previous color.
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setItemVisibleCount(5)
                .setSelectOptions(SettingSharedPreferencesTools.getTxtColor(this))
                .setLayoutRes(R.layout.azt_txt_picker_item, new CustomListener(){

                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_pick_item_title);
                        LinearLayout linNo = v.findViewById(R.id.lin_pick_no);
                        LinearLayout linOk = v.findViewById(R.id.lin_pick_ok);
                        tvTitle.setText("选择批注文字颜色");
                        linOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData must run before dismiss so the selection is
                                // delivered; the cancel button only dismisses.
                                txtColorPicker.returnData();
                                txtColorPicker.dismiss();
                            }
                        });
                        linNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtColorPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        txtColorPicker.setPicker(txtColors);

        // Mirrors the color picker but uses the size list and its own title; its OK path ends in
        // showTxtSize, which saves the size position.
        txtSizePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                showTxtSize(options1);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setItemVisibleCount(5)
                .setSelectOptions(SettingSharedPreferencesTools.getTxtSize(this))
                .setLayoutRes(R.layout.azt_txt_picker_item, new CustomListener(){

                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_pick_item_title);
                        LinearLayout linNo = v.findViewById(R.id.lin_pick_no);
                        LinearLayout linOk = v.findViewById(R.id.lin_pick_ok);
                        tvTitle.setText("选择批注文字大小");
                        linOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtSizePicker.returnData();
                                txtSizePicker.dismiss();
                            }
                        });
                        linNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtSizePicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        txtSizePicker.setPicker(txtSize);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        txtColorHint = findViewById(R.id.view_txt_color);
        tvTxtColor = findViewById(R.id.tv_txt_color);
        tvTxtSize = findViewById(R.id.tv_txt_size);
        linTxtColor = findViewById(R.id.lin_choose_txt_color);
        linTxtSize = findViewById(R.id.lin_choose_txt_size);
        linParent = findViewById(R.id.lin_print_parent);
        editTxtContent = findViewById(R.id.et_txt_content);
        btnCancel = findViewById(R.id.btn_txt_cancel);
        btnConfirm = findViewById(R.id.btn_txt_confirm);
        // All five clickable views share this activity's onClick, which dispatches on the view id.
        linTxtColor.setOnClickListener(this);
        linTxtSize.setOnClickListener(this);
        linParent.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() ==R.id.lin_choose_txt_color) { //选择文字颜色
            ToastUtils.hintKeyBoard(this);
            txtColorPicker.show();
        }else if(view.getId() ==R.id.lin_choose_txt_size) { //选择文字大小
            ToastUtils.hintKeyBoard(this);
            txtSizePicker.show();
        }else if(view.getId() ==R.id.btn_txt_cancel) { //取消
            // Cancel also uses result code 5, so a caller tells it from confirm only by the null
            // data. The byte[] cast selects the putExtra(String, byte[]) overload; a bare null
            // would be ambiguous between overloads.
            Intent intentResult = new Intent();
            intentResult.putExtra("handWrittenData", (byte[])null);
            setResult(5, intentResult);
            finish();
        }else if(view.getId() ==R.id.btn_txt_confirm) {//确定
            // Empty or whitespace-only text shows a toast and keeps the screen open without
            // setting a result.
            String txtContent = editTxtContent.getText().toString().trim();
            if (txtContent.isEmpty()) {
                ToastUtils.showToast(this, "请填写签批内容");
                return;
            }
            // The size label is parsed back and multiplied by 4 for rendering; a label of "20"
            // gives 80, while the editor preview uses the unscaled 20 set by showTxtSize.
            byte[] bytes = BitmapUtils.convertBitmap2Bytes(
                    TxtToBitUtils.txtToBit(this, Integer.parseInt(tvTxtSize.getText().toString())*4, txtChooseColor, txtContent));
            Intent intentResult = new Intent();
            intentResult.putExtra("handWrittenData", bytes);
            setResult(5, intentResult);
            finish();
        }else if(view.getId() ==R.id.lin_print_parent) {//点击空白
            // Tapping the blank parent area hides the soft keyboard for the currently focused
            // view.
            InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 设置批注内容文字大小
     * @param sizePosition
     */
    private void showTxtSize(int sizePosition){
        // The label and the editor size come from the same list entry, so the confirm path always
        // parses one of "12" to "29".
        tvTxtSize.setText(txtSize.get(sizePosition));
        editTxtContent.setTextSize(Integer.parseInt(txtSize.get(sizePosition)));
        // Saved on each confirmed choice, so the picker reopens at the last position.
        SettingSharedPreferencesTools.saveTxtSize(this, sizePosition);
    }

    /**
     * 设置批注内容文字颜色
     * @param colorPosition
     */
    private void showTxtColor (int colorPosition) {
        // The position picks the drawable and the hex value together. Only 0..3 are mapped,
        // matching the four list entries; any other value makes txtColors.get throw before this
        // branch is reached.
        tvTxtColor.setText(txtColors.get(colorPosition));
        if(colorPosition ==0) {//黑色
            txtColorHint.setBackgroundResource(R.drawable.azt_signature_shape_color_1);
            txtChooseColor = "#000000";
        }else if(colorPosition ==1) {//灰色
            txtColorHint.setBackgroundResource(R.drawable.azt_signature_shape_color_6);
            txtChooseColor = "#999999";
        }else if(colorPosition ==2) {//红色
            txtColorHint.setBackgroundResource(R.drawable.azt_signature_shape_color_2);
            txtChooseColor = "#fe0000";
        }else if(colorPosition ==3) {//蓝色
            txtColorHint.setBackgroundResource(R.drawable.azt_signature_shape_color_5);
            txtChooseColor = "#3366ff";
        }
        // parseColor always receives one of the four fixed hex strings here.
        editTxtContent.setTextColor(Color.parseColor(txtChooseColor));
        SettingSharedPreferencesTools.saveTxtColor(this, colorPosition);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On touch-down, the focused view and the event go to BtnClikTimeUtil.isClickEt. When it
        // returns true the keyboard is hidden for that view, and the event is still dispatched
        // normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (BtnClikTimeUtil.isClickEt(v, event)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Other actions take the platform Activity path: the window gets the event first, and
            // onTouchEvent runs only if nothing consumed it.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }
}
