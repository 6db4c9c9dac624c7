/*
 * Shows a list of seal entries and hands the one the user taps back to the calling screen. The
 * intent's chooseResultCode picks the source. With 8, the list is taken from SomeContentData and
 * that slot is cleared. With any other value, DriverGetSealAsyn sends the intent's certificate to
 * the service URL, and onPostExecute parses the reply's seal_list into seSealBeans with Gson. The
 * item-click handler indexes into seSealBeans. A tap stores the chosen seal in
 * SomeContentData.viewerSeal and finishes with chooseResultCode as the result code.
 */
package com.fenmevo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.adapter.SESealListAdapt;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.data.SomeContentData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.ToastUtils;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.dialog.WaitingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signverify.AESSignESAUtils;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * E 签宝-个人印章-自主选择印章-方式二界面（利用证书证书查询印章）
 */
public class SESealListActivity extends AutoLayoutActivity {

    private LinearLayout backBtn;
    private ListView seSealLv;// 印章图片列表
    private SESealListAdapt sealListAdapt;// 印章列表适配器
    private List<SESealBean> seSealBeans;// 印章列表
    private String certGetSESeal;// 证书，证书获取印章列表使用
    private Dialog loadingView;// 等待视图
    private int chooseResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080, 1920).init(this);
        setContentView(R.layout.azt_activity_seseal_list);
        Log.e(">>", "======================" + this.getClass().getSimpleName() + "========================");
        // initView must run first, because initData may set an adapter on seSealLv straight away
        // when chooseResultCode is 8.
        initView();
        initData();
    }

    private void initData() {
        seSealBeans = new ArrayList<>();
        certGetSESeal = getIntent().getStringExtra("certGetSESeal");
        // Defaults to 7 when the extra is absent; the same value is later passed to setResult.
        chooseResultCode = getIntent().getIntExtra("chooseResultCode", 7);
        loadingView = new Dialog(this, R.style.loading_dialog);
        // The dialog is prepared here, before driveGetSeal can start the task whose onPreExecute
        // shows it.
        WaitingDialog.createCustomDialog(SESealListActivity.this, loadingView);
        if (chooseResultCode == 8) {// 外部传过来印章列表
            seSealBeans = SomeContentData.seSealBeans;
            // The static slot is cleared once the list has been taken; seSealBeans still holds the
            // same list object.
            SomeContentData.seSealBeans = null;
            seSealLv.setAdapter(new SESealListAdapt(SESealListActivity.this, seSealBeans));
        } else {// 利用证书获取印章列表
            driveGetSeal(AZTPDFSignSDK.getServicLicense().getServiceUrl(), certGetSESeal);
        }
    }

    private void initView() {
        backBtn = (LinearLayout) findBaseViewById(R.id.lin_back_seseal_list);
        seSealLv = (ListView) findBaseViewById(R.id.lv_seseal_list);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        seSealLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into seSealBeans, which is the same list handed to the
                // adapter, so row and bean stay in step.
                infoResult(true, "", seSealBeans.get(position));
            }
        });
    }

    /**
     * 获取异步：利用证书证书查询印章
     */
    class DriverGetSealAsyn extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            loadingView.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The argument order matches driveGetSeal: index 0 is the URL and index 1 is the
                // certificate.
                String url = strings[0];// 请求的接口地址
                JSONObject params = new JSONObject();
                params.put("sign_cert", strings[1]);// 证书
                params.put("seal_type", AZTPDFSignSDK.getSignSealImg().getSealImgContent().getSealType());// 印章类型
                String body = AESSignESAUtils.jiami(params.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                Log.e(">>", "-->" + AESSignESAUtils.jiemi(body, AZTPDFSignSDK.getServicLicense().getAesSecretkey()));
                // The method name and the processed body are turned into a signed query string by
                // PostInfoUtils and appended after "?".
                String getResult = HttpHelper.request(url + "?" + PostInfoUtils.getPostInfoSign(PostInfoUtils.getPostUrlInfo("get.eseal.bycert", body)), null);
                // An empty reply returns null, which onPostExecute reports as a request error; a
                // JSONException ends the same way.
                if (TextUtils.isEmpty(getResult)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(getResult);
                // Only the "response" field is passed through jiemi and returned; other top-level
                // fields are dropped.
                String response = jsonObject.getString("response");
                return AESSignESAUtils.jiemi(response, AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before parsing, so the dialog closes whatever the outcome.
            loadingView.dismiss();
            try {
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(SESealListActivity.this, "数据请求错误");
                } else {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if "code" or "sub_msg" is missing. The catch below only
                    // prints the error, leaving the list unchanged.
                    String code = jsonObject.getString("code");// 业务返回码
                    String info = jsonObject.getString("sub_msg");// 业务返回描述信息
                    // The code is compared as the string "0"; any other code shows sub_msg as a
                    // toast.
                    if (code.equals("0")) {
                        Gson gson = new Gson();
                        seSealBeans = gson.fromJson(jsonObject.getString("seal_list"), new TypeToken<List<SESealBean>>() {
                        }.getType());
                        // For an empty list no adapter is set, so the list view keeps its earlier
                        // contents and only a toast appears.
                        if (seSealBeans.size() == 0) {
                            ToastUtils.showToast(SESealListActivity.this, "此用户暂无印模");
                        } else {
                            sealListAdapt = new SESealListAdapt(SESealListActivity.this, seSealBeans);
                            seSealLv.setAdapter(sealListAdapt);
                        }
                    } else {
                        ToastUtils.showToast(SESealListActivity.this, info);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取印章列表
     *
     * @param url      请求的接口地址
     * @param certCode 证书内容
     */
    public void driveGetSeal(String url, String certCode) {
        // A fresh task is created on each call, since one AsyncTask instance can execute only
        // once.
        new DriverGetSealAsyn().execute(url, certCode);
    }

    /**
     * @param flag     判定成功或者失败，true-成功
     * @param reason   失败时的原因
     * @param seal     选中的印章
     */
    private void infoResult(boolean flag, String reason, SESealBean seal) {
        goBack(flag, reason, seal);
    }

    /**
     * 返回上一个界面
     *
     * @param flag     判定成功或者失败，true-成功
     * @param reason   失败时的原因
     * @param seal     选中的印章
     */
    private void goBack(boolean flag, String reason, SESealBean seal) {
        Intent intent = new Intent();
        intent.putExtra("SESealBeanFlag", flag);
        // On success the seal travels through the static SomeContentData.viewerSeal rather than
        // the intent. On failure only the reason is added as an extra.
        if (flag) {// 成功
            SomeContentData.viewerSeal = seal;
        } else {
            intent.putExtra("SESealBeanReason", reason);
        }
        // The result code is chooseResultCode (7, 8 or whatever the caller passed), so the caller
        // must match on that value.
        setResult(chooseResultCode, intent);
        finish();
    }

}
