/*
 * Mutable bean holding two sets of credentials: three user_* values and three auth* values, each
 * with a plain getter and setter that stores or returns the value unchanged. No field is checked
 * or derived from another, so setters can run in any order, and fields never set stay null. Being
 * Serializable, the whole object can be written out by Java serialization.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 签章证书的账号信息：证书服务的用户编号、密码和类型，以及移动印章服务的授权账号、密码和项目编号。
 */
public class SignCertContent implements Serializable {
    private String user_id;
    private String user_pwd;
    private String user_type;
    /**
     * Second group, set and read independently of the user_* fields above.
     */
    private String authAccount;
    private String authPassword;
    private String authProjectNo;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    public String getAuthProjectNo() {
        return authProjectNo;
    }

    public void setAuthProjectNo(String authProjectNo) {
        this.authProjectNo = authProjectNo;
    }
}
