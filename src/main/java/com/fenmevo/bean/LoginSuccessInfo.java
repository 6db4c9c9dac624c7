/*
 * Read-only holder of the login result, with getters only: token, user id, name and id-card
 * number.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 移动服务登录（login）返回的用户信息。
 */
public class LoginSuccessInfo implements Serializable {
    private String token;
    private String userId;
    private String name;
    private String idCard;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }
}
