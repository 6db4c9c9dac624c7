/*
 * Holds the request parameters for obtaining a seal impression: identity data, account and seal
 * credentials, certificate fields and text-rendering options. Every member is a plain field with a
 * getter and setter, and the class has no logic of its own. The constructor chosen fixes
 * getSealMark: the no-argument, id and id-plus-password constructors set 0, and the name,
 * id-number and seal-type constructor sets 1. setGetSealMark can change the mark afterwards.
 * Rendering options start at style "0", size 50, black and a "yyyy-MM-dd" date pattern until a
 * setter replaces them.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 获取印模信息类
 */

public class SealImgContent implements Serializable {
    private String user_name;  //姓名
    private String user_idNumber; //身份证号
    private String user_id; //个人用户的UUMS账户
    private String user_pwd; //个人用户的UUMS密码
    /**
     * Every constructor assigns this mark explicitly, so the value depends on which constructor
     * built the object until setGetSealMark overrides it.
     */
    private int getSealMark; //0 使用UUMS账号密码生成印模  1 个人/政府个人 使用id和姓名生成的印模

    private String seal_nature;

    private String seal_code;  //印章编号
    private String account;   //账号
    private String sign_pwd; //印章使用密码
    private String name;  //姓名
    private String uums_user_id; //注册账号
    private String cert; //证书
    private String seal_format; //印章样式

    private String cert_nature; //证书性质 0 SHA1  1 国密/TSM
    private String token;    //关联单位账号  TSM证书时  必传
    private String use_user_id;  //主办单位id    TSM证书时  必传

    private String use_uums_user_id;  //主办单位账号id  TSM证书时  必传
    private String card_id;  //证书介质id        TSM证书时  必传
    private DataApplication dataApplication;  //签署属性

    private String get_type; //印章获取方式 0 根据账号密码，1 根据账号密码印章号 ，2 根据账号、印章号、使用密码，3 根据账号印章号，使用者ID（自然人时再使用）,4 根据印章号印章id（不使用账号密码）,5 管理员通道获取印章

    private String user_type; //自然人(0)和政府(1)个人 默认0 ，政府个人传1
    /**
     * Kept as a String, so "0" and "1" are text values. The three-argument constructor overwrites
     * this default with its own argument.
     */
    private String sealType = "0";  //获取印模样式 0,文字，1图片
    private int fontSize = 50; //文字印模大小 默认50
    private String fontColor = "#000000"; //修改字体颜色，默认#000000黑色

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Declared below its accessors, but it is still initialized before any constructor body runs,
     * so a new object returns "yyyy-MM-dd".
     */
    private String dateFormat  = "yyyy-MM-dd"; //设置日期格式

    /**
     * Mark 0 with user_id and user_pwd left null until their setters are called.
     */
    public SealImgContent() {
        getSealMark = 0;
    }

    /**
     * Mark 0 with only the account id; user_pwd stays null.
     */
    public SealImgContent(String user_id) {
        this.user_id = user_id;
        getSealMark = 0;
    }

    public SealImgContent(String user_id, String user_pwd) {
        this.user_id = user_id;
        this.user_pwd = user_pwd;
        getSealMark = 0;
    }

    public String getCert_nature() {
        return cert_nature;
    }

    public void setCert_nature(String cert_nature) {
        this.cert_nature = cert_nature;
    }

    public String getSeal_format() {
        return seal_format;
    }

    public void setSeal_format(String seal_format) {
        this.seal_format = seal_format;
    }

    /**
     * The only constructor that sets mark 1 and replaces sealType; user_id and user_pwd stay null.
     * For example, new SealImgContent(name, idNumber, "1") gives getGetSealMark() == 1 and
     * getSealType() equal to "1".
     */
    public SealImgContent(String user_name, String user_idNumber, String sealType) {
        this.user_name = user_name;
        this.user_idNumber = user_idNumber;
        this.sealType = sealType;
        getSealMark = 1;
    }

    public String getSeal_code() {
        return seal_code;
    }

    public void setSeal_code(String seal_code) {
        this.seal_code = seal_code;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSign_pwd() {
        return sign_pwd;
    }

    public void setSign_pwd(String sign_pwd) {
        this.sign_pwd = sign_pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUums_user_id() {
        return uums_user_id;
    }

    public void setUums_user_id(String uums_user_id) {
        this.uums_user_id = uums_user_id;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUse_user_id() {
        return use_user_id;
    }

    public void setUse_user_id(String use_user_id) {
        this.use_user_id = use_user_id;
    }

    public String getUse_uums_user_id() {
        return use_uums_user_id;
    }

    public void setUse_uums_user_id(String use_uums_user_id) {
        this.use_uums_user_id = use_uums_user_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public DataApplication getDataApplication() {
        return dataApplication;
    }

    public void setDataApplication(DataApplication dataApplication) {
        this.dataApplication = dataApplication;
    }

    public String getGet_type() {
        return get_type;
    }

    public void setGet_type(String get_type) {
        this.get_type = get_type;
    }

    public String getSeal_nature() {
        return seal_nature;
    }

    public void setSeal_nature(String seal_nature) {
        this.seal_nature = seal_nature;
    }

    public int getGetSealMark() {
        return getSealMark;
    }

    /**
     * Replaces the mark chosen by the constructor. Nothing here checks that the fields needed by
     * the new mark are filled.
     */
    public void setGetSealMark(int getSealMark) {
        this.getSealMark = getSealMark;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_idNumber() {
        return user_idNumber;
    }

    public void setUser_idNumber(String user_idNumber) {
        this.user_idNumber = user_idNumber;
    }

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

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Stored as given with no range applied, so zero or negative sizes pass through unchanged.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}
