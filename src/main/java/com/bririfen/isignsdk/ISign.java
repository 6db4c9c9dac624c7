/*
 * Entry points of the signing service, each reporting through Callback either a map of the parsed
 * answer or the exception that stopped it. init hands over a context and the service credentials.
 * signFile and signSealFile each come in two forms, one with a proNum string and one without.
 */
package com.bririfen.isignsdk;

import android.content.Context;

import com.bririfen.isignsdk.options.SignFileOptions;
import com.bririfen.isignsdk.options.SignSealFileOptions;

import java.util.List;
import java.util.Map;

/**
 * Sdk Aosign interface
 */
public interface ISign {

    void init(Context context, String appId, String token, String accessCode, String secretKey);

    /**
     * 采集一次签名并上传
     */
    void makeSign(String identityCard, String phone, Callback<Map<String, Object>> callback);

    void discernSign(String identityCard, String phone, Callback<Map<String, Object>> callback);

    void signFile(String idCard, List<SignFileOptions> fileList, Callback<Map<String, Object>> callback);

    void signFile(String idCard, List<SignFileOptions> fileList, String proNum, Callback<Map<String, Object>> callback);

    void signSealFile(List<SignSealFileOptions> fileList, Callback<Map<String, Object>> callback);

    void signSealFile(List<SignSealFileOptions> fileList, String proNum, Callback<Map<String, Object>> callback);

    /**
     * The file is given as a single string, the same shape as the one field of
     * VerifyFileParameter.
     */
    void verifyFile(String file, Callback<Map<String, Object>> callback);
}
