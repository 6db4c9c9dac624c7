/*
 * Request body that gives the credentials and the signer once at the top level, followed by a list
 * of Item entries. Each Item carries its own app id, signer, device and sample, and the whole list
 * is attached in one setList call.
 */
package com.bririfen.isignsdk.parameter;

import java.util.List;

/**
 * Body of aosSign/uploadList: the service credentials, the signer and one item per sample.
 */
public class UploadListParameter {

    private String accessCode;

    private String appId;

    private String secretKey;

    private String idCard;

    private UserInfo userInfo;

    private List<Item> list;

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * An Item has the same four parts as DiscernParameter, so one sample is described the same way
     * in both bodies.
     */
    public static class Item {

        /**
         * Set apart from the top-level appId; nothing in this class keeps the two equal.
         */
        private String appId;

        private UserInfo userInfo;

        private DeviceInfo deviceInfo;

        private SignData signData;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public void setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setSignData(SignData signData) {
            this.signData = signData;
        }
    }
}
