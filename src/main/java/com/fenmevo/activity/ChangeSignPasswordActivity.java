/*
 * Lets a logged-in user set a new six-character signing password and reports the outcome to the
 * screen that started it. The caller's LoginSuccessInfo arrives as a serializable intent extra in
 * initData and supplies the token and user id for the request. A save tap passes a click guard and
 * checkInfo, then commitSetInfo encrypts the token and new password with AES.jiami, posts them to
 * the mobile server, decodes the reply and finishes with result code 8002. Every reply path in the
 * callback sets both a boolean ChangeSignPasswordTag and a text ChangeSignPasswordReason on the
 * result intent.
 */
package com.fenmevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import azt.com.tools.ToastTool;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.LoginSuccessInfo;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.BtnClikTimeUtil;
import com.fenmevo.tool.net.MobileSSLRequestTools;
import com.yqt.autolayout.AutoLayoutActivity;

import org.melrodex.pdfdroid.analysis.AES;
import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置签章密码
 */

public class ChangeSignPasswordActivity extends AutoLayoutActivity implements View.OnClickListener{

    private LinearLayout oldRelat;
    private EditText oldeEdit;
    private EditText newEdit;
    private EditText newTrueEdit;
    private Button saveBtn;
    private TextView newTv;
    private TextView forgetTv;

    //获取从上一个页面传过来的用户token
    private LoginSuccessInfo info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.azt_change_sign_password_activity);

        initView();
        initData();

    }

    private void initData(){

        Intent intent = getIntent();
        // The caller must supply the LoginSuccessInfo extra, because commitSetInfo reads the token
        // and user id from it.
        info = (LoginSuccessInfo) intent.getSerializableExtra("LoginSuccessInfo");


    }

    private void initView(){

        oldRelat = (LinearLayout) findBaseViewById(R.id.change_sign_Relat_ps_old);
        oldeEdit = (EditText) findBaseViewById(R.id.change_sign_ps_old);
        newEdit = (EditText) findBaseViewById(R.id.change_sign_ps_new);
        newTrueEdit = (EditText) findBaseViewById(R.id.change_sign_ps_new_true);
        saveBtn = (Button) findBaseViewById(R.id.change_password_sign_button_save);
        newTv = (TextView) findBaseViewById(R.id.change_sign_tv_ps_new);
        forgetTv = (TextView) findBaseViewById(R.id.change_password_sign_forget_tv);

        saveBtn.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.change_password_sign_button_save){//保存设置密码

            // The request goes ahead only when BtnClikTimeUtil.isFastClick() returns true; a false
            // return ignores the tap.
            if(BtnClikTimeUtil.isFastClick()) {
                Boolean isRight = checkInfo();
                if(isRight){

                    // Reading the confirmation field is equivalent to reading newEdit, since
                    // checkInfo has already required the two trimmed values to be equal.
                    String newPassword = newTrueEdit.getText().toString().trim();

                    commitSetInfo(newPassword);
                }
            }

        }

    }

    /**
     * 提交修改签章密码
     * @param password
     */
    private void commitSetInfo(String password){

        // The body takes the shape {token, method: "setSignPwd", userId, req: {signPwd}}, with the
        // token and the password both passed through AES.jiami.
        JSONObject objAll = new JSONObject();
        JSONObject objAC = new JSONObject();
        try {
            objAll.put("token", AES.jiami(info.getToken()));
            objAll.put("method", "setSignPwd");
            objAll.put("userId", info.getUserId());
            objAC.put("signPwd",AES.jiami(password));
            objAll.put("req", objAC);

        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // put before the failure.
            e.printStackTrace();
        }

        // The endpoint is the mobile server address from AZTPDFSignSDK.getServicLicense() plus
        // /Mobile/callingInterface; bool in the callback tells whether a response arrived.
        MobileSSLRequestTools.getSSLRequest(this, AZTPDFSignSDK.getServicLicense().getMobileSever() + "/Mobile/callingInterface", objAll.toString(), new MobileSSLRequestTools.GetSSLRequestInterface() {
            @Override
            public void getResult(boolean bool, String result) {

                Intent intent = new Intent();
                try {

                    if(bool){//成功获得响应结果

                        // The response text goes through Xmlread.getFromBASE64StringUft before it
                        // is parsed as JSON.
                        String content = Xmlread.getFromBASE64StringUft(result);

                        JSONObject jsonObject = new JSONObject(content);
                        // getString throws when msg, status or data is missing, so any one of them
                        // absent leads to the parse-error branch with reason 数据解析异常.
                        String msg = jsonObject.getString("msg");
                        String status = jsonObject.getString("status");
                        String data = jsonObject.getString("data");

                        // Only status "0000" counts as success; any other code returns the
                        // server's msg as the reason.
                        if(status.equals("0000")){//成功

                            intent.putExtra("ChangeSignPasswordTag",true);
                            intent.putExtra("ChangeSignPasswordReason","签章密码设置成功");

                        }else {

                            intent.putExtra("ChangeSignPasswordTag",false);
                            intent.putExtra("ChangeSignPasswordReason",msg);

                        }

                    }else {//请求异常错误

                        intent.putExtra("ChangeSignPasswordTag",false);
                        // On a failed request the text handed back by the request tool becomes the
                        // reason.
                        intent.putExtra("ChangeSignPasswordReason",result);

                    }

                } catch (JSONException e) {
                    intent.putExtra("ChangeSignPasswordTag",false);
                    intent.putExtra("ChangeSignPasswordReason","数据解析异常");
                }

                // All reply branches end here: result code 8002 with the two extras, then the
                // screen closes.
                setResult(8002,intent);
                finish();


            }
        });
    }

    /**
     * 验证数据的完整性
     * @return
     */
    private Boolean checkInfo(){

        // Checks run in a fixed order and stop at the first failure, each showing one toast: old
        // password present, new and confirmation present, the two equal, new exactly 6 characters,
        // new different from old. Example: old 123456 with new and confirmation 654321 passes; new
        // 12345 with a matching confirmation stops at the length check.
        Boolean isRight = true;

        String oldPassword = oldeEdit.getText().toString().trim();
        String newPassword = newEdit.getText().toString().trim();
        String newTruePassword = newTrueEdit.getText().toString().trim();

        // An empty old password skips the whole block below rather than returning early; the
        // result is the same false.
        if(oldPassword.isEmpty()){
            isRight = false;
            ToastTool.showToast(this,"原始密码不能为空");
        }

        if(isRight){

            if(newPassword.isEmpty()){
                isRight = false;
                ToastTool.showToast(this,"修改密码不能为空");
                return isRight;
            }
            if(newTruePassword.isEmpty()){
                isRight = false;
                ToastTool.showToast(this,"确认密码不能为空");
                return isRight;
            }

            if(!newPassword.equals(newTruePassword)){
                isRight = false;
                ToastTool.showToast(this,"设置密码与确认密码需一致");
                return isRight;
            }

            // Length is counted after trim, so leading or trailing spaces do not count toward the
            // six.
            if(newPassword.length() != 6){
                isRight = false;
                ToastTool.showToast(this,"请设置6位纯数字签章密码");
                return isRight;
            }

            if(newPassword.equals(oldPassword)){
                isRight = false;
                ToastTool.showToast(this,"修改密码与原始密码一致");
                return isRight;
            }


        }

        return isRight;
    }
}
