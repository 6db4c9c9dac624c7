/*
 * Groups the app id, device, signer and one handwriting sample into one request body; each part is
 * set on its own, and this class checks none of them.
 */
package com.bririfen.isignsdk.parameter;

/**
 * Body of aosSign/discern.
 */
public class DiscernParameter {

    private String appId;

    private DeviceInfo deviceInfo;

    private UserInfo userInfo;

    private SignData signData;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setSignData(SignData signData) {
        this.signData = signData;
    }

}
