package com.fenmevo.data;

import java.io.Serializable;

/**
 * Where the SDK's services are and the keys it talks to them with. serviceType says which fields a
 * licence needs (ParameterCheck): 1 the e-seal service (serviceUrl, aesSecretkey, appId, appToken,
 * platPubkey, userPrikey, signType), 2 serviceUrl alone, 3 the mobile server (mobileSever, appId,
 * appToken), 4 the mobile server and the face channel service (mobileSever, authServiceUrl).
 */
public class DeployServicLicense implements Serializable {
    private int serviceType;
    private String serviceUrl;
    private String aesSecretkey;
    private String appId;
    private String appToken;
    private String platPubkey;
    private String userPrikey;
    private String signType;
    private String mobileSever;
    private String authServiceUrl;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAesSecretkey() {
        return aesSecretkey;
    }

    public void setAesSecretkey(String aesSecretkey) {
        this.aesSecretkey = aesSecretkey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getPlatPubkey() {
        return platPubkey;
    }

    public void setPlatPubkey(String platPubkey) {
        this.platPubkey = platPubkey;
    }

    /** The Base64 of the PKCS#8 private key that signs the requests. */
    public String getUserPrikey() {
        return userPrikey;
    }

    public void setUserPrikey(String userPrikey) {
        this.userPrikey = userPrikey;
    }

    /** "RSA", or the name of another signing algorithm. */
    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getMobileSever() {
        return mobileSever;
    }

    public void setMobileSever(String mobileSever) {
        this.mobileSever = mobileSever;
    }

    public String getAuthServiceUrl() {
        return authServiceUrl;
    }

    public void setAuthServiceUrl(String authServiceUrl) {
        this.authServiceUrl = authServiceUrl;
    }
}
