/*
 * Wraps calls to a remote seal and certificate service in Android AsyncTasks and reports each
 * outcome to a caller-supplied listener. Each public static method stores its listener in a static
 * field, reads the service URL and credentials from AZTPDFSignSDK, and starts a task. In
 * doInBackground the task puts its parameters in a JSONObject and passes the text through
 * AESSignESAUtils.jiami with the license key. PostInfoUtils then wraps it under a service method
 * name and signs it, HttpHelper sends it, and the reply's "response" field goes through jiemi.
 * onPostExecute runs on the main thread, sorts the payload into failure or success and calls the
 * stored listener.
 */
package com.fenmevo.tool.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import azt.com.tools.InfoCheckUtils;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.SECertsBean;
import com.fenmevo.bean.SEMobileCertBean;
import com.fenmevo.bean.SEMobileSealBean;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.tool.NormalUtils;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signverify.AESSignESAUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

public class SEAsyncTaskTools {

    /**
     * One static listener slot per request kind. Each public method overwrites its slot before
     * starting a task, and the task reads the slot only in onPostExecute. When two requests of the
     * same kind overlap, both results therefore go to whichever listener was stored last.
     * getSESeal, getSESealComprehensive and getIdNumberSESeal all share seSealInterface.
     */
    private static GetSECertsInterface seCertsInterface;
    private static GetSESealInterface seSealInterface;
    private static GetSEScanInterface seScanInterface;
    private static GetSESealTestInterface seSealTestInterface;
    private static GetMobileSealInterface mobileSealInterface;
    private static DownloadMobileCertInterface downloadMobileCertInterface;
    private static GetMobileSignInfoInterface mobileSignInfoInterface;
    private static SESealBindMobileShieldInterface seSealBindMobileShieldInterface;
    private static SESealUnbindMobileShieldInterface seSealUnbindMobileShieldInterface;
    private static GetSEScanTosignInterface seScanTosignInterface;

    //获取证书列表
    public static void getSECerts(GetSECertsInterface seListInterface) {
        // No configuration check is made here, unlike the seal lookups. The URL, user id and
        // password are read now on the calling thread, so later changes to the SDK configuration
        // do not affect this request. Argument positions are 0 URL, 1 user id and 2 password,
        // which GetSECertsAsyn sends as user_id and sign_pwd.
        seCertsInterface = seListInterface;
        new GetSECertsAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_id(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_pwd());
    }

    //根据用户编号,签章密码获取印模列表
    public static void getSESeal(GetSESealInterface sealInterface) {
        seSealInterface = sealInterface;
        // The null check must come first because every later branch dereferences
        // getSealImgContent. In both error branches the listener is called synchronously on the
        // caller's thread before this method returns and without any network call, so callers must
        // accept a callback during the call itself.
        if (AZTPDFSignSDK.getSignSealImg().getSealImgContent() ==  null){
            seSealInterface.getResult(false, "参数配置有误", null);
        } else if (InfoCheckUtils.checkEmpty(AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(), AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd())) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else {
            // Positional order URL, user id, password matches what IdGetSealAsyn reads as
            // strings[0..2].
            new IdGetSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd());
        }
    }

    //根据用户编号获取印模列表,只校验用户编号
    public static void getSESealComprehensive(GetSESealInterface sealInterface) {
        // Uses the same listener slot as getSESeal and getIdNumberSESeal, so mixing these calls
        // concurrently routes all their results to the latest listener.
        seSealInterface = sealInterface;
        if (AZTPDFSignSDK.getSignSealImg().getSealImgContent() ==  null){
            seSealInterface.getResult(false, "参数配置有误", null);
        } else if (InfoCheckUtils.checkEmpty(AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id())) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else {
            new IdGetSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd());
        }
    }
    //扫描二维码后,根据二维码的random_key、用户账号和密码获取印模列表
    public static void getSEScan(String uuid,String userAccount,String userPwd,GetSEScanInterface sealInterface) {
        // The slot is overwritten even when the new listener is null, replacing any listener of a
        // scan request still in flight.
        seScanInterface = sealInterface;
        // A null listener means no request is sent at all, since ScanKeyGetSealAsyn.onPostExecute
        // would have nothing to report to.
        if (sealInterface != null) {
            // The first argument travels as strings[0] and is sent under the key random_key.
            // ScanKeyGetSealAsyn generates its own uuid value, and it fetches the service URL
            // itself rather than taking it as an argument.
            new SEAsyncTaskTools.ScanKeyGetSealAsyn().execute(uuid,userAccount,userPwd);
        }
    }
    //二维码获取印模包含签名,需要用户输入签名密码，校验一次
    public static void getSEScanTosign(String appid,String userAccount,String sealCode,String sign_pwd,String uuid,GetSEScanTosignInterface sealInterface) {
        // As with getSEScan, the slot is replaced even by a null listener, and a null listener
        // stops the request from being sent.
        seScanTosignInterface = sealInterface;
        if (sealInterface != null) {
            // Positions matter: appid becomes random_key, userAccount account, sealCode seal_code,
            // sign_pwd sign_pswd, and uuid uuid in ScanKeyGetTosignSealAsyn.
            new SEAsyncTaskTools.ScanKeyGetTosignSealAsyn().execute(appid,userAccount,sealCode,sign_pwd,uuid);
        }
    }

    //根据证件号获取印模
    public static void getIdNumberSESeal(GetSESealInterface sealInterface) {
        // Shares seSealInterface with the two user-id lookups above.
        seSealInterface = sealInterface;
        if (AZTPDFSignSDK.getSignSealImg().getSealImgContent() ==  null){
            seSealInterface.getResult(false, "参数配置有误", null);
        } else if (InfoCheckUtils.checkEmpty(AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_name(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_idNumber(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getSealType())) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else {
            // Order URL, name, id number, seal type matches strings[0..3] in IdNumberGetSealAsyn.
            new IdNumberGetSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_name(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_idNumber(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getSealType());
        }
    }
    //获取测试印模
    public static void getSETestSeal(GetSESealTestInterface sealInterface) {
        // Only the null case is rejected. Empty user id or password values are still sent, unlike
        // getSESeal.
        seSealTestInterface = sealInterface;
        if (AZTPDFSignSDK.getSignSealImg().getSealImgContent() ==  null){
            seSealTestInterface.getResult(false, "参数配置有误", null);
        } else {
            // Sends the same fields as getSESeal. The difference is in how IdGetTestSealAsyn reads
            // the reply.
            new IdGetTestSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd());
        }
    }

    //获取移动签名证书对应的印模
    public static void getMobileSeal(String deviceId,GetMobileSealInterface mobileSealInterface){
        // The parameter shadows the static field, hence the explicit class prefix. There is no
        // configuration check. The device id becomes strings[2] after URL and user id.
        SEAsyncTaskTools.mobileSealInterface = mobileSealInterface;
        new GetMobileSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_id(),deviceId);
    }

    //获取证书
    public static void downloadMobileCert(String previousCertId,
                                          String keyPassword,
                                          String orgId,
                                          String deviceId,
                                          DownloadMobileCertInterface downloadMobileCertInterface){
        // Same shadowing as above: the class prefix is what stores the listener rather than
        // reassigning the parameter.
        SEAsyncTaskTools.downloadMobileCertInterface = downloadMobileCertInterface;
        // DownloadMobileCertAsyn reads these by index, and not in this order (it reads index 3
        // before index 2). Any reordering here must be matched there: 0 URL, 1 user id, 2
        // deviceId, 3 previousCertId, 4 keyPassword, 5 orgId.
        new DownloadMobileCertAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_id(),
                deviceId,
                previousCertId,
                keyPassword,
                orgId);
    }

    //查询移动签名证书信息
    public static void getMobileSignInfo(String deviceId,
                                         String sealCode,
                                         GetMobileSignInfoInterface mobileSignInfoInterface){
        SEAsyncTaskTools.mobileSignInfoInterface = mobileSignInfoInterface;
        // Positions 0 URL, 1 user id, 2 deviceId, 3 sealCode are sent as account, deviceId and
        // sealCode.
        new GetMobileSignInfoAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_id(),
                deviceId,
                sealCode);
    }

    //证书与移动盾签名绑定
    public static void bindSESealForMobileShield(String cerData,
                                                 String account,
                                                 String deviceId,
                                                 SESealBindMobileShieldInterface seSealBindMobileShieldInterface) {
        SEAsyncTaskTools.seSealBindMobileShieldInterface = seSealBindMobileShieldInterface;
        // The caller passes cerData before account, but the task receives account at index 1 and
        // cerData at index 2. Swapping them here would send each value under the other key.
        new BindtMobileShieldSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                account, cerData, deviceId);
    }
    //证书移动盾签名解绑
    public static void unbindSESealForMobileShield(String cerData,
                                                   String account,
                                                   SESealUnbindMobileShieldInterface seSealUnbindMobileShieldInterface) {
        SEAsyncTaskTools.seSealUnbindMobileShieldInterface = seSealUnbindMobileShieldInterface;
        // Same argument swap as in the bind call: account goes to index 1 and cerData to index 2.
        new UnbindtMobileShieldSealAsyn().execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                account, cerData);
    }

    /**
     * On success msg is an empty string and sub_code carries the server's sub_msg. On failure msg
     * carries the reason and sub_code is null.
     */
    public interface SESealUnbindMobileShieldInterface {
        void getResult(boolean is_success, String msg, String sub_code);
    }

    /**
     * Unbinds a certificate from the mobile shield using account and cer_data only. Unlike the
     * bind request, no device id is sent.
     */
    static class UnbindtMobileShieldSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("account", strings[1]);
                jsonRequestInfo.put("cer_data", strings[2]);
                // The license key is fetched on the background thread at run time, so jiami uses
                // whatever key the SDK holds when the task actually runs.
                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The first argument names the remote operation. It is the only per-request
                // difference in this wrapping step across the tasks here.
                String request = PostInfoUtils.getPostUrlInfo("cancelled.sealByMobileShieldCert", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                // getPostInfoSign returns the sentinel "0001" instead of signed data when it
                // fails. It is handed straight to onPostExecute so the signature failure message
                // can be reported without a network call.
                if (signData.equals("0001")) {
                    return signData;
                }
                // The signed string is appended to the service URL as its query part.
                String result = HttpHelper.request(url + "?" + signData, null);
                // A null or empty HTTP body becomes null, which onPostExecute reports as a request
                // error.
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                // If the body is not JSON or lacks "response", getString throws JSONException. The
                // catch below turns that into a null result, so the caller sees the same generic
                // request error.
                JSONObject jsonObject = new JSONObject(result);
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null covers every failure path of doInBackground: empty HTTP body, JSON errors and
            // unparseable replies.
            if (TextUtils.isEmpty(s)) {
                seSealUnbindMobileShieldInterface.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                seSealUnbindMobileShieldInterface.getResult(false, "签名验签失败", null);
            } else {
                try {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    // sub_msg is read before code is tested, so a decoded payload without sub_msg
                    // lands in the catch even when code is "0".
                    String sub_msg = result.getString("sub_msg");
                    // Only the exact string "0" counts as success. Any other code is reported as
                    // failure with the server's sub_msg.
                    if (code.equals("0")){
                        seSealUnbindMobileShieldInterface.getResult(true,"",sub_msg);
                    } else {
                        seSealUnbindMobileShieldInterface.getResult(false, sub_msg,null);
                    }
                } catch (JSONException e) {
                    // Parse errors reach the listener as the exception's toString text, not as a
                    // fixed message.
                    e.printStackTrace();
                    seSealUnbindMobileShieldInterface.getResult(false, e.toString(), null);
                }
            }
        }
    }

    /**
     * Same contract as the unbind listener: an empty msg with the server sub_msg in sub_code on
     * success, or the failure reason with a null third value.
     */
    public interface SESealBindMobileShieldInterface {
        void getResult(boolean is_success, String msg, String sub_code);
    }

    /**
     * Registers a certificate with the mobile shield. It sends the device id in addition to
     * account and cer_data.
     */
    static class BindtMobileShieldSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("account", strings[1]);
                jsonRequestInfo.put("cer_data", strings[2]);
                // The snake_case key device_id differs from the camelCase deviceId used by the
                // mobile-certificate requests, so keys cannot be copied between tasks.
                jsonRequestInfo.put("device_id", strings[3]);
                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The operation name selects registration. The rest of the request pipeline is
                // identical to the unbind task.
                String request = PostInfoUtils.getPostUrlInfo("account.mobileShieldCert.register", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                // The signing sentinel skips the HTTP call entirely.
                if (signData.equals("0001")) {
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // The decoded text is returned as-is. Its JSON structure is only checked on the
                // main thread in onPostExecute.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Empty or null means the request, reply or decoding failed somewhere in
            // doInBackground.
            if (TextUtils.isEmpty(s)) {
                seSealBindMobileShieldInterface.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                seSealBindMobileShieldInterface.getResult(false, "签名验签失败", null);
            } else {
                try {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");
                    // Success passes an empty msg and puts sub_msg in the third slot, just as the
                    // unbind task does.
                    if (code.equals("0")){
                        seSealBindMobileShieldInterface.getResult(true,"",sub_msg);
                    } else {
                        seSealBindMobileShieldInterface.getResult(false, sub_msg,null);
                    }
                } catch (JSONException e) {
                    // A JSON error also becomes a failure callback, so the listener is called
                    // exactly once on every path through this method.
                    e.printStackTrace();
                    seSealBindMobileShieldInterface.getResult(false, e.toString(), null);
                }
            }
        }
    }

    /**
     * On success the third value is the parsed certificate bean. On every failure path it is null.
     */
    public interface GetMobileSignInfoInterface {
        void getResult(boolean is_success, String msg, SEMobileCertBean seMobileCertBean);
    }

    /**
     * Queries the mobile signing certificate for one device and seal code.
     */
    static class GetMobileSignInfoAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("account", strings[1]);
                // Keys are camelCase deviceId and sealCode, matching the other mobileCert
                // operations rather than the seal lookups.
                jsonRequestInfo.put("deviceId", strings[2]);
                jsonRequestInfo.put("sealCode", strings[3]);
                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                String request = PostInfoUtils.getPostUrlInfo("account.mobileCert.signature.cert", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                // The sentinel from signing is passed through so onPostExecute can report it.
                if (signData.equals("0001")) {
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // Missing "response" in the reply leads to the catch and a null result.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null here also covers a reply that parsed but had no "response" field.
            if (TextUtils.isEmpty(s)) {
                mobileSignInfoInterface.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                mobileSignInfoInterface.getResult(false, "签名验签失败", null);
            } else {
                try {
                    JSONObject result = new JSONObject(s);
                    // code and sub_msg must both be present, or the catch reports failure.
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");
                    if (code.equals("0")){
                        Gson gson = new Gson();
                        Type type = new TypeToken<SEMobileCertBean>() {
                        }.getType();
                        // Gson maps the entire decoded payload, not one sub-field, so the bean's
                        // fields are read from the same top-level object that holds code and
                        // sub_msg.
                        SEMobileCertBean mobileCert = gson.fromJson(s, type);
                        // Unlike the bind tasks, success here forwards sub_msg as the message.
                        mobileSignInfoInterface.getResult(true,sub_msg,mobileCert);
                    } else {
                        mobileSignInfoInterface.getResult(false, sub_msg,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This task reports getMessage rather than the toString used by the bind and
                    // seal tasks, so the text lacks the exception class name.
                    mobileSignInfoInterface.getResult(false, e.getMessage(), null);
                }
            }
        }
    }

    /**
     * The second parameter carries the server's sub_msg on success and the failure reason
     * otherwise. The map is filled only on success.
     */
    public interface DownloadMobileCertInterface {
        void getResult(boolean is_success, String image, HashMap<String, String> mapInfo);
    }
    /**
     * Requests a mobile certificate download for the current user and a device.
     */
    static class DownloadMobileCertAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("account", strings[1]);
                // Index 3 (previousCertId from downloadMobileCert) is sent under p10, and index 2
                // holds the device id, so the reads here are deliberately out of order.
                jsonRequestInfo.put("p10", strings[3]);
                jsonRequestInfo.put("deviceId", strings[2]);
                // The user type is read from the SDK at run time and put in without conversion,
                // whereas GetMobileSealAsyn converts it to a string first.
                jsonRequestInfo.put("userType", AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_type());
                jsonRequestInfo.put("keyPassword", strings[4]);
                jsonRequestInfo.put("orgId", strings[5]);
                // renewal is always sent as "0". No caller argument can change it.
                jsonRequestInfo.put("renewal", "0");

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                String request = PostInfoUtils.getPostUrlInfo("account.mobileCert.download.cert", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                // Signing failure skips the network call and returns the sentinel unchanged.
                if (signData.equals("0001")) {
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // A reply without "response" ends in the catch and a null result.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null covers network, JSON and decoding failures from doInBackground alike.
            if (TextUtils.isEmpty(s)) {
                downloadMobileCertInterface.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                downloadMobileCertInterface.getResult(false, "签名验签失败", null);
            } else {
                try {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");
                    // Only the exact text "0" is treated as success.
                    if (code.equals("0")){
                        HashMap<String,String> mapInfo = new HashMap<>();
                        // All four keys dataType, signCert, certId and associaterId must be
                        // present. If any is missing, getString throws and the catch reports
                        // failure even though code was "0".
                        mapInfo.put("dataType",result.getString("dataType"));
                        mapInfo.put("signCert",result.getString("signCert"));
                        mapInfo.put("certId",result.getString("certId"));
                        mapInfo.put("associaterId",result.getString("associaterId"));
                        downloadMobileCertInterface.getResult(true,sub_msg,mapInfo);
                    } else {
                        downloadMobileCertInterface.getResult(false, sub_msg,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reports the exception message, with a null map.
                    downloadMobileCertInterface.getResult(false, e.getMessage(), null);
                }
            }
        }
    }

    /**
     * On success the list is non-empty. An empty list from the server is reported as a failure
     * with a null list.
     */
    public interface GetMobileSealInterface {
        void getResult(boolean is_success, String msg, List<SEMobileSealBean> seSealBeanList);
    }

    /**
     * Lists the seals attached to the user's mobile certificates on one device.
     */
    static class GetMobileSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("account",strings[1]);
                // Concatenating with "" sends userType as a JSON string instead of its raw value.
                jsonRequestInfo.put("userType",""+AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_type());
                jsonRequestInfo.put("deviceId",strings[2]);

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The operation name selects the seal inquiry. The wrapping and signing steps
                // match the other tasks.
                String request = PostInfoUtils.getPostUrlInfo("account.mobileCert.inquire.cert", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                if (signData.equals("0001")) {
                    // The sentinel is handed to onPostExecute unchanged.
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // The decoded text goes to onPostExecute as-is, or null if decoding could not
                // start.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Empty input means no usable reply was obtained in doInBackground.
            if (TextUtils.isEmpty(s)) {
                mobileSealInterface.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                mobileSealInterface.getResult(false, "签名验签失败", null);
            } else {
                try {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    // sub_msg is required even on success, because getString throws when it is
                    // absent.
                    String sub_msg = result.getString("sub_msg");
                    if (code.equals("0")){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SEMobileSealBean>>() {
                        }.getType();
                        // The seal array is read from sealList as text and then converted by Gson
                        // into SEMobileSealBean objects.
                        List<SEMobileSealBean> certList = gson.fromJson(result.getString("sealList"), type);
                        // A server reply of code "0" with an empty sealList is turned into a
                        // failure with the no-seal message, so the listener never gets an empty
                        // list with success.
                        if (certList.size() == 0) {
                            mobileSealInterface.getResult(false,"此用户暂无印模",null);
                        } else {
                            mobileSealInterface.getResult(true,sub_msg,certList);
                        }
                    } else {
                        mobileSealInterface.getResult(false, sub_msg,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Missing sealList or sub_msg ends here with the exception message and a null
                    // list.
                    mobileSealInterface.getResult(false, e.getMessage(), null);
                }
            }
        }
    }

    /**
     * On success imgBase64 holds the seal_img value of the first list entry. On failure it is
     * null.
     */
    public interface GetSESealTestInterface {
        void getResult(boolean is_success, String msg, String imgBase64);
    }

    /**
     * Sends the same operation and fields as IdGetSealAsyn, but keeps only one image from the
     * reply.
     */
    static class IdGetTestSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("user_id", strings[1]);
                jsonRequestInfo.put("sign_pwd", strings[2]);

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // Same operation name as IdGetSealAsyn, so the reply has the same list layout.
                String request = PostInfoUtils.getPostUrlInfo("get.eseal.byuseridandsignpwd", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                if (signData.equals("0001")) {
                    // The signing sentinel is returned unchanged so onPostExecute can report it.
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // If the reply lacks "response", the catch yields null.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (TextUtils.isEmpty(s)) {
                // Empty input covers every doInBackground failure.
                seSealTestInterface.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                seSealTestInterface.getResult(false, "签名验签失败", null);
            } else {
                try {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");
                    if (code.equals("0")){
                        // Only element 0 of list is used. For example, a list of three seals
                        // yields just the first seal_img. An empty list makes getJSONObject(0)
                        // throw, which the catch reports as failure.
                        seSealTestInterface.getResult(true,"",result.getJSONArray("list").getJSONObject(0).getString("seal_img"));
                    } else {
                        seSealTestInterface.getResult(false, sub_msg,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reports the exception's toString text with a null image.
                    seSealTestInterface.getResult(false, e.toString(), null);
                }
            }
        }
    }

    /**
     * Same shape as GetSESealInterface: a non-empty list on success, null on every failure.
     */
    public interface GetSEScanInterface {
        void getResult(boolean is_success, String msg, List<SESealBean> seSealBeanList);
    }

    /**
     * On success the third value is always an empty string, not seal data. On failure it is null.
     */
    public interface GetSEScanTosignInterface {
        void getResult(boolean is_success, String msg, String seSealBean);
    }

    /**
     * Selects a seal from a scanned code and checks the signing password in one request.
     */
    static class ScanKeyGetTosignSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The URL is read from the SDK here on the background thread, not passed by the
                // caller.
                String url = AZTPDFSignSDK.getServicLicense().getServiceUrl();
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("random_key", strings[0]);
                jsonRequestInfo.put("account", strings[1]);
                jsonRequestInfo.put("seal_code", strings[2]);
                // Keys differ from the other scan request: the password goes under sign_pswd and
                // the caller's uuid is sent, not a generated one.
                jsonRequestInfo.put("sign_pswd", strings[3]);
                jsonRequestInfo.put("uuid", strings[4]);

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The operation name both selects the seal and checks the signing password.
                String request = PostInfoUtils.getPostUrlInfo("sweep.selectSealAndCheckSignPwd", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                if (signData.equals("0001")) {
                    // Signing failure returns the sentinel with no HTTP call.
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // A missing "response" field ends in the catch and a null result.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The try wraps every branch, so any JSON error in parsing the payload still ends in
            // one failure callback.
            try {
                if (TextUtils.isEmpty(s)) {
                    seScanTosignInterface.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {
                    seScanTosignInterface.getResult(false, "签名验签失败", null);
                } else {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");

                    // Success forwards sub_msg as the message and an empty string as the third
                    // value.
                    if (code.equals("0")){
                        seScanTosignInterface.getResult(true,sub_msg,"");
                    } else {
                        seScanTosignInterface.getResult(false, sub_msg,null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                seScanTosignInterface.getResult(false, e.toString(), null);
            }
        }
    }

    /**
     * Handles the plain scan request: it sends the scanned key plus account and password and
     * returns the seal list.
     */
    static class ScanKeyGetSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The service URL comes from the SDK at run time, matching the other scan task.
                String url = AZTPDFSignSDK.getServicLicense().getServiceUrl();
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("random_key", strings[0]);
                jsonRequestInfo.put("account", strings[1]);
                // This request uses pswd, while the combined scan request uses sign_pswd.
                jsonRequestInfo.put("pswd", strings[2]);
                // A fresh UUID is generated for each request, so repeated calls never send the
                // same uuid value.
                jsonRequestInfo.put("uuid", NormalUtils.generateUUID());

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The operation name differs from the combined scan request. The wrapping and
                // signing steps are shared.
                String request = PostInfoUtils.getPostUrlInfo("sweep.saveqrcodeTokenAndCheck", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                if (signData.equals("0001")) {
                    // The sentinel is returned unchanged for onPostExecute.
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // Missing "response" ends in the catch and a null result.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    seScanInterface.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {
                    seScanInterface.getResult(false, "签名验签失败", null);
                } else {
                    // Prints the decoded payload to the log before parsing it.
                    Log.i("azt", "sweep.saveqrcodeTokenAndCheck-->" + s);
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");

                    if (code.equals("0")){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SESealBean>>() {
                        }.getType();
                        // The seals come from the sealList key here, while the user-id and
                        // id-number lookups read list.
                        List<SESealBean> certList = gson.fromJson(result.getString("sealList"), type);
                        // An empty sealList with code "0" is still reported as failure with the
                        // no-seal message.
                        if (certList.size() == 0) {
                            seScanInterface.getResult(false,"此用户暂无印模",null);
                        } else {
                            seScanInterface.getResult(true,sub_msg,certList);
                        }
                    } else {
                        seScanInterface.getResult(false, sub_msg,null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                seScanInterface.getResult(false, e.toString(), null);
            }
        }
    }

    /**
     * Shared by the user-id, comprehensive and id-number lookups through the single
     * seSealInterface slot.
     */
    public interface GetSESealInterface {
        void getResult(boolean is_success, String msg, List<SESealBean> seSealBeanList);
    }

    /**
     * Used by both getSESeal and getSESealComprehensive. The request always carries user_id and
     * sign_pwd, even when the password is empty.
     */
    static class IdGetSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("user_id", strings[1]);
                jsonRequestInfo.put("sign_pwd", strings[2]);

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The wrapped request is built and logged before signing, so the log shows it
                // without the signature.
                String postUrl = PostInfoUtils.getPostUrlInfo("get.eseal.byuseridandsignpwd", postInfo);
                Log.e(">>", "request:"+postUrl);
                String request = PostInfoUtils.getPostInfoSign(postUrl);

                // The sentinel from getPostInfoSign skips the HTTP call.
                if (request.equals("0001")) {
                    return request;
                }
                // The service's raw reply is logged next, before decoding.
                String result = HttpHelper.request(url + "?" + request, null);
                Log.e(">>","result:"+result);

                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (Exception e) {
                Log.e(">>","Exception:"+e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e(">>","onPostExecute:"+s);

            try {
                if (TextUtils.isEmpty(s)) {
                    // This task's empty-result message differs from the generic request error used
                    // by the other tasks.
                    seSealInterface.getResult(false, "服务端未返回有效数据！", null);
                } else if (s.equals("0001")) {
                    seSealInterface.getResult(false, "签名验签失败", null);
                } else {
                    Log.e(">>","onPostExecute-->" + s);
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    // A missing sub_msg throws and ends in the catch, even when code is "0".
                    String sub_msg = result.getString("sub_msg");

                    if (code.equals("0")){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SESealBean>>() {
                        }.getType();
                        // Seals are read from the list key, the same key the test-seal task reads.
                        List<SESealBean> certList = gson.fromJson(result.getString("list"), type);
                        // An empty list with code "0" becomes a failure with the no-seal message
                        // and a null list.
                        if (certList.size() == 0) {
                            seSealInterface.getResult(false,"此用户暂无印模",null);
                        } else {
                            seSealInterface.getResult(true,sub_msg,certList);
                        }
                    } else {
                        seSealInterface.getResult(false, sub_msg,null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // JSON errors reach the listener as toString text.
                seSealInterface.getResult(false, e.toString(), null);
            }
        }
    }

    /**
     * Looks up seals by person name, id number and seal type rather than by user id and password.
     */
    static class IdNumberGetSealAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                // Only the name goes through Xmlread.getFromBASE64ByteEncode. The id number and
                // seal type are sent as given.
                jsonRequestInfo.put("name", Xmlread.getFromBASE64ByteEncode(strings[1]));
                jsonRequestInfo.put("idno", strings[2]);
                jsonRequestInfo.put("seal_type", strings[3]);

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The operation name selects lookup by name and id number.
                String request = PostInfoUtils.getPostUrlInfo("get.eseal.bynameAndidnoAndtoken", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                // The signed request string is logged before the sentinel check.
                Log.e("azt","postInfo-->"+signData);
                if (signData.equals("0001")) {
                    return signData;
                }
                Log.e("azt","url-->"+url);
                // The signed string is sent as the query part of the service URL.
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                Log.e("azt","result-->"+result);
                JSONObject jsonObject = new JSONObject(result);
                // The reply is decoded and logged before being returned, so the log shows the
                // decoded payload.
                String response = AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                Log.e("azt","response-->"+response);
                return response;
            } catch (JSONException e) {
                // Only JSONException is caught here. Its message is logged and the task returns
                // null.
                Log.e("JSONException", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    // Null from doInBackground is reported as the generic request error.
                    seSealInterface.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {
                    seSealInterface.getResult(false, "签名验签失败", null);
                } else {
                    Log.i("azt","get.eseal.bynameAndidnoAndtoken-->"+s);
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");

                    if (code.equals("0")){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SESealBean>>() {
                        }.getType();
                        // Reads the list key, the same as IdGetSealAsyn, so both lookups fill the
                        // listener with SESealBean entries.
                        List<SESealBean> certList = gson.fromJson(result.getString("list"), type);
                        // An empty list is reported as failure with the no-seal message.
                        if (certList.size() == 0) {
                            seSealInterface.getResult(false,"此用户暂无印模",null);
                        } else {
                            seSealInterface.getResult(true,sub_msg,certList);
                        }
                    } else {
                        seSealInterface.getResult(false, sub_msg,null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors reach the shared seal listener as toString text.
                seSealInterface.getResult(false, e.toString(), null);
            }
        }
    }

    /**
     * On success the list is non-empty and msg is an empty string. On every failure the list is
     * null.
     */
    public interface GetSECertsInterface {
        void getResult(boolean is_success, String msg, List<SECertsBean> seCertBeanList);
    }

    /**
     * Fetches the user's certificates with user id and signing password.
     */
    static class GetSECertsAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String url = strings[0];
                JSONObject jsonRequestInfo = new JSONObject();
                jsonRequestInfo.put("user_id", strings[1]);
                jsonRequestInfo.put("sign_pwd", strings[2]);

                String postInfo = AESSignESAUtils.jiami(jsonRequestInfo.toString(),
                        AZTPDFSignSDK.getServicLicense().getAesSecretkey());

                // The operation name selects the certificate lookup. The wrapping and signing
                // pipeline is the same as in the seal tasks.
                String request = PostInfoUtils.getPostUrlInfo("get.certpfx.accountAndSignpwd", postInfo);
                String signData = PostInfoUtils.getPostInfoSign(request);
                if (signData.equals("0001")) {
                    // The sentinel skips the network call and is reported as a signature failure.
                    return signData;
                }
                String result = HttpHelper.request(url + "?" + signData, null);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(result);
                // A reply without "response" leads to the catch and a null result.
                return AESSignESAUtils.jiemi(jsonObject.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    // Null covers empty replies and every JSON or decoding failure in
                    // doInBackground.
                    seCertsInterface.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {
                    seCertsInterface.getResult(false, "签名验签失败", null);
                } else {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String sub_msg = result.getString("sub_msg");

                    if (code.equals("0")){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SECertsBean>>() {
                        }.getType();
                        // Certificates are read from the certList key and converted by Gson into
                        // SECertsBean entries.
                        List<SECertsBean> certList = gson.fromJson(result.getString("certList"), type);
                        // Code "0" with an empty certList becomes a failure with the
                        // no-certificate message.
                        if (certList.size() == 0) {
                            seCertsInterface.getResult(false,"此用户暂无证书",null);
                        } else {
                            // Success reports an empty message rather than sub_msg.
                            seCertsInterface.getResult(true,"",certList);
                        }
                    } else {
                        seCertsInterface.getResult(false, sub_msg,null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // JSON errors, including a missing certList or sub_msg, reach the listener as
                // toString text with a null list.
                seCertsInterface.getResult(false, e.toString(), null);
            }
        }
    }
}
