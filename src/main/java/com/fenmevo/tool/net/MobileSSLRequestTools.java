/*
 * Wraps a set of signing-server calls for a device seal workflow behind static methods that each
 * take a listener and report back asynchronously. Every network call goes through getSSLRequest or
 * getSSLNoBaseRequest, which show a loading dialog and run MobileSealBaseAsyn to post through
 * HttpHelper. The other public methods build a JSON request, often after getting a device ID from
 * EasySignSafetyAPI, and turn the reply into a status and message for their own listener
 * interface. Listeners sit in static fields that each call overwrites, so a reply goes to
 * whichever listener was stored last for that operation. Key checks pair a half key saved on the
 * device under userId plus applyId with certificate data fetched from the server.
 */
package com.fenmevo.tool.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import azt.com.aztmobilesslsdk.AZTMobileInterface;
import azt.com.aztmobilesslsdk.EasySignSafetyAPI;
import azt.com.mobile_interface.ApplyMobileSealResult;
import azt.com.mobile_interface.CurrentDeviceIDResult;
import azt.com.tools.InfoCheckUtils;
import azt.com.tools.InfoUtil;
import azt.com.tools.SharedPreferencesTools;
import azt.com.tools.gsonUtil;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.LoginSuccessInfo;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.DeviceIdUtils;
import com.fenmevo.tool.NormalUtils;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.dialog.WaitingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.melrodex.pdfdroid.analysis.AES;
import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileSSLRequestTools {
    /**
     * One listener per public operation, set at the start of each call and read again inside the
     * reply callback, so a second call of the same operation before the first reply arrives sends
     * both replies to the second listener.
     */
    private static GetLoginInterface loginInterface;
    private static CheckSignPsInterface checkSignPsInterface;
    private static InitMobileSealInterface initMobileInterface;
    private static CheckkeyUserInterface checkkeyUserInterface;
    private static MobileSealApplyInterface applyInterface;
    private static MobileSealChangeInterface changeInterface;
    private static GetSealSignListInterface sealListInterface;
    private static GetMobileCertInterface mobileCertInterface;
    private static GetEventCertInterface eventCertInterface;
    private static GetYunCertInterface yunCertInterface;
    private static GetSSLRequestInterface requestInterface;
    private static PcScanQRSignDataInterface signDataInterface;

    /**
     * Set by getSSLNoBaseRequest to the caller's token and cleared to empty by getSSLRequest; it
     * is public, so other classes can read it.
     */
    public static String token = "";

    /**
     * Dialog created by the latest request; each MobileSealBaseAsyn copies it when constructed, so
     * each task dismisses its own dialog.
     */
    private static Dialog loadingView;
    /**
     * setWaitShow(false) clears this, and every onPostExecute sets it back to true, so the dialog
     * stays hidden for requests started before the next request finishes.
     */
    private static boolean waitShow = true;//是否显示加载框
    /**
     * Posts dataJson after passing it through Xmlread.getFromBASE64ByteEncode, with the static
     * token cleared. The listener gets false plus a fixed error text for an empty reply, or true
     * plus the raw reply. It must run where AsyncTask.execute and Dialog creation are allowed,
     * which in practice means the main thread.
     */
    public static void getSSLRequest(Context context, String url, String dataJson, GetSSLRequestInterface inter) {
        requestInterface = inter;
        token = "";
        loadingView = new Dialog(context, R.style.loading_dialog);  //loading_dialog定义在styles.xml里面
        // Only builds the dialog's content; showing it is left to onPreExecute so that waitShow
        // can suppress it.
        WaitingDialog.createCustomDialog(context,loadingView);
        // The static listener and dialog are assigned above before this constructor runs, and the
        // order matters: MobileSealBaseAsyn copies both in its field initialisers.
        new MobileSealBaseAsyn().execute(url, Xmlread.getFromBASE64ByteEncode(dataJson));
    }

    /**
     * Works like getSSLRequest, except that dataJson is sent unchanged and the given token is
     * stored in the static token field instead of being cleared.
     */
    public static void getSSLNoBaseRequest(Context context, String url, String dataJson, String token,GetSSLRequestInterface inter) {
        requestInterface = inter;
        MobileSSLRequestTools.token = token;
        loadingView = new Dialog(context, R.style.loading_dialog);  //loading_dialog定义在styles.xml里面
        WaitingDialog.createCustomDialog(context,loadingView);
        new MobileSealBaseAsyn().execute(url,dataJson);
    }

    /**
     * Affects only requests whose onPreExecute runs before the next onPostExecute resets the flag
     * to true.
     */
    public static void setWaitShow(boolean waitShow) {
        MobileSSLRequestTools.waitShow = waitShow;
    }

    /**
     * Runs one POST with params[0] as the URL and params[1] as the body, then hands the text reply
     * to its own listener on the main thread.
     */
    static class MobileSealBaseAsyn extends AsyncTask<String, Void, String> {
        // This request's own listener and dialog; the next getSSLRequest replaces the static ones.
        private final GetSSLRequestInterface requestInterface = MobileSSLRequestTools.requestInterface;
        private final Dialog loadingView = MobileSSLRequestTools.loadingView;
        @Override
        protected void onPreExecute() {
            // When waitShow is false the dialog is never shown, so the isShowing check in
            // onPostExecute skips the dismiss.
            if (waitShow) loadingView.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; onPostExecute treats a null or empty return from
            // HttpHelper as failure.
            return HttpHelper.requestString(params[0],params[1]);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reset before the listener runs, so a listener that calls setWaitShow(false) and
            // starts another request still gets that request's dialog suppressed.
            waitShow = true;
            if (loadingView.isShowing()) loadingView.dismiss();
            // TextUtils.isEmpty covers both null and zero-length replies; on this path data is a
            // local error text, not a server reply.
            if (TextUtils.isEmpty(result)) {
                requestInterface.getResult(false,"数据请求错误");
                return;
            }
            requestInterface.getResult(true,result);
        }
    }

    /**
     * Returns a fresh random version-4 UUID in its 36-character hyphenated text form.
     */
    public static String getMyUUID(){
        UUID uuid= UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Sends a login request. The loginName goes through Xmlread.getFromBASE64ByteEncode, while the
     * password and a new random UUID go through AES.jiami. On success it reports a
     * LoginSuccessInfo built from the reply's data field.
     */
    public static void yqtLogin(Activity context, String url, String account, String psw, GetLoginInterface inter) {
        loginInterface = inter;

        String uuid = AES.jiami(getMyUUID());
        JSONObject obj = new JSONObject();
        JSONObject reqObj = new JSONObject();

        // A JSONException while building is only printed; the request is then sent with whatever
        // fields were put before it.
        try {
            obj.put("method", "login");
            reqObj.put("loginName", Xmlread.getFromBASE64ByteEncode(account));
            reqObj.put("password", AES.jiami(psw));
            reqObj.put("uuid", uuid);
            reqObj.put("registrationID", "78978979878");
            obj.put("req", reqObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getSSLRequest(context, url, obj.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean status, String data) {
                try {
                    if(status){
                        // Replies on this path go through Xmlread.getFromBASE64StringUft before
                        // parsing and use status, msg and data, with "0000" as success, unlike the
                        // code and message replies of the device seal calls.
                        String dataStr = Xmlread.getFromBASE64StringUft(data);
                        JSONObject reply = new JSONObject(dataStr);
                        String msg = reply.getString("msg");
                        String backStatus = reply.getString("status");
                        String replyData = reply.getString("data");
                        if(backStatus.equals("0000")){
                            // replyData is the data field read as a string, so a nested object
                            // reaches gsonUtil as its JSON text.
                            LoginSuccessInfo info = gsonUtil.getInstance().json2Bean(replyData, LoginSuccessInfo.class);
                            loginInterface.getResult(true, "", info);
                        }else{
                            loginInterface.getResult(false, msg, null);
                        }
                    }else{
                        loginInterface.getResult(false, data, null);
                    }
                } catch (JSONException e) {
                    // A reply missing msg, status or data throws before any listener call, and the
                    // listener then gets the exception text with a null info.
                    e.printStackTrace();
                    loginInterface.getResult(false, e.toString(), null);
                }
            }
        });
    }

    /**
     * Asks the server to check a signing password for the token and user in mobileInfoBean. The
     * token and password go through AES.jiami while userId is sent as is. Success is status
     * "0000".
     */
    public static void checkSignPs(Activity context,String url,String content, MobileInfoBean mobileInfoBean, CheckSignPsInterface inter) {
        checkSignPsInterface = inter;

        JSONObject reqJson = new JSONObject();
        JSONObject obj = new JSONObject();

        try {
            reqJson.put("token", AES.jiami(mobileInfoBean.getToken()));
            reqJson.put("method", "checkSignPwd");
            reqJson.put("userId", mobileInfoBean.getUserId());

            obj.put("signPwd", AES.jiami(content));
            reqJson.put("req", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getSSLRequest(context, url, reqJson.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean status, String data) {
                try {
                    if(status){
                        String dataStr = Xmlread.getFromBASE64StringUft(data);
                        JSONObject backJson = new JSONObject(dataStr);
                        String msg = backJson.getString("msg");
                        String code = backJson.getString("status");
                        // getJSONObject requires data to be an object, so a reply without an
                        // object there takes the JSONException path and reports failure even when
                        // status is "0000".
                        JSONObject backData = backJson.getJSONObject("data");
                        if(code.equals("0000")){
                            checkSignPsInterface.getResult(true, "");
                        }else {
                            checkSignPsInterface.getResult(false, msg);
                        }
                    }else{
                        checkSignPsInterface.getResult(false, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkSignPsInterface.getResult(false, e.toString());
                }
            }
        });
    }


    /**
     * Despite the name, this shows a modal AlertDialog with a single dismiss button, and only when
     * AZTPDFSignSDK.isDebug is true; otherwise it returns without showing anything.
     */
    public static void showToast(Activity context, String content){

        if(!AZTPDFSignSDK.isDebug)return;
        (new AlertDialog.Builder(context)).
                setMessage(content).
                setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
    
    /**
     * Fetches the user's package list of device seals. It checks the bean without seal checks,
     * gets a device ID, posts method packageList to the deviceSeal endpoint and maps the reply's
     * data array to MobileSealBean objects.
     */
    public static void initMobileSSL(Activity context, MobileInfoBean mobileInfoBean, InitMobileSealInterface inter) {
        initMobileInterface = inter;

        if (!mobileSDKbeanCheck(mobileInfoBean, false)) {
            initMobileInterface.getResult(false, "信息传入有误", null);
            return;
        }

        //获取到设备标识符
        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String result, String message, String devicesID) {
                // When EasySignSafetyAPI gives no device ID, the ID from DeviceIdUtils is used and
                // the status is forced to "0000", so the request goes ahead whatever result code
                // the SDK reported.
                String deviceid = devicesID;
                String status = result;

                if (null == deviceid){
                    deviceid = DeviceIdUtils.getDeviceID(context);
                    status = "0000";
                }

                // When a device ID did come back, status is the SDK's result, and any value other
                // than "0000" ends the call with the SDK's message.
                if (status.equals("0000")){
                    JSONObject json1 = new JSONObject();
                    try {
                        json1.put("method", "packageList");
                        json1.put("token", mobileInfoBean.getToken());
                        json1.put("userId", mobileInfoBean.getUserId());
                        json1.put("deviceId", deviceid);
                        json1.put("deviceType", "2");
                        json1.put("authAccount", mobileInfoBean.getAuthAccount());
                        json1.put("authPassword", mobileInfoBean.getAuthPassword());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //重置服务器地址
                    String address = mobileInfoBean.getServerUrl();

                    // Exact, case-sensitive matches only; any other address, including one that
                    // differs only by a trailing slash, is kept unchanged.
                    if (address.equals("http://test1.vendor-a.example:8080/UUMS")){
                        address = "http://test2.vendor-a.example:8090/open-api";
                    }else if (address.equals("http://test.vendor-b.example:8080/UUMS")){
                        address = "http://test.vendor-b.example:58070/UUMS";
                    }else if (address.equals("https://auth.vendor-b.example")){
                        address = "https://portal.vendor-b.example";
                    }
                    // Writes back into the caller's bean, so every later call made with this bean
                    // also posts to the swapped address.
                    mobileInfoBean.setServerUrl(address);

                    Log.e(">>:", mobileInfoBean.getServerUrl());

                    // getPostUrl with type 0 appends /deviceSeal/v1, so a base B becomes
                    // B/deviceSeal/v1.
                    getSSLRequest(context, getPostUrl(mobileInfoBean.getServerUrl(),0), json1.toString(), new GetSSLRequestInterface() {
                        @Override
                        public void getResult(boolean status, String data) {
                            showToast(context,"=============initMobileSSL packageList================result:" + status);
                            Log.e(">>","=============initMobileSSL packageList================result:" + status);
                            try {
                                if (status){
                                    // This reply is parsed as plain text, without the Xmlread
                                    // decoding used on the login path, and success is code "0".
                                    String code = gsonUtil.getInstance().getValue(data, "code").toString();
                                    String message = gsonUtil.getInstance().getValue(data, "message").toString();
                                    showToast(context,"=============获取packageList数据:" + code + " message：" + message);
                                    if (code.equals("0")) {
                                        JSONObject dataObj = new JSONObject(data);
                                        // data is read as a string and handed to Gson as a list
                                        // type, so it must hold a JSON array of package entries.
                                        String backObjData = dataObj.getString("data");
                                        Gson gson = new Gson();
                                        List<MobileSealBeanS.MobileSealBean> backList = gson.fromJson(backObjData, new TypeToken<List<MobileSealBeanS.MobileSealBean>>() {}.getType());
                                        initMobileInterface.getResult(true,"",backList);
                                    }else {
                                        initMobileInterface.getResult(false, message, null);
                                    }
                                }else {
                                    initMobileInterface.getResult(false, data, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // When AZTPDFSignSDK.isDebug is true, the exception text also
                                // appears in a dialog before the listener gets it.
                                showToast(context,"获取数据异常 packageList JSONException:" + e);
                                initMobileInterface.getResult(false, e.toString(), null);
                            }
                        }
                    });
                }else {
                    initMobileInterface.getResult(false, message, null);
                }
            }
        });
    }
    
    /**
     * Checks that this device still holds a working key for the chosen seal. The listener's
     * isValid is true when the outcome came from the key test itself, whether no saved half key, a
     * failed test signature or a passed one. It is false when the input, the request or the reply
     * failed.
     */
    public static void checkKey(Activity context, MobileInfoBean mobileInfoBean, CheckkeyUserInterface inter) {
        checkkeyUserInterface = inter;
        if (!mobileSDKbeanCheck(mobileInfoBean, true)) {
            checkkeyUserInterface.getResult(false, false, "信息传入有误");
            return;
        }

        // The saved half key is stored under userId.trim() + applyId.trim(), the same key
        // mobileSealApply saves under; for example "u1 " and "a9" give "u1a9".
        final String privateHalf = SharedPreferencesTools.getFirstPrivateKey(context, mobileInfoBean.getUserId().trim() +
                mobileInfoBean.getMobileSealBean().getApplyId().trim());

        // If nothing is saved for this pair, the check fails as a key failure without any network
        // request.
        if (InfoCheckUtils.checkEmpty(privateHalf)) {
            checkkeyUserInterface.getResult(false, true, "设备密钥验证失败");
        }else{
            // getMobileCert reports success only after its own checkKeyComplete has run the same
            // signing test, so on this path the test below runs a second time on the same data.
            getMobileCert(context, mobileInfoBean, mobileInfoBean.getMobileSealBean().getApplyId(), new GetMobileCertInterface() {
                @Override
                public void getResult(boolean status, String data) {
                    try {
                        if (status){
                            String code = gsonUtil.getInstance().getValue(data, "code").toString();
                            String message = gsonUtil.getInstance().getValue(data, "message").toString();
                            if (code.equals("0")){
                                JSONObject backOj = new JSONObject(data);
                                JSONObject jsonData = backOj.getJSONObject("data");
                                String cerPrivateHalf = jsonData.getString("privateHalf");
                                String customcer = jsonData.getString("cerData");
                                String keyAlgrithm = jsonData.getString("algorithm");
                                // The list passed to signData holds privateHalf, cerData and
                                // algorithm from the server reply, in that order.
                                ArrayList<String> CertificationAtest = new ArrayList<String>();
                                CertificationAtest.add(cerPrivateHalf);
                                CertificationAtest.add(customcer);
                                CertificationAtest.add(keyAlgrithm);

                                // A fixed sample string is signed only to see whether signing
                                // works; the signature itself is not kept.
                                String caseStr = "123456";
                                byte[] test = caseStr.getBytes();
                                AZTMobileInterface.initKey(context);
                                ArrayList<String> result = AZTMobileInterface.signData(privateHalf, test, test.length, 1, CertificationAtest);
                                // signData reports success with "0" as its first element; a null
                                // list also counts as a failed key.
                                if (null == result || !result.get(0).equals("0")){
                                    checkkeyUserInterface.getResult(false, true, "设备密钥验证失败");
                                    return;
                                }else{
                                    checkkeyUserInterface.getResult(true, true, "");
                                }
                            }else {
                                checkkeyUserInterface.getResult(false, false, message);
                            }
                        }else {
                            checkkeyUserInterface.getResult(false, false, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkkeyUserInterface.getResult(false, false, e.toString());
                    }
                }
            });
        }
    }




    /**
     * Stores the listener and starts the apply flow. No mobileSDKbeanCheck runs here, so the
     * caller must pass a bean whose seal bean, algorithm, applyId, userId and server URL are set,
     * because the flow reads them directly.
     */
    public static void mobileSealApply(Activity context,MobileInfoBean mobileInfoBean, int certType, MobileSealApplyInterface inter) {
        applyInterface = inter;
        mobileSealApply(context,mobileInfoBean, certType);
    }
    /**
     * 申请设备印章
     */
    private static void mobileSealApply(Activity activity,MobileInfoBean mobileInfoBean, int certType) {
        // Flow: get a device ID, have EasySignSafetyAPI.applyMobileSeal create key material for
        // certType, send part of it to the server with certApply, and on server success save
        // keyData[0] on the device as the half key that checkKey and checkKeyComplete later read.
        EasySignSafetyAPI.currentDeviceID(activity, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String result, String message, String devicesID) {
                String deviceid = devicesID;
                String status = result;

                // Same device ID fallback as in initMobileSSL: a null ID is replaced from
                // DeviceIdUtils and the status forced to "0000".
                if (null == deviceid){
                    deviceid = DeviceIdUtils.getDeviceID(activity);
                    status = "0000";
                }

                if (status.equals("0000")){
                    String finalDeviceid = deviceid;

                    EasySignSafetyAPI.applyMobileSeal(activity, certType, new ApplyMobileSealResult() {
                        @Override
                        public void getResult(boolean status, String message, String[] keyData) {
                            // On SDK failure its message goes straight to the listener and no
                            // server request is made.
                            if (!status) {
                                applyInterface.getResult(false, message);
                                return;
                            }
                            try {
                                String mAlgorithm = "";
                                // Maps the seal's algorithm code after trimming: "1" and "3" give
                                // RSA, "2" gives SM2, and anything else gives an empty string,
                                // which is still sent.
                                switch (mobileInfoBean.getMobileSealBean().getAlgorithm().trim()){
                                    case "1"://RSA
                                        mAlgorithm = "RSA";
                                        break;

                                    case "2"://SM2
                                        mAlgorithm = "SM2";
                                        break;

                                    case "3":
                                        mAlgorithm = "RSA";
                                        break;

                                    default:
                                        mAlgorithm = "";
                                        break;
                                }

                                Log.e(">>","getAlgorithm:" + mobileInfoBean.getMobileSealBean().getAlgorithm());
                                Log.e(">>","typeString:" + mAlgorithm);

                                JSONObject json = new JSONObject();
                                json.put("method", "certApply");
                                // The auth account and password come from
                                // AZTPDFSignSDK.getSignCert(), not from mobileInfoBean as in the
                                // other seal calls.
                                json.put("authAccount", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthAccount());
                                json.put("authPassword", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthPassword());
                                json.put("userId", mobileInfoBean.getUserId());
                                json.put("token", mobileInfoBean.getToken());
                                json.put("applyId", mobileInfoBean.getMobileSealBean().getApplyId());
                                json.put("deviceId", finalDeviceid);

                                // keyData must hold at least three entries: index 1 is sent as
                                // privateHalf, index 2 as P10, and index 0 is kept for saving on
                                // the device after success.
                                json.put("privateHalf", keyData[1]);
                                json.put("P10", keyData[2]);
                                json.put("algorithm", mAlgorithm);
                                json.put("ip", InfoUtil.getLocalIpAddress());
                                json.put("mac", InfoUtil.getLocalMacAddress(activity));
                                json.put("systemName", "Android");

                                getSSLRequest(activity, getPostUrl(mobileInfoBean.getServerUrl(), 0), json.toString(), new GetSSLRequestInterface() {
                                    @Override
                                    public void getResult(boolean status, String data) {

                                        // getResult is called from onPostExecute, which is already
                                        // on the main thread, so runOnUiThread runs this at once.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (status){
                                                    String code = gsonUtil.getInstance().getValue(data, "code").toString();
                                                    String message = gsonUtil.getInstance().getValue(data, "message").toString();
                                                    if (code.equals("0")) {

                                                        // The same storage key that checkKey and
                                                        // checkKeyComplete read: trimmed userId followed by
                                                        // trimmed applyId.
                                                        String privateHalfKey = mobileInfoBean.getUserId().trim() + mobileInfoBean.getMobileSealBean().getApplyId().trim();
                                                        String cert = keyData[0];
                                                        // The save happens only after the server accepts
                                                        // certApply; a failed save is only logged, and the
                                                        // listener still gets success.
                                                        boolean isKeystatus = SharedPreferencesTools.saveFirstPrivateKey(activity,privateHalfKey,cert);

                                                        Log.e(">>","mobileSealApply is key:" + privateHalfKey + "status:" + isKeystatus);

                                                        applyInterface.getResult(true,"设备印章申请成功");
                                                    }else {
                                                        applyInterface.getResult(false, message);
                                                    }
                                                }else {
                                                    applyInterface.getResult(false, data);
                                                }
                                            }
                                        });
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                applyInterface.getResult(false, e.toString());
                            }
                        }
                    });
                }else {
                    // A failed device ID lookup here reports a fixed hardware-info error text
                    // rather than the SDK's message.
                    applyInterface.getResult(false,"获取硬件信息失败");
                }
            }
        });
    }

    /**
     * Moves a seal to this device. After a changeDevice request succeeds it runs checkKey, so
     * success needs both the server's approval and a working saved half key for the seal.
     */
    public static void mobileSealChangeDevice(Activity context,MobileInfoBean mobileInfoBean, MobileSealChangeInterface inter) {
        changeInterface = inter;

        if (!mobileSDKbeanCheck(mobileInfoBean, true)) {
            changeInterface.getResult(false, "信息传入有误");
            return;
        }

        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String result, String message, String devicesID) {
                try{
                    String deviceid = devicesID;
                    String status = result;

                    // The usual device ID fallback; because building json1 can throw, the whole
                    // flow sits inside the try.
                    if (null == deviceid){
                        deviceid = DeviceIdUtils.getDeviceID(context);
                        status = "0000";
                    }

                    if (status.equals("0000")){
                        JSONObject json1 = new JSONObject();
                        json1.put("method", "changeDevice");
                        json1.put("authAccount", mobileInfoBean.getAuthAccount());
                        json1.put("authPassword", mobileInfoBean.getAuthPassword());
                        json1.put("userId", mobileInfoBean.getUserId());
                        json1.put("token", mobileInfoBean.getToken());
                        json1.put("applyId", mobileInfoBean.getMobileSealBean().getApplyId());
                        json1.put("deviceId", deviceid);

                        getSSLRequest(context, getPostUrl(mobileInfoBean.getServerUrl(),0), json1.toString(), new GetSSLRequestInterface() {
                            @Override
                            public void getResult(boolean status, String data) {
                                if (status){
                                    String code = gsonUtil.getInstance().getValue(data, "code").toString();
                                    String message = gsonUtil.getInstance().getValue(data, "message").toString();
                                    if (code.equals("0")) {
                                        // checkKey and the getMobileCert it calls overwrite their
                                        // static listeners, so any checkKey or getMobileCert call
                                        // running at the same time shares those listeners with
                                        // this flow.
                                        checkKey(context, mobileInfoBean, new CheckkeyUserInterface() {
                                            @Override
                                            public void getResult(boolean status, boolean isValid, String message) {
                                                if (status && isValid){//校验密钥成功
                                                    changeInterface.getResult(true,"设备印章变更成功");
                                                }else if (!status && isValid) {
                                                    changeInterface.getResult(false, "设备秘钥校验失败，请重新申请设备印章");
                                                }else {
                                                    changeInterface.getResult(false, message);
                                                }
                                            }
                                        });
                                    }else {
                                        changeInterface.getResult(false, message);
                                    }
                                } else {
                                    changeInterface.getResult(false, data);
                                }
                            }
                        });
                    }else {
                        changeInterface.getResult(false,"获取硬件信息失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    changeInterface.getResult(false, e.toString());
                }
            }
        });
    }

    /**
     * Lists the user's seal impressions for this device with method sealList and parses data into
     * MobileSealSignBean objects. An empty list is reported as failure with a no-seal message, not
     * as success.
     */
    public static void getSignSealList(Activity context,MobileInfoBean mobileInfoBean, GetSealSignListInterface inter) {
        sealListInterface = inter;

        if (!mobileSDKbeanCheck(mobileInfoBean, false)) {
            sealListInterface.getResult(false, "信息传入有误", null);
            return;
        }

        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String result, String message, String devicesID) {
                try {
                    String deviceid = devicesID;
                    String status = result;

                    // Same device ID fallback as the other seal calls.
                    if (null == deviceid){
                        deviceid = DeviceIdUtils.getDeviceID(context);
                        status = "0000";
                    }

                    if (status.equals("0000")){
                        JSONObject json1 = new JSONObject();
                        json1.put("method", "sealList");
                        json1.put("authAccount", mobileInfoBean.getAuthAccount());
                        json1.put("authPassword", mobileInfoBean.getAuthPassword());
                        json1.put("userId", mobileInfoBean.getUserId());
                        json1.put("token", mobileInfoBean.getToken());
                        json1.put("deviceType", "2");
                        json1.put("deviceId", deviceid);

                        getSSLRequest(context, getPostUrl(mobileInfoBean.getServerUrl(),0), json1.toString(), new GetSSLRequestInterface() {
                            @Override
                            public void getResult(boolean status, String data) {
                                // getResult is already on the main thread inside onPostExecute, so
                                // runOnUiThread runs this block at once.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(context,"获取getSignSealList  result: " + status + " ");

                                        try {
                                            if (status){
                                                String code = gsonUtil.getInstance().getValue(data, "code").toString();
                                                String message = gsonUtil.getInstance().getValue(data, "message").toString();

                                                showToast(context,"获取getSignSealList  code: " + code + " message：" + message);

                                                if (code.equals("0")) {
                                                    JSONObject dataObj = new JSONObject(data);
                                                    String backObjData = dataObj.getString("data");
                                                    Gson gson = new Gson();
                                                    List<MobileSealSignBean> backList = gson.fromJson(backObjData, new TypeToken<List<MobileSealSignBean>>() {}.getType());
                                                    // A successful reply with an empty array still
                                                    // reaches the listener as failure with a null list.
                                                    if (backList.size() == 0){
                                                        sealListInterface.getResult(false, "此用户无印模", null);
                                                    }else {
                                                        sealListInterface.getResult(true,"",backList);
                                                    }
                                                }else {
                                                    sealListInterface.getResult(false, message, null);
                                                }
                                            }else {
                                                sealListInterface.getResult(false, data, null);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            sealListInterface.getResult(false, e.toString(), null);
                                        }
                                    }
                                });
                            }
                        });
                    }else {
                        // Both the debug-only showToast and the listener get the fixed
                        // hardware-info text here, not the SDK's message.
                        showToast(context, "获取硬件信息失败");
                        sealListInterface.getResult(false,"获取硬件信息失败", null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    sealListInterface.getResult(false, e.toString(), null);
                }
            }
        });
    }
    /**
     * Fetches the certificate record for applyid with method getCert and passes the raw reply text
     * on success, but only after checkKeyComplete has confirmed the saved half key can sign with
     * it. A reply with code "0" can therefore still be reported as failure.
     */
    public static void getMobileCert(Activity context, MobileInfoBean mobileInfoBean, String applyid, GetMobileCertInterface inter) {
        mobileCertInterface = inter;

        if (!mobileSDKbeanCheck(mobileInfoBean, false)) {
            mobileCertInterface.getResult(false,"信息传入有误");
            return;
        }

        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String result, String message, String devicesID) {
                try{
                    String deviceid = devicesID;
                    String status = result;

                    // Same device ID fallback; the status stays the SDK's result only when an ID
                    // was returned.
                    if (null == deviceid){
                        deviceid = DeviceIdUtils.getDeviceID(context);
                        status = "0000";
                    }

                    if (status.equals("0000")){
                        JSONObject json1 = new JSONObject();
                        json1.put("method", "getCert");
                        json1.put("authAccount", mobileInfoBean.getAuthAccount());
                        json1.put("authPassword", mobileInfoBean.getAuthPassword());
                        json1.put("userId", mobileInfoBean.getUserId());
                        json1.put("token", mobileInfoBean.getToken());
                        // applyid comes from the parameter, not from the bean's seal bean, and is
                        // also the key suffix that checkKeyComplete reads.
                        json1.put("applyId", applyid);
                        json1.put("deviceId", deviceid);

                        getSSLRequest(context, getPostUrl(mobileInfoBean.getServerUrl(),0), json1.toString(), new GetSSLRequestInterface() {
                            @Override
                            public void getResult(boolean status, String data) {
                                if (status){
                                    String code = gsonUtil.getInstance().getValue(data, "code").toString();
                                    String message = gsonUtil.getInstance().getValue(data, "message").toString();
                                    if (code.equals("0")) {
                                        // Runs the test signature synchronously inside
                                        // onPostExecute, so it runs on the main thread.
                                        boolean isKey = checkKeyComplete(context, mobileInfoBean, applyid, data);
                                        if (isKey){
                                            mobileCertInterface.getResult(true, data);
                                        }else {
                                            mobileCertInterface.getResult(false, "当前设备密钥验证失败，无法正常签章");
                                        }
                                    }else {
                                        mobileCertInterface.getResult(false, message);
                                    }
                                } else {
                                    mobileCertInterface.getResult(false, data);
                                }
                            }
                        });
                    }else {
                        // A device ID status other than "0000" reports the SDK's own message.
                        mobileCertInterface.getResult(false, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mobileCertInterface.getResult(false, e.toString());
                }
            }
        });
    }


    /**
     * Posts to the yunauth endpoint plus /getShortCertAndSeal, using the app ID and token from
     * AZTPDFSignSDK.getServicLicense() and the bean's userId. No device ID is involved.
     */
    public static void getEventCert(Activity context, MobileInfoBean mobileInfoBean, GetEventCertInterface inter) {
        eventCertInterface = inter;

        if (!mobileSDKbeanCheck(mobileInfoBean, false)) {
            eventCertInterface.getResult(false,"信息传入有误");
            return;
        }

        JSONObject req;
        try {
            req = new JSONObject();
            req.put("account", AZTPDFSignSDK.getServicLicense().getAppId());
            req.put("password", AZTPDFSignSDK.getServicLicense().getAppToken());
            req.put("userType", "2");
            req.put("userUUID", mobileInfoBean.getUserId());
            req.put("orgUUID", "");

            getSSLRequest(context, getPostUrl(mobileInfoBean.getServerUrl(),1) + "/getShortCertAndSeal", req.toString(), new GetSSLRequestInterface() {
                @Override
                public void getResult(boolean status, String data) {
                    if (status){
                        // This reply is decoded with Xmlread.getFromBASE64StringUft as on the
                        // login path but carries code and message like the seal calls; on success
                        // the listener gets the decoded text, not the raw reply.
                        String dataStr = Xmlread.getFromBASE64StringUft(data);
                        String code = gsonUtil.getInstance().getValue(dataStr, "code").toString();
                        String message = gsonUtil.getInstance().getValue(dataStr, "message").toString();
                        if (code.equals("0")){
                            eventCertInterface.getResult(true, dataStr);
                        }else {
                            eventCertInterface.getResult(false, message);
                        }
                    }else {
                        eventCertInterface.getResult(false, data);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            eventCertInterface.getResult(false, e.toString());
        }
    }

    /**
     * Makes two requests in a row. The first returns userCertType and orgCertType; the second, in
     * the private overload, asks for the local certificate with the type that matches the chosen
     * seal. Both post to fixed addresses rather than the bean's server URL, though the bean must
     * still pass mobileSDKbeanCheck.
     */
    public static void getYunCert(Activity context, MobileInfoBean mobileInfoBean, GetYunCertInterface inter) {
        yunCertInterface = inter;

        if (!mobileSDKbeanCheck(mobileInfoBean, false)) {
            yunCertInterface.getResult(false,"信息传入有误");
            return;
        }

        JSONObject req;
        try {
            req = new JSONObject();
            req.put("token", AES.jiami(mobileInfoBean.getToken()));
            req.put("userId", mobileInfoBean.getUserId());
            getSSLRequest(context, "http://test1.vendor-a.example:58092/cloud_contract/mobile/contract/localOrgSealCheck", req.toString(), new GetSSLRequestInterface() {
                @Override
                public void getResult(boolean status, String data) {
                    try {
                        if (status){
                            String code = gsonUtil.getInstance().getValue(data, "code").toString();
                            String message = gsonUtil.getInstance().getValue(data, "message").toString();
                            if (code.equals("0")){
                                JSONObject dataJson = new JSONObject(data);
                                // data is read with getString and parsed again, which works
                                // whether the reply holds it as a JSON object or as JSON text.
                                JSONObject json = new JSONObject(dataJson.getString("data"));
                                String userCertType = json.getString("userCertType");
                                String orgCertType = json.getString("orgCertType");
                                String signMode = "";

                                // SDKMobileSSLData.chooseMobileSealSignBean must be set before
                                // this call; seal type "1" selects orgCertType and any other value
                                // selects userCertType.
                                if (SDKMobileSSLData.chooseMobileSealSignBean.getSealType().equals("1")){//企业
                                    signMode = orgCertType;
                                }else {
                                    signMode = userCertType;
                                }

                                // The final result reaches yunCertInterface from the private
                                // overload, so this callback reports nothing itself on success.
                                getYunCert(context, mobileInfoBean, signMode);

                            }else {
                                yunCertInterface.getResult(false, message);
                            }
                        }else {
                            yunCertInterface.getResult(false, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        yunCertInterface.getResult(false, e.toString());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            yunCertInterface.getResult(false, e.toString());
        }
    }

    /**
     * Second step of getYunCert. It reuses yunCertInterface and passes the raw reply text when the
     * code is "0".
     */
    private static void getYunCert(Activity context, MobileInfoBean mobileInfoBean, String signMode) {
        JSONObject req;
        try {
            req = new JSONObject();
            req.put("token", AES.jiami(mobileInfoBean.getToken()));
            req.put("userId", mobileInfoBean.getUserId());
            req.put("signMode", signMode);
            // sealType is read again from SDKMobileSSLData, so changing the chosen seal between
            // the two requests changes what is sent here.
            req.put("sealType", SDKMobileSSLData.chooseMobileSealSignBean.getSealType());

            getSSLRequest(context, "http://test1.vendor-a.example:58092/cloud_contract/mobile/contract/getLocalCert", req.toString(), new GetSSLRequestInterface() {
                @Override
                public void getResult(boolean status, String data) {
                    if (status){
                        String code = gsonUtil.getInstance().getValue(data, "code").toString();
                        String message = gsonUtil.getInstance().getValue(data, "message").toString();
                        if (code.equals("0")){
                            yunCertInterface.getResult(true, data);
                        }else {
                            yunCertInterface.getResult(false, message);
                        }
                    }else {
                        yunCertInterface.getResult(false, data);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            yunCertInterface.getResult(false, e.toString());
        }
    }


    /**
     * Returns true only when a saved half key exists for userId plus applyid, the reply's code is
     * "0", and a test signature of a fixed sample succeeds using that half with the reply's
     * privateHalf, cerData and algorithm. Every other case returns false, including a
     * JSONException.
     */
    private static boolean checkKeyComplete(Context context, MobileInfoBean mobileInfoBean, String applyid, String data) {
        try {
            final String privateHalf = SharedPreferencesTools.getFirstPrivateKey(context, mobileInfoBean.getUserId().trim() +
                    applyid.trim());
            // An empty saved half fails before the reply is parsed at all.
            if (InfoCheckUtils.checkEmpty(privateHalf)) {
                return false;
            }else{
                String code = gsonUtil.getInstance().getValue(data, "code").toString();
                if (code.equals("0")){
                    JSONObject backOj = new JSONObject(data);
                    JSONObject jsonData = backOj.getJSONObject("data");
                    String cerPrivateHalf = jsonData.getString("privateHalf");
                    String customcer = jsonData.getString("cerData");
                    String keyAlgrithm = jsonData.getString("algorithm");
                    ArrayList<String> CertificationAtest = new ArrayList<String>();
                    CertificationAtest.add(cerPrivateHalf);
                    CertificationAtest.add(customcer);
                    CertificationAtest.add(keyAlgrithm);

                    String caseStr = "123456";
                    byte[] test = caseStr.getBytes();
                    // initKey runs right before every signData call, here and in checkKey.
                    AZTMobileInterface.initKey(context);

                    ArrayList<String> result = AZTMobileInterface.signData(privateHalf, test, test.length, 1, CertificationAtest);
                    // A null result or a first element other than "0" both mean the key cannot
                    // sign.
                    if (null == result || !result.get(0).equals("0")){
                        return false;
                    }else{
                        return true;
                    }
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rejects a null bean, or one whose server URL, token or userId NormalUtils.checkIsEmpty
     * flags. With ischeckSeal true, the seal bean must also pass mobileSealBeanCheck.
     */
    private static boolean mobileSDKbeanCheck(MobileInfoBean mobileInfoBean, boolean ischeckSeal) {

        if (null == mobileInfoBean) {
            return false;
        }
        if (NormalUtils.checkIsEmpty(mobileInfoBean.getServerUrl(), mobileInfoBean.getToken(), mobileInfoBean.getUserId())) {
            return false;
        }
        if (ischeckSeal) {
            if (mobileSealBeanCheck(mobileInfoBean.getMobileSealBean())) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Accepts only a non-null seal bean where NormalUtils.checkIsEmpty flags none of algorithm,
     * applyId and state.
     */
    private static boolean mobileSealBeanCheck(MobileSealBeanS.MobileSealBean mobileSealBean) {

        if (null == mobileSealBean) {
            return false;
        }
        if (NormalUtils.checkIsEmpty(mobileSealBean.getAlgorithm(), mobileSealBean.getApplyId(), mobileSealBean.getState())) {
            return false;
        }
        return true;
    }


    /**
     * Appends /deviceSeal/v1 for type 0 and /yunauth/api for type 1; any other type returns null.
     * The base is joined as is, so a base ending in a slash gives a double slash, as in B/
     * becoming B//deviceSeal/v1.
     */
    private static String getPostUrl(String url, int type) {
        if (type == 0){
            return url + "/deviceSeal/v1";
        }else if (type == 1){
            return url + "/yunauth/api";
        }
        return null;
    }


    /**
     * 保存pc扫描结果数据
     */
    public static void scanQRSignData(Activity context, String url, String content, PcScanQRSignDataInterface inter) {
        // Posts the PC-scanned QR content to url with method saveScanQRSignData and, on status
        // "0000", returns the reply's data field as text.
        signDataInterface = inter;

        JSONObject json = new JSONObject();
        try {
            json.put("method", "saveScanQRSignData");
            // content is put as a string, so it travels as an escaped JSON string value, not as a
            // nested object, even when it holds JSON text.
            json.put("req", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getSSLRequest(context, url, json.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean status, String data) {
                try {
                    if(status){
                        String dataStr = Xmlread.getFromBASE64StringUft(data);
                        JSONObject reply = new JSONObject(dataStr);
                        String msg = reply.getString("msg");
                        String backStatus = reply.getString("status");
                        String replyData = reply.getString("data");
                        if(backStatus.equals("0000")){
                            signDataInterface.getResult(true, replyData);
                        }else{
                            signDataInterface.getResult(false, msg);
                        }
                    }else{
                        signDataInterface.getResult(false, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    signDataInterface.getResult(false, e.toString());
                }

            }
        });
    }


    /**
     * Base callback of getSSLRequest. A false status means data is a local error text; a true
     * status means data is the raw reply body, which each caller parses and checks itself.
     */
    public interface GetSSLRequestInterface {
        void getResult(boolean status, String data);
    }

    /**
     * info is given only with a true status; every failure passes null.
     */
    public interface GetLoginInterface {
        void getResult(boolean status, String data, LoginSuccessInfo info);
    }
    public interface CheckSignPsInterface {
        void getResult(boolean status, String data);
    }

    /**
     * The list is given only on success; every failure passes null.
     */
    public interface InitMobileSealInterface {
        void getResult(boolean status, String data, List<MobileSealBeanS.MobileSealBean> mobileSealBeanList);
    }

    /**
     * mobileSealChangeDevice reads the status and isValid pair to choose which message its own
     * listener gets.
     */
    public interface CheckkeyUserInterface {
        void getResult(boolean status, boolean isValid, String message);
    }

    public interface MobileSealApplyInterface {
        void getResult(boolean status, String message);
    }
    public interface MobileSealChangeInterface {
        void getResult(boolean status, String message);
    }

    /**
     * Success always carries a list with at least one entry; every failure passes null.
     */
    public interface GetSealSignListInterface {
        void getResult(boolean status, String message, List<MobileSealSignBean> list);
    }

    /**
     * On success data is the full raw reply, so callers such as checkKey parse code and data
     * themselves.
     */
    public interface GetMobileCertInterface {
        void getResult(boolean status, String data);
    }

    public interface GetEventCertInterface {
        void getResult(boolean status, String data);
    }

    public interface GetYunCertInterface {
        void getResult(boolean status, String data);
    }

    /**
     * On success data is the reply's data field as text; on failure it is the server's msg, the
     * local error text or an exception string.
     */
    public interface PcScanQRSignDataInterface{
        void getResult(boolean status, String data);
    }
}
