package com.bririfen.isignsdk.parameter;

/**
 * The signer: ID card number and phone.
 */
public class UserInfo {

    private String idCard;

    private String phone;

    public UserInfo(String idCard, String phone) {
        this.idCard = idCard;
        this.phone = phone;
    }

}
