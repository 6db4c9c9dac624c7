/*
 * Sends mobile-seal and certificate requests and checks device-bound keys, reporting through
 * caller callbacks. getSSLRequest shows a loading dialog and runs MobileSealBaseAsyn. checkKey
 * chains a device-ID lookup, SEAsyncTaskTools.getMobileSignInfo and a local test signature.
 * mobileCertDownload chains a device-ID lookup, key creation by applyMobileSeal,
 * downloadMobileCert and saving the key locally. getDownloadMobileList asks which certificates may
 * be downloaded. The listeners for checkKey, download and list are static fields set at the start
 * of each call and read when the results arrive, while MobileSealBaseAsyn copies its listener and
 * dialog when it is built.
 */
package com.fenmevo.tool.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import azt.com.aztmobilesslsdk.AZTMobileInterface;
import azt.com.aztmobilesslsdk.EasySignSafetyAPI;
import azt.com.mobile_interface.ApplyMobileSealResult;
import azt.com.mobile_interface.CurrentDeviceIDResult;
import azt.com.tools.InfoCheckUtils;
import azt.com.tools.SharedPreferencesTools;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.DownloadMobileCert;
import com.fenmevo.bean.SEMobileCertBean;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.dialog.WaitingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signverify.AESSignESAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 对服务器发送请求的网络辅助类
 */
public class SEMobileSSLRequestTools {

    /**
     * Listener for getSSLRequest. Each call replaces it, as it also replaces the static
     * loadingView; the task started by the call keeps its own.
     */
    private static GetSSLRequestInterface requestInterface;

    /**
     * The listener and dialog are stored in statics before the task is built, because
     * MobileSealBaseAsyn copies both in its field initializers. Building the task first would give
     * it the previous call's pair.
     */
    public static void getSSLRequest(Context context, String biz, String serviceName, GetSSLRequestInterface requestinInerface) {
        requestInterface = requestinInerface;
        loadingView = new Dialog(context, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(context, loadingView);
        MobileSealBaseAsyn keyBaseAsyn = new MobileSealBaseAsyn();
        // biz becomes par[0] unchanged, and serviceName becomes par[1] after
        // Xmlread.getFromBASE64ByteEncode.
        keyBaseAsyn.execute(biz, Xmlread.getFromBASE64ByteEncode(serviceName.toString()));
    }

    public interface GetSSLRequestInterface {
        void getResult(boolean b, String info);
    }

    /**
     * Read in onPreExecute and set back to true when any MobileSealBaseAsyn finishes.
     * setWaitShow(false) therefore hides the dialog only until the next request completes.
     */
    private static boolean waitShow = true;//是否显示加载

    public static void setWaitShow(boolean waitShow) {
        SEMobileSSLRequestTools.waitShow = waitShow;
    }

    private static Dialog loadingView;

    /**
     * 移动服务，App判断当前设备是否有钥提醒
     *
     * @param context      上下文环境
     * @param keyAlias     本地密钥的存储名
     * @param sealCode     印章编号
     * @param onResultBack 判断成功回调
     */
    public static void checkKey(final Activity context, String keyAlias, final String sealCode, final CheckkeyUserInterface onResultBack) {
        // Stored statically because the nested device and seal callbacks report through it after
        // this method returns.
        checkkeyUserInterface = onResultBack;
        // The stored key is looked up by keyAlias. If none is found, the call fails with flag
        // false and no device query is made.
        final String cerAliasName = SharedPreferencesTools.getFirstPrivateKey(context, keyAlias);
        if (InfoCheckUtils.checkEmpty(cerAliasName)) {
            checkkeyUserInterface.getResult(false, false, "设备密钥验证失败");
            return;
        }
        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String code, String bDesc, String deviceId) {
                // "0000" is the only device-ID code treated as success; for any other code, bDesc
                // is passed on as the message.
                if (code.equals("0000")) {//设备ID获取成功
                    //判断当前设备是否绑定印章
                    SEAsyncTaskTools.getMobileSignInfo(deviceId, sealCode, new SEAsyncTaskTools.GetMobileSignInfoInterface() {
                        @Override
                        public void getResult(boolean b, String info, SEMobileCertBean resData) {
                            if (b) {//卡基状态查询成功
                                //--->第1步：获取卡基密码
                                final String calCipherTextData = resData.getKeyPassword();
                                //--->第2步：用固定原文数据及长度做签名验证
                                byte[] orgFileData = "123456".getBytes();
                                // Fixed six-byte data, with its length passed separately as
                                // signData expects.
                                int orgFileLen = orgFileData.length;
                                //--->第3步：算法标识
                                final String AlgorithmFlag = resData.getCertAlgm();
                                // The order passed to signData is key password, certificate data,
                                // then algorithm flag.
                                ArrayList<String> factorydata = new ArrayList<>();
                                factorydata.add(calCipherTextData);
                                factorydata.add(resData.getCer_data());
                                factorydata.add(AlgorithmFlag);
                                // initKey runs before each signData call, with the calling
                                // Activity.
                                AZTMobileInterface.initKey(context);
                                ArrayList<String> arrayList = AZTMobileInterface.signData(cerAliasName, orgFileData, orgFileLen, 1, factorydata);
                                // A null list, or any first item other than "0", reports failure
                                // with flag true, because the signing step was reached.
                                if (arrayList != null && arrayList.get(0).equals("0")) {//首项为"0"表示签名成功
                                    checkkeyUserInterface.getResult(true, true, "");
                                } else {
                                    checkkeyUserInterface.getResult(false, true, "设备密钥验证失败");
                                }
                            } else {//卡基状态查询失败
                                checkkeyUserInterface.getResult(false, false, info);
                            }
                        }
                    });
                } else {//设备ID获取失败
                    checkkeyUserInterface.getResult(false, false, bDesc);
                }
            }
        });
    }


    /**
     * b is overall success. flag is true once the seal query succeeded and a local signature was
     * tried. info is empty on success.
     */
    public interface CheckkeyUserInterface {
        void getResult(boolean b, boolean flag, String info);
    }


    /********************************************************/
    //证书下载、申请

    private static CheckkeyUserInterface checkkeyUserInterface;

    /**
     * 证书下载
     *
     * @param context
     * @param sealCode     关联ID
     * @param certType     证书类型
     * @param onResultBack
     */
    public static void mobileCertDownload(final Activity context, final String sealCode, final int certType, final MobileCertDownloadInterface onResultBack) {
        // Stored before the chain starts; every success or failure in mobileSealApply reports
        // through this static listener.
        applyInterface = onResultBack;
        mobileSealApply(context, sealCode, certType);
    }

    private static MobileCertDownloadInterface applyInterface;

    private static void mobileSealApply(final Activity context, final String associaterId, final int certType) {
        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String code, String bDesc, final String deviceId) {
                if (code.equals("0000")) {//设备ID获取成功
                    // certType is passed straight to applyMobileSeal. On success, certData[2] and
                    // certData[1] go to downloadMobileCert, and certData[0] is saved locally
                    // later.
                    EasySignSafetyAPI.applyMobileSeal(context, certType, new ApplyMobileSealResult() {
                        @Override
                        public void getResult(boolean b, String info, String[] certData) {
                            if (b) {//证书生成成功
                                //获取RA数据并解析
                                SEAsyncTaskTools.downloadMobileCert(certData[2], certData[1], associaterId, deviceId, new SEAsyncTaskTools.DownloadMobileCertInterface() {
                                    @Override
                                    public void getResult(boolean b, String info, HashMap<String, String> retMap) {
                                        if (b) {//获取RA数据并解析成功
                                            //将生成的密钥别名存到本地
                                            String memoryName = retMap.get("associaterId").trim() + retMap.get("certId").trim();
                                            boolean sreurn = SharedPreferencesTools.saveFirstPrivateKey(context, memoryName, certData[0]);
                                            if (sreurn) {
                                                // On success, the callback's second argument is the
                                                // trimmed certId, not a message.
                                                applyInterface.getResult(true, retMap.get("certId").trim());
                                            } else {
                                                applyInterface.getResult(false, "存储异常");
                                            }
                                        } else {//获取RA数据并解析失败
                                            applyInterface.getResult(false, info);
                                        }
                                    }
                                });
                            } else {//证书生成失败
                                applyInterface.getResult(false, info);
                            }
                        }
                    });
                } else {//设备ID获取失败
                    applyInterface.getResult(false, bDesc);
                }
            }
        });

    }

    public interface MobileCertDownloadInterface {
        void getResult(boolean b, String certId);
    }


    /***************************************************************/
    // 获取允许下载的印章列表
    private static GetDownloadMobileListInterface mobileListInterface;

    /**
     * The task receives the service URL, the signing certificate's user_id and device_id as
     * par[0], par[1] and par[2].
     */
    public static void getDownloadMobileList(String device_id, GetDownloadMobileListInterface listInterface) {
        mobileListInterface = listInterface;
        GetDownloadMobileListAsyn getDownloadMobileListAsync = new GetDownloadMobileListAsyn();
        getDownloadMobileListAsync.execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(), AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_id(), device_id);
    }

    public interface GetDownloadMobileListInterface {
        void getResult(boolean b, String info, List<DownloadMobileCert> aztSignInfo);
    }


    static class GetDownloadMobileListAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... par) {
            try {
                String url = par[0];
                JSONObject biz = new JSONObject();
                biz.put("account", par[1]);
                // Appending "" turns the user type into a string value in the JSON.
                biz.put("userType", AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_type() + "");
                biz.put("deviceId", par[2]);
                String as = AESSignESAUtils.jiami(biz.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                String postUrlParm = PostInfoUtils.getPostUrlInfo("mobileCert.query.allowDownload", as);
                String mpostInfoSign = PostInfoUtils.getPostInfoSign(postUrlParm);
                if (mpostInfoSign.equals("0001")) {
                    return mpostInfoSign;
                }
                // Unlike the other requests, the signed parameters go after "?" in the URL with a
                // null body. An empty reply returns null, which gives the generic data error
                // rather than a network error.
                String value = HttpHelper.request(url + "?" + mpostInfoSign, null);
                if (!TextUtils.isEmpty(value)) {
                    JSONObject object = new JSONObject(value);
                    String resp = object.getString("response");
                    String deresp = AESSignESAUtils.jiemi(resp, AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                    return deresp;
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);

            if (TextUtils.isEmpty(s)) {
                mobileListInterface.getResult(false, "数据请求错误", null);
                return;
            }
            if (s.equals("0001")) {
                mobileListInterface.getResult(false, "签名验签失败", null);
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(s);
                String code = jsonObject.getString("code");
                String sub_msg = jsonObject.getString("sub_msg");
                if (code.equals("0")) {// 成功
                    // The certificate list comes from "certList". An empty list is reported as a
                    // failure, not as an empty success.
                    String listStr = jsonObject.getString("certList");
                    Gson gson = new Gson();
                    List<DownloadMobileCert> aztSignInfo = gson.fromJson(listStr, new TypeToken<List<DownloadMobileCert>>() {
                    }.getType());
                    if (aztSignInfo.size() == 0) {
                        mobileListInterface.getResult(false, "此用户暂无印模", null);
                    } else {
                        mobileListInterface.getResult(true, sub_msg, aztSignInfo);
                    }
                } else {// 失败
                    mobileListInterface.getResult(false, sub_msg, null);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                mobileListInterface.getResult(false, e.getMessage(), null);
            }

        }
    }


    /***************************************************************/
    // 移动端请求
    static class MobileSealBaseAsyn extends AsyncTask<String, Void, String> {
        // This request's own listener and dialog; the next getSSLRequest replaces the static ones.
        private final GetSSLRequestInterface requestInterface = SEMobileSSLRequestTools.requestInterface;
        private final Dialog loadingView = SEMobileSSLRequestTools.loadingView;

        @Override
        protected void onPreExecute() {
            // With waitShow false, the dialog is never shown, and onPostExecute only dismisses it
            // when it is showing.
            if (waitShow) {
                loadingView.show();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... par) {
            // biz and the encoded service name are sent as they are. Unlike the other tasks, no
            // jiami or parameter signing happens here.
            return HttpHelper.requestString(par[0], par[1]);
        }

        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);
            // Reset before the callback, so a later request shows the dialog unless
            // setWaitShow(false) is called again.
            waitShow = true;
            if (loadingView.isShowing()) {
                loadingView.dismiss();
            }
            // Any non-empty reply counts as success and reaches the listener unparsed; only null
            // or empty counts as failure.
            if (TextUtils.isEmpty(s)) {
                requestInterface.getResult(false, "数据请求错误");
            } else {
                requestInterface.getResult(true, s);
            }
        }
    }
}
