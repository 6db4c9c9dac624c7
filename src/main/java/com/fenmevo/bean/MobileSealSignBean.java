/*
 * One seal impression from sealList. Every field has a getter only, except sealUserImg, which has
 * only a setter.
 */
package com.fenmevo.bean;

/**
 * 签章印模（sealList）：userCertType 2 为已启用手机盾的印模；sealImg 为印模图片的 Base64。
 */
public class MobileSealSignBean {
    private String userCertType;
    private String sealType;
    private String applyId;
    private String sealName;
    private String sealImg;
    /**
     * Raw image bytes, unlike sealImg, which is Base64 text.
     */
    private byte[] sealUserImg;

    public String getUserCertType() {
        return userCertType;
    }

    public String getSealType() {
        return sealType;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealImg() {
        return sealImg;
    }

    public void setSealUserImg(byte[] sealUserImg) {
        this.sealUserImg = sealUserImg;
    }
}
