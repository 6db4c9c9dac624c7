/*
 * Serializable holder for a downloaded certificate, its seal data and the response's code and
 * message fields. Every field is a String, including numeric-looking values such as seal height,
 * width, type and format, so callers must parse them. The class performs no checks.
 */
package com.fenmevo.bean;

import java.io.Serializable;

public class SEMobileCertBean implements Serializable {

	/**
	 * 云签通手机印章下载
	 */
	private String cert_id;// // 证书编号：配置为空: translateBoolean
	/**
	 * Held as a String here, but as the int certNature in SEMobileSealBean.
	 */
	private String cert_nature;// 证书性质：配置为空: translateBoolean
	private String cert_type;// --证书类型：配置为空: translateBoolean
	private String associater_id;// 证书关系人证件号码：配置为空: translateBoolean
	private String cert_dn;// 证书DN主题字段：配置为空: translateBoolean
	private String cert_cn;// 证书CN主题字段：配置为空: translateBoolean
	/**
	 * The only underscored field whose accessors drop the underscore style: getCertAlgm and
	 * setCertAlgm rather than getCert_algm.
	 */
	private String cert_algm;// 秘钥算法
	private String seal_data;// --云签通印章数据：配置为空: translateBoolean
	private String seal_img;// --云签通印章印模：配置为空: translateBoolean
	private String seal_type;// --云签通印章类型：配置为空: translateBoolean
	private String seal_name;// --云签通印章名称：配置为空: translateBoolean
	private String seal_code;// --云签通印章编号：配置为空: translateBoolean
	/**
	 * Kept as text here, while SEMobileSealBean and SESealBean hold seal height and width as int,
	 * so moving values between them needs parsing, which fails on non-numeric text.
	 */
	private String seal_height;// --云签通印章高度：配置为空: translateBoolean
	private String seal_width;// --云签通印章宽度：配置为空: translateBoolean
	private String seal_format;// --云签通印章样式：配置为空: translateBoolean
	private String seal_data_img;// --云签通印章法人签字图片：配置为空: translateBoolean
	private String keyPassword;// --私钥密码
	/**
	 * Certificate data kept as a single String; nothing in this class decodes it.
	 */
	private String cer_data;// --导出的pfx证书文件：配置为空: translateBoolean
	/**
	 * code with msg, and sub_code with sub_msg, are two separate pairs; nothing in this class
	 * links them or reads them.
	 */
	private String code;// --错误码：配置为空: translateBoolean
	private String msg;// --错误信息：配置为空: translateBoolean
	private String sub_code;// --错误码：配置为空: translateBoolean
	private String sub_msg;// --错误信息：配置为空: translateBoolean

	/**
	 * Accessor pairs follow the underscored field names, e.g. getCert_id and setCert_id for
	 * cert_id, and none of them trims, copies or validates.
	 */
	public String getCert_id() {
		return cert_id;
	}

	public void setCert_id(String cert_id) {
		this.cert_id = cert_id;
	}

	public String getAssociater_id() {
		return associater_id;
	}

	public void setAssociater_id(String associater_id) {
		this.associater_id = associater_id;
	}

	public String getCertAlgm() {
		return cert_algm;
	}

	public void setCertAlgm(String cert_algm) {
		this.cert_algm = cert_algm;
	}

	public String getSeal_img() {
		return seal_img;
	}

	public void setSeal_img(String seal_img) {
		this.seal_img = seal_img;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCer_data() {
		return cer_data;
	}

	public void setCer_data(String cer_data) {
		this.cer_data = cer_data;
	}

	public String getCert_type() {
		return cert_type;
	}

	public void setCert_type(String cert_type) {
		this.cert_type = cert_type;
	}

	/**
	 * Returns the raw text, or null if the field was never set.
	 */
	public String getSeal_height() {
		return seal_height;
	}

	public void setSeal_height(String seal_height) {
		this.seal_height = seal_height;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSeal_name() {
		return seal_name;
	}

	public void setSeal_name(String seal_name) {
		this.seal_name = seal_name;
	}

	public String getSub_msg() {
		return sub_msg;
	}

	public void setSub_msg(String sub_msg) {
		this.sub_msg = sub_msg;
	}

	public String getSub_code() {
		return sub_code;
	}

	public void setSub_code(String sub_code) {
		this.sub_code = sub_code;
	}

	public String getSeal_code() {
		return seal_code;
	}

	public void setSeal_code(String seal_code) {
		this.seal_code = seal_code;
	}

	public String getSeal_data() {
		return seal_data;
	}

	public void setSeal_data(String seal_data) {
		this.seal_data = seal_data;
	}

	public String getSeal_format() {
		return seal_format;
	}

	public void setSeal_format(String seal_format) {
		this.seal_format = seal_format;
	}

	public String getSeal_width() {
		return seal_width;
	}

	public void setSeal_width(String seal_width) {
		this.seal_width = seal_width;
	}

	public String getSeal_type() {
		return seal_type;
	}

	public void setSeal_type(String seal_type) {
		this.seal_type = seal_type;
	}

	public String getSeal_data_img() {
		return seal_data_img;
	}

	public void setSeal_data_img(String seal_data_img) {
		this.seal_data_img = seal_data_img;
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String keyPassword) {
		this.keyPassword = keyPassword;
	}

	public String getCert_cn() {
		return cert_cn;
	}

	public void setCert_cn(String cert_cn) {
		this.cert_cn = cert_cn;
	}

	public String getCert_dn() {
		return cert_dn;
	}

	public void setCert_dn(String cert_dn) {
		this.cert_dn = cert_dn;
	}

	public String getCert_nature() {
		return cert_nature;
	}

	public void setCert_nature(String cert_nature) {
		this.cert_nature = cert_nature;
	}

}
