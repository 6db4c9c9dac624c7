/*
 * Shows the seals passed in the intent extra "seSealBeans" and lets the user tap one and type a
 * signing password. It then sends scan_key, account, the seal's code, the password and a fresh
 * UUID through SEAsyncTaskTools.getSEScanTosign. The caller learns the outcome from a broadcast
 * with tag 8 sent by ReceiverTag.sendFunctionResult. Success carries the server message, and the
 * on-screen back row sends a cancel with its reason. A failed request only shows a toast and keeps
 * the screen open for another try.
 */
package com.fenmevo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import azt.com.tools.ToastTool;

import com.fenmevo.adapter.SESealListAdapt;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.NormalUtils;
import com.fenmevo.tool.net.SEAsyncTaskTools;
import com.yqt.autolayout.AutoLayoutActivity;

import java.util.List;

/**
 * 扫电子印章二维码后选择印章：列出 sweep.saveqrcodeTokenAndCheck 返回的印章，选中一枚并输入签章密码，
 * 经 sweep.selectSealAndCheckSignPwd 确认；结果经扫码回执（8）交给 sweepQrCode 的回调。
 */
public class SEScanSealListActivity extends AutoLayoutActivity {

    /**
     * Filled from the intent extra in onCreate. List positions index into it, so the adapter must
     * be given this same list.
     */
    private List<SESealBean> seSealBeans;
    /**
     * Null until the user taps a row, and the confirm button sends nothing while it is null. It
     * keeps the last tapped seal and is never cleared.
     */
    private SESealBean chosenSeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azt_activity_sescan_seal_list);
        // The caller must put a serializable List of SESealBean under "seSealBeans". The adapter
        // below reads its size.
        seSealBeans = (List<SESealBean>) getIntent().getSerializableExtra("seSealBeans");
        final String account = getIntent().getStringExtra("account");
        final String scanKey = getIntent().getStringExtra("scan_key");

        findBaseViewById(R.id.lin_back_seseal_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the waiting caller the signing was cancelled: tag 8, failure, no result,
                // and the reason as the error text. It is sent before finish, so the reply goes
                // out even though the screen closes.
                ReceiverTag.sendFunctionResult(SEScanSealListActivity.this, 8, false, null, "已取消签章");
                finish();
            }
        });
        ListView sealLv = (ListView) findBaseViewById(R.id.lv_seseal_list);
        // Single choice lets the list mark the tapped row. The seal itself is kept in chosenSeal
        // by the click listener.
        sealLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        sealLv.setAdapter(new SESealListAdapt(this, seSealBeans));
        sealLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosenSeal = seSealBeans.get(position);
            }
        });
        final EditText pwdEdit = (EditText) findBaseViewById(R.id.et_sign_pwd);
        findBaseViewById(R.id.btn_sign_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a password of only spaces counts as empty.
                String pwd = pwdEdit.getText().toString().trim();
                if (chosenSeal == null) {
                    ToastTool.showToast(SEScanSealListActivity.this, "请选择印章");
                } else if (pwd.isEmpty()) {
                    ToastTool.showToast(SEScanSealListActivity.this, "请输入签章密码");
                } else {
                    // Each attempt gets its own UUID from NormalUtils.generateUUID. The callback's
                    // msg becomes the result on success and the toast text on failure.
                    SEAsyncTaskTools.getSEScanTosign(scanKey, account, chosenSeal.getSeal_code(), pwd, NormalUtils.generateUUID(), new SEAsyncTaskTools.GetSEScanTosignInterface() {
                        @Override
                        public void getResult(boolean isSuccess, String msg, String seSealBean) {
                            if (isSuccess) {
                                ReceiverTag.sendFunctionResult(SEScanSealListActivity.this, 8, true, msg, "");
                                finish();
                            } else {
                                ToastTool.showToast(SEScanSealListActivity.this, msg);
                            }
                        }
                    });
                }
            }
        });
    }
}
