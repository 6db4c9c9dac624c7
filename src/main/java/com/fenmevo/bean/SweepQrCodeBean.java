/*
 * Settings for one QR scan: which kind of code is expected and the login used for it.
 */
package com.fenmevo.bean;

/**
 * 扫码设置：qrScanType 1 扫电子印章二维码，2 扫 PC 端签章/撤章二维码（0 为未设置）；
 * account、password 为扫码登录用的账号和密码。
 */
public class SweepQrCodeBean {
    /**
     * Defaults to 0, so a new bean counts as unset until setQrScanType is called with 1 or 2.
     */
    private int qrScanType;
    private String account;
    private String password;

    public int getQrScanType() {
        return qrScanType;
    }

    public void setQrScanType(int qrScanType) {
        this.qrScanType = qrScanType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
