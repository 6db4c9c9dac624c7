/*
 * Serializable bundle of what a mobile-seal request needs, so it can be put into an intent extra
 * as one object. It pairs the server address, login token, user id and authorised account with the
 * device seal currently being applied for or changed. Only some fields have getters; name and
 * idcard can only be set.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 移动印章请求用到的用户信息：服务地址、登录的 token 与用户编号、授权账号，以及正在操作的设备印章。
 */
public class MobileInfoBean implements Serializable {
    private String serverUrl;
    private String token;
    private String userId;
    private String name;
    private String idcard;
    private String authAccount;
    private String authPassword;
    /**
     * MobileSealBean is Serializable, which keeps this whole class serializable.
     */
    private MobileSealBeanS.MobileSealBean mobileSealBean;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAuthAccount() {
        return authAccount;
    }

    public void setAuthAccount(String authAccount) {
        this.authAccount = authAccount;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public MobileSealBeanS.MobileSealBean getMobileSealBean() {
        return mobileSealBean;
    }

    public void setMobileSealBean(MobileSealBeanS.MobileSealBean mobileSealBean) {
        this.mobileSealBean = mobileSealBean;
    }
}
