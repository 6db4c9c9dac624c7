/*
 * Serializable choice of signing credential, where signCertType picks one of seven sources. The
 * other fields that matter depend on that type. Type 1 uses signCertData and signCertPwd, type 3
 * easySignSafetyObject, type 4 driverSignObject, and type 6 signCertContent.
 */
package com.fenmevo.data;

import azt.com.bean.EasySignSafetyObject;

import com.fenmevo.bean.DriverSignObject;

import java.io.Serializable;

/**
 * 签章证书。signCertType（ParameterCheck）：1 PKCS#12 证书（signCertData 为其 Base64，signCertPwd 为密码），
 * 2 服务端证书，3 移动盾（easySignSafetyObject），4 外设（driverSignObject），5 按用户编号取证书，
 * 6 授权账号（signCertContent 的账号、密码和项目编号），7 其他。
 */
public class SignCert implements Serializable {
    /**
     * Defaults to 0, which is none of the types 1 to 7.
     */
    private int signCertType;
    /**
     * Base64 text of the PKCS#12 file, not raw bytes.
     */
    private String signCertData;
    private String signCertPwd;
    private EasySignSafetyObject easySignSafetyObject;
    private DriverSignObject driverSignObject;
    private SignCertContent signCertContent;

    public int getSignCertType() {
        return signCertType;
    }

    public void setSignCertType(int signCertType) {
        this.signCertType = signCertType;
    }

    public String getSignCertData() {
        return signCertData;
    }

    public void setSignCertData(String signCertData) {
        this.signCertData = signCertData;
    }

    public String getSignCertPwd() {
        return signCertPwd;
    }

    public void setSignCertPwd(String signCertPwd) {
        this.signCertPwd = signCertPwd;
    }

    public EasySignSafetyObject getEasySignSafetyObject() {
        return easySignSafetyObject;
    }

    public void setEasySignSafetyObject(EasySignSafetyObject easySignSafetyObject) {
        this.easySignSafetyObject = easySignSafetyObject;
    }

    public DriverSignObject getDriverSignObject() {
        return driverSignObject;
    }

    public void setDriverSignObject(DriverSignObject driverSignObject) {
        this.driverSignObject = driverSignObject;
    }

    public SignCertContent getSignCertContent() {
        return signCertContent;
    }

    public void setSignCertContent(SignCertContent signCertContent) {
        this.signCertContent = signCertContent;
    }
}
