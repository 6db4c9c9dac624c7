package com.bririfen.isignsdk;

import android.content.Context;

/**
 * Sdk Aosign Factory
 */
public class ISignFactory {

    /**
     * 创建ISign对象
     *
     * @param context    上下文
     * @param appId      智能签名业务申请的APPID
     * @param token      智能签名服务调用的token
     * @param accessCode 智能签名业务申请的ACCESSCODE
     * @param secretKey  智能签名业务申请的SECRETKEY
     * @return ISign
     */
    public static ISign createISign(Context context, String appId, String token, String accessCode, String secretKey) {
        // The returned object is already initialised, so callers never see an ISignImpl whose
        // fields are still unset.
        ISignImpl iSign = new ISignImpl();
        iSign.init(context, appId, token, accessCode, secretKey);
        return iSign;
    }

    /**
     * 创建ISign对象，不带token、ACCESSCODE及SECRETKEY
     *
     * @param context 上下文
     * @param appId   智能签名业务申请的APPID
     * @return ISign
     */
    public static ISign createISign(Context context, String appId) {
        // A null token means the shared HTTP client adds no token header, and accessCode and
        // secretKey are left null in upload requests.
        return createISign(context, appId, null, null, null);
    }

}
