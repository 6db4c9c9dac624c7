/*
 * Queries the server for a user's seals and asks the server to sign a hash, reporting each outcome
 * to a caller-supplied callback. sealManagerQuery checks the seal settings held by the SDK, builds
 * a JSON body whose required fields depend on get_type, and passes it to getSSLRequest.
 * encryptorsign builds a signing body and passes it to getEncryptorsignRequest. Both paths run an
 * AsyncTask. Its doInBackground passes the body through jiami, signs the post parameters, posts
 * them and runs the reply's "response" field through jiemi. Its onPostExecute turns empty,
 * network-error and "0001" results into failure messages before it parses code, sub_msg and the
 * payload. The seal query keeps its callback in a static field, while the signing task holds its
 * callback per instance.
 */
package com.fenmevo.tool.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import azt.com.tools.InfoCheckUtils;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.DataApplication;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.data.SealImgContent;
import com.fenmevo.tool.TimeUtils;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signverify.AESSignESAUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 印章管理的网络请求类
 */
public class SEManagerAsyncTaskTools {

    /**
     * Listener for the seal query. Each sealManagerQuery call replaces it, and a ManagerBaseAsyn
     * reads whichever listener is current when it finishes.
     */
    private static GetSESealInterface seSealInterface;

    /**
     * biz is the plain JSON body and serviceName the method name; they become par[0] and par[1].
     * seSealInterface must already be set, because onPostExecute reads it with no null check.
     */
    public static void getSSLRequest(String biz, String serviceName) {
        ManagerBaseAsyn managerBaseAsyn = new ManagerBaseAsyn();
        managerBaseAsyn.execute(biz, serviceName);
    }

    static class ManagerBaseAsyn extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... par) {
            // The service URL and AES key are read from the SDK license on every request, so a
            // license change applies to the next task.
            String url = AZTPDFSignSDK.getServicLicense().getServiceUrl();
            Log.e(">>","url："+url);
            try {
                String biz = AESSignESAUtils.jiami(par[0], AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                String postUrlParm = PostInfoUtils.getPostUrlInfo(par[1], biz);
                String mpostInfoSign = PostInfoUtils.getPostInfoSign(postUrlParm);
                // The "0001" result from getPostInfoSign is returned unchanged and nothing is
                // sent, so onPostExecute can report it as a signature failure.
                if (mpostInfoSign.equals("0001")) {
                    return mpostInfoSign;
                }
                String value = HttpHelper.requestBody(url,mpostInfoSign);
                // An empty HTTP body becomes HttpHelper.NETWORK_ERROR. A body with no "response"
                // key throws JSONException and ends with null.
                if (!TextUtils.isEmpty(value)) {
                    JSONObject object = new JSONObject(value);
                    String resp = object.getString("response");
                    return AESSignESAUtils.jiemi(resp, AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                } else {
                    return HttpHelper.NETWORK_ERROR;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A null result is reported by onPostExecute as the generic data request error.
                return null;
            }
        }

        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);
            try {
                // The checks run in this order because TextUtils.isEmpty handles null. The
                // sentinel strings are tested before the JSON parse because they are not JSON.
                if (TextUtils.isEmpty(s)) {
                    seSealInterface.getResult(false, "数据请求错误", null);
                    return;
                }
                if (s.equals(HttpHelper.NETWORK_ERROR)) {
                    seSealInterface.getResult(false, "网络请求失败或服务异常！", null);
                    return;
                }
                if (s.equals("0001")) {
                    seSealInterface.getResult(false, "签名验签失败", null);
                    return;
                }
                // The decrypted reply must carry both code and sub_msg. If either is missing,
                // getString throws and the exception text goes to the callback.
                JSONObject jsonObject = new JSONObject(s);
                String code = jsonObject.getString("code");
                String sub_msg = jsonObject.getString("sub_msg");
                // Only code "0" counts as success; any other code forwards sub_msg as the failure
                // message.
                if (code.equals("0")) {// 成功
                    String listStr = jsonObject.getString("list");
                    Gson gson = new Gson();
                    // "list" is read as a JSON string and turned into SESealBean objects by Gson.
                    // For example, "[]" yields size 0, which is reported as a failure saying the
                    // user has no seal image.
                    List<SESealBean> seSealBeans = gson.fromJson(listStr, new TypeToken<List<SESealBean>>() {
                    }.getType());
                    if (seSealBeans.size() == 0) {
                        seSealInterface.getResult(false, "此用户暂无印模", null);
                    } else {
                        seSealInterface.getResult(true, sub_msg, seSealBeans);
                    }
                } else {// 失败
                    seSealInterface.getResult(false, sub_msg, null);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                seSealInterface.getResult(false, e.toString(), null);
            }

        }
    }

    /**
     * b is the success flag and info the message; sedata is non-null only on success with at least
     * one seal.
     */
    public interface GetSESealInterface {
        void getResult(boolean b, String info, List<SESealBean> sedata);
    }

    /*****************************印章管理**********************************/

    public static void sealManagerQuery(GetSESealInterface sedaInterface) {
        // The callback is stored first because the checks below report through the static field,
        // as does the task started later.
        seSealInterface = sedaInterface;
        SealImgContent sealImgContent = AZTPDFSignSDK.getSignSealImg().getSealImgContent();
        // Both seal type and get_type must be non-empty. get_type must also be an integer string
        // for the parseInt below.
        if (sealImgContent == null || InfoCheckUtils.checkEmpty(sealImgContent.getSealType(), sealImgContent.getGet_type())) {
            seSealInterface.getResult(false, "参数配置有误", null);
            return;
        }
        try {
            int get_type = Integer.parseInt(sealImgContent.getGet_type());
            JSONObject sealManagerBiz = new JSONObject();
            sealManagerBiz.put("get_type", get_type);
            sealManagerBiz.put("seal_type", sealImgContent.getSealType());
            sealManagerBiz.put("seal_nature", sealImgContent.getSeal_nature());
            // seal_format is always sent as "1", whatever the settings say.
            sealManagerBiz.put("seal_format", "1");
            sealManagerBiz.put("cert_nature", sealImgContent.getCert_nature());
            JSONObject get_info = new JSONObject();
            // The required fields depend on get_type: 1 needs seal_code, 2 needs account and
            // sign_pwd, 3 needs name and card_id, and 4 or 8 need user_id. Other values skip the
            // check. For example, get_type "2" with an empty sign_pwd reports an error and sends
            // nothing.
            switch (get_type) {
                case 1: {
                    if (InfoCheckUtils.checkEmpty(sealImgContent.getSeal_code())) {
                        seSealInterface.getResult(false, "参数配置有误！缺少Seal_code", null);
                        return;
                    }
                }
                break;
                case 2: {
                    if (InfoCheckUtils.checkEmpty(sealImgContent.getAccount(), sealImgContent.getSign_pwd())) {
                        seSealInterface.getResult(false, "参数配置有误！缺少account或signPwd", null);
                        return;
                    }
                }
                break;
                case 3: {
                    if (InfoCheckUtils.checkEmpty(sealImgContent.getName(), sealImgContent.getCard_id())) {
                        seSealInterface.getResult(false, "参数配置有误！缺少name或card_id", null);
                        return;
                    }
                }
                break;
                case 4:
                case 8: {
                    if (InfoCheckUtils.checkEmpty(sealImgContent.getUser_id())) {
                        seSealInterface.getResult(false, "参数配置有误,缺少User_id", null);
                        return;
                    }
                }
                break;
            }
            // Every non-null field is copied into get_info whatever the get_type, so the body can
            // carry more fields than the chosen type requires.
            if (sealImgContent.getAccount() != null)//用户名称
            {
                get_info.put("account", sealImgContent.getAccount());
            }
            if (sealImgContent.getName() != null)//证件名称
            {
                get_info.put("name", sealImgContent.getName());
            }
            if (sealImgContent.getSeal_code() != null)//印章标识码
            {
                get_info.put("seal_code", sealImgContent.getSeal_code());
            }
            // Putting account again replaces the entry with the same value.
            if (sealImgContent.getAccount() != null)//用户名称
            {
                get_info.put("account", sealImgContent.getAccount());
            }
            if (sealImgContent.getSign_pwd() != null)//签名密码
            {
                get_info.put("sign_pwd", sealImgContent.getSign_pwd());
            }
            if (sealImgContent.getCard_id() != null)//证件号
            {
                get_info.put("card_id", sealImgContent.getCard_id());
            }
            if (sealImgContent.getUser_id() != null)//用户ID
            {
                get_info.put("user_id", sealImgContent.getUser_id());
            }
            if (sealImgContent.getUse_user_id() != null)//用户编号
            {
                get_info.put("uums_user_id", sealImgContent.getUse_user_id());
            }
            if (sealImgContent.getToken() != null)//登录凭证
            {
                get_info.put("token", sealImgContent.getToken());
            }
            // getUse_user_id is sent under both "uums_user_id" and "use_user_id".
            if (sealImgContent.getUse_user_id() != null)//用户编号
            {
                get_info.put("use_user_id", sealImgContent.getUse_user_id());
            }
            if (sealImgContent.getUse_uums_user_id() != null)//平台标示（UUMS）
            {
                get_info.put("use_uums_user_id", sealImgContent.getUse_uums_user_id());
            }
            sealManagerBiz.put("get_info", get_info);

            DataApplication dataApplication = AZTPDFSignSDK.getSignSealImg().getSealImgContent().getDataApplication();
            // The application block is added only when an app ID is set. With org.json, a null
            // remarks leaves that key out.
            if (dataApplication != null && dataApplication.getAppId() != null) {
                // 外层应用信息
                JSONObject application = new JSONObject();
                application.put("appId", dataApplication.getAppId());
                application.put("remarks", dataApplication.getRemarks());
                sealManagerBiz.put("application", application);
            }

            // The trimmed JSON text goes out under service "get.eseal.composite". The result
            // arrives later through seSealInterface.
            getSSLRequest(sealManagerBiz.toString().trim(), "get.eseal.composite");
        } catch (JSONException e) {
            e.printStackTrace();
            seSealInterface.getResult(false, "JSONException", null);
        }

    }


    /**
     * 请求服务端签名，结果通过回调返回
     *
     * @param hashing 待签名数据
     */
    public static void encryptorsign(GetEncryptorsignInterface seSealInterface, SESealBean sesdbean, String hashing) {
        AZTPDFSignSDK.getSignSealImg().getSealImgContent();
        try {
            JSONObject jsBiz = new JSONObject();
            jsBiz.put("seal_code", sesdbean.getSeal_code());
            jsBiz.put("sign_data", hashing);
            // The digest name is chosen from the seal's certificate type, so the server hashes to
            // match the key algorithm.
            jsBiz.put("digest_alg", getDigest(sesdbean.getCert_type()));
            jsBiz.put("use_tsa", "0");
            // use_tsa and is_p7 are fixed string flags, "0" and "1", sent on every signing
            // request.
            jsBiz.put("is_p7", "1");
            // sign_time is the text from TimeUtils.getESASendTime with "Z" appended.
            jsBiz.put("sign_time", TimeUtils.getESASendTime() + "Z");
            // The listener goes into the task's constructor, so each signing request reports to
            // its own caller.
            getEncryptorsignRequest(seSealInterface, jsBiz.toString().trim(), "eseal.sign.encryptorsign");
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build failure is reported at once on the calling thread, and no task is
            // started.
            seSealInterface.getResult(false, "JSONException", null);
        }
    }

    public static final String SM3 = "SM3";
    public static final String SM2 = "SM2";
    public static final String RSA = "RSA";
    public static final String SHA256 = "SHA256";

    /**
     * The match ignores case: SM2 maps to SM3, RSA to SHA256, and anything else falls back to SM3.
     * For example, "rsa" gives "SHA256" and "ECC" gives "SM3". A null cert_type throws
     * NullPointerException at equalsIgnoreCase.
     */
    public static String getDigest(String cert_type) {
        String ret;
        if (cert_type.equalsIgnoreCase(SM2)) {
            ret = SM3;
        } else if (cert_type.equalsIgnoreCase(RSA)) {
            ret = SHA256;
        } else {
            ret = SM3;
        }
        return ret;
    }

    /**
     * signValue holds the server's sign_value on success. On a non-zero code it holds sub_msg.
     */
    public interface GetEncryptorsignInterface {
        void getResult(boolean b, String info, String signValue);
    }

    public static void getEncryptorsignRequest(GetEncryptorsignInterface seSealInterface, String biz, String serviceName) {
        // A new task is made for each call, since an AsyncTask instance can be executed only once.
        EncryptorsignAsyn encryptorsignAsyn = new EncryptorsignAsyn(seSealInterface);
        encryptorsignAsyn.execute(biz, serviceName);
    }


    /**
     * Uses the same request pipeline as ManagerBaseAsyn; only the payload it reads from the reply
     * differs.
     */
    public static class EncryptorsignAsyn extends AsyncTask<String, Void, String> {
        /**
         * Set once in the constructor, so later requests cannot redirect this task's result.
         */
        private GetEncryptorsignInterface seSealInterface;

        public EncryptorsignAsyn(GetEncryptorsignInterface sedaInterface) {
            this.seSealInterface = sedaInterface;
        }

        @Override
        protected String doInBackground(String... par) {
            String url = AZTPDFSignSDK.getServicLicense().getServiceUrl();
            Log.e(">>","url："+url);
            try {
                String biz = AESSignESAUtils.jiami(par[0], AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                String postUrlParm = PostInfoUtils.getPostUrlInfo(par[1], biz);
                String mpostInfoSign = PostInfoUtils.getPostInfoSign(postUrlParm);
                if (mpostInfoSign.equals("0001")) {
                    return mpostInfoSign;
                }
                String value = HttpHelper.requestBody(url, mpostInfoSign);
                if (!TextUtils.isEmpty(value)) {
                    JSONObject object = new JSONObject(value);
                    String resp = object.getString("response");
                    return AESSignESAUtils.jiemi(resp, AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                } else {
                    return HttpHelper.NETWORK_ERROR;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);

            try {
                if (TextUtils.isEmpty(s)) {
                    seSealInterface.getResult(false, "数据请求错误", null);
                    return;
                }
                if (s.equals(HttpHelper.NETWORK_ERROR)) {
                    seSealInterface.getResult(false, "网络请求失败或服务异常！", null);
                    return;
                }
                if (s.equals("0001")) {
                    seSealInterface.getResult(false, "签名验签失败", null);
                    return;
                }
                JSONObject jsonObject = new JSONObject(s);
                String code = jsonObject.getString("code");
                String sub_msg = jsonObject.getString("sub_msg");
                if (code.equals("0")) {// 成功
                    // getString throws when sign_value is absent, so that case ends in the
                    // JSONException branch and not the else below.
                    String sign_value = jsonObject.getString("sign_value");
                    if (sign_value != null) {
                        seSealInterface.getResult(true, sub_msg, sign_value);
                    } else {
                        seSealInterface.getResult(false, sub_msg, null);
                    }
                } else {// 失败
                    // On failure, sub_msg is passed as both the message and the signValue
                    // argument.
                    seSealInterface.getResult(false, sub_msg, sub_msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                seSealInterface.getResult(false, e.toString(), null);
            }

        }
    }
}
