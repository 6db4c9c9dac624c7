/*
 * Serializable holder for one person's seal: identifiers, certificate and pfx strings, seal
 * attributes, and image data as Base64 text or raw bytes. Fields and accessors are declared in
 * mixed order, which Java allows. seal_type is the only field with a default, "2", and two
 * accessor pairs read and write it.
 */
package com.fenmevo.bean;

import java.io.Serializable;

// 刷脸获取印章信息
public class SESealBean implements Serializable {

    private String uuid;
    private String cer_data;// 印章cert，根据此值生成生成pfx证书上传（如果人员未接入云签通此项返回null）
    private String cert_type;// 证书类型
    /**
     * Stays "2" unless a setter replaces it; passing null to either setter clears it to null.
     */
    private String seal_type = "2";// 印章类型（如果人员未接入云签通此项返回null）

    public String getCer_data() {
        return cer_data;
    }

    public void setCer_data(String cer_data) {
        this.cer_data = cer_data;
    }

    /**
     * Reads the same field as getSealType, so each accessor pair sees writes made through the
     * other.
     */
    public String getSeal_type() {
        return seal_type;
    }

    public void setSeal_type(String seal_type) {
        this.seal_type = seal_type;
    }

    private String seal_data_img;// 印章法人签名图片（如果本机构未接入云签通此项返回null）

    public String getSeal_data_img() {
        return seal_data_img;
    }

    public void setSeal_data_img(String seal_data_img) {
        this.seal_data_img = seal_data_img;
    }

    private String cert_dn;// dn语句
    private String seal_id;// 人员印章ID：配置为空: translateBoolean
    private String img_data;// 印章图片：配置为空: translateBoolean
    /**
     * pfx_data and pfx_pswd are plain strings; nothing in this class decodes them or checks one
     * against the other.
     */
    private String pfx_data;// 加密证书字符串
    private String pfx_pswd;// 加密证书密码

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSeal_id() {
        return seal_id;
    }

    public void setSeal_id(String seal_id) {
        this.seal_id = seal_id;
    }

    public String getImg_data() {
        return img_data;
    }

    public void setImg_data(String img_data) {
        this.img_data = img_data;
    }

    public String getPfx_data() {
        return pfx_data;
    }

    public void setPfx_data(String pfx_data) {
        this.pfx_data = pfx_data;
    }

    public String getPfx_pswd() {
        return pfx_pswd;
    }

    public void setPfx_pswd(String pfx_pswd) {
        this.pfx_pswd = pfx_pswd;
    }

    /**
     * Raw bytes kept apart from the Base64 seal_img; neither is derived from the other in this
     * class.
     */
    private byte[] seal_bit;// 离线印章流
    private String seal_name;// --云签通印章名称：配置为空: translateBoolean
    private String seal_code;// --云签通印章编号：配置为空: translateBoolean
    /**
     * The int seal attributes default to 0 when unset.
     */
    private int seal_format;// --云签通印章样式：配置为空: translateBoolean
    private String seal_data;// --云签通印章数据：配置为空: translateBoolean
    private int seal_width;// --云签通印章宽度：配置为空: translateBoolean
    private int seal_height;// --云签通印章高度：配置为空: translateBoolean

    public byte[] getSeal_bit() {
        return seal_bit;
    }

    /**
     * Stores the caller's array reference, not a copy, so later writes to that array show through
     * getSeal_bit.
     */
    public void setSeal_bit(byte[] seal_bit) {
        this.seal_bit = seal_bit;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }

    public String getSeal_code() {
        return seal_code;
    }

    public void setSeal_code(String seal_code) {
        this.seal_code = seal_code;
    }

    public int getSeal_format() {
        return seal_format;
    }

    public void setSeal_format(int seal_format) {
        this.seal_format = seal_format;
    }

    public String getSeal_data() {
        return seal_data;
    }

    public void setSeal_data(String seal_data) {
        this.seal_data = seal_data;
    }

    public int getSeal_width() {
        return seal_width;
    }

    public void setSeal_width(int seal_width) {
        this.seal_width = seal_width;
    }

    public int getSeal_height() {
        return seal_height;
    }

    public void setSeal_height(int seal_height) {
        this.seal_height = seal_height;
    }

    /**
     * Alias of getSeal_type over the same field.
     */
    public String getSealType() {
        return seal_type;
    }

    public void setSealType(String seal_type) {
        this.seal_type = seal_type;
    }

    /**
     * Held as Base64 text; this class does no decoding.
     */
    private String seal_img;// 印模图片数据Base64字符串

    public String getSeal_img() {
        return seal_img;
    }

    public void setSeal_img(String seal_img) {
        this.seal_img = seal_img;
    }

    public String getCert_name() {
        return cert_name;
    }

    public void setCert_name(String cert_name) {
        this.cert_name = cert_name;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    /**
     * Declared after its accessors, which Java allows because a field's position does not affect
     * methods that use it.
     */
    private String cert_name;//证书名称
    public String getCert_dn() {
        return cert_dn;
    }

    public void setCert_dn(String cert_dn) {
        this.cert_dn = cert_dn;
    }
}
