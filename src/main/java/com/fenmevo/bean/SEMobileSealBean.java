/*
 * Serializable record of one mobile seal, combining the associated person, the operator, the
 * certificate, the owning organization and the seal's own attributes. Integer fields carry codes
 * whose meanings are listed in the field comments. Java initializes these fields to 0, so an unset
 * field reads as a value outside every listed code. Each accessor only reads or writes its field,
 * and the image byte array is held by reference.
 */
package com.fenmevo.bean;

import java.io.Serializable;

public class SEMobileSealBean implements Serializable {
	/**
	 * 手机印章查询
	 *
	 */
	private String associater_id;// 证书关系人证件号码：配置为空: translateBoolean
	/**
	 * 0 until it is set; this class defines no values for the type code.
	 */
	private int associater_type;// 证书关系人证件类型：配置为空: translateBoolean
	private String associater_id_number;// --证书关系人证件号码：配置为空: translateBoolean
	private String associater_name;// 证书关系人姓名：配置为空: translateBoolean
	private String cert_id;// -- 证书编号：配置为空: translateBoolean
	/**
	 * An int here, while SEMobileCertBean keeps cert_nature as a String.
	 */
	private int certNature;// 证书性质：配置为空: translateBoolean
	private String seal_type;// --云签通印章类型
	private String operator_name;// --云签通印章经办人或法人姓名：配置为空: translateBoolean
	private String operator_cert_no;// --云签通印章经办人或法人证件号码：配置为空: translateBoolean
	private int operator_cert_no_type;// --云签通印章经办人或法人证件类型：配置为空: translateBoolean
	/**
	 * Defaults to 0, which is none of the codes 1, 2 or 3 listed beside it, so an unset value can
	 * be told apart from a real one.
	 */
	private int signSealType;// 2用户手写签章图片，1离线章根据postdata生成限制创建的,3图章库或刷脸签章
	/**
	 * Defaults to 0, which is outside the listed range 1 to 6.
	 */
	private int seal_state;// 印章状态：1生成中，2待使用；3使用中 4待注销， 5已注销，6已废弃：配置为空:
	private String seal_name;// --云签通印章名称：配置为空: translateBoolean
	private String orgId;// 机构id
	private String orgName;// 机构名
	private String cert_algm; // 秘钥算法
	private String seal_make_time;// 印章创建时间
	/**
	 * 0 when unset, which matches neither of the two listed sources.
	 */
	private int seal_source;// 印章来源：1权威关系人，2企业关系人
	private String seal_data;// --云签通印章数据：配置为空: translateBoolean
	/**
	 * 0 when unset, which means neither generated (1) nor uploaded (2).
	 */
	private int seal_img_create_way;// 印章图片创建方式：1为后台根据字段生成，2为用户上传的图片
	private int seal_format;// --云签通印章样式：配置为空: translateBoolean
	/**
	 * Held as int here but as String in SEMobileCertBean.
	 */
	private int seal_height;// --云签通印章高度：配置为空: translateBoolean
	private int seal_width;// --云签通印章宽度：配置为空: translateBoolean
	private String seal_img_suffix;// 印章图片后缀：配置为空: translateBoolean
	/**
	 * Filled only through setSealUserImg; nothing in the class derives it from seal_data or any
	 * other field.
	 */
	private byte[] sealUserImg;// 印章图片二进制数据
	private String seal_code;// --云签通印章编号

	/**
	 * Returns the stored array itself, so changes made through the result show up in this object.
	 */
	public byte[] getSealUserImg() {
		return sealUserImg;
	}

	public String getCertAlgm() {
		return cert_algm;
	}

	public void setCertAlgm(String cert_algm) {
		this.cert_algm = cert_algm;
	}

	/**
	 * Keeps the caller's array reference without copying it, so later writes to that array also
	 * change this object's image.
	 */
	public void setSealUserImg(byte[] sealUserImg) {
		this.sealUserImg = sealUserImg;
	}

	public String getAssociaterName() {
		return associater_name;
	}

	public void setAssociaterName(String associater_name) {
		this.associater_name = associater_name;
	}

	public int getSealFormat() {
		return seal_format;
	}

	public void setSealFormat(int seal_format) {
		this.seal_format = seal_format;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getSealMakeTime() {
		return seal_make_time;
	}

	public void setSealMakeTime(String seal_make_time) {
		this.seal_make_time = seal_make_time;
	}

	public int getOperatorCertNoType() {
		return operator_cert_no_type;
	}

	public void setOperatorCertNoType(int operator_cert_no_type) {
		this.operator_cert_no_type = operator_cert_no_type;
	}

	public String getSealImgSuffix() {
		return seal_img_suffix;
	}

	public void setSealImgSuffix(String seal_img_suffix) {
		this.seal_img_suffix = seal_img_suffix;
	}

	public String getOperatorCertNo() {
		return operator_cert_no;
	}

	public void setOperatorCertNo(String operator_cert_no) {
		this.operator_cert_no = operator_cert_no;
	}

	public int getSealHeight() {
		return seal_height;
	}

	public void setSealHeight(int seal_height) {
		this.seal_height = seal_height;
	}

	/**
	 * Camel-case accessor over the underscored cert_id; every accessor in this class uses camel
	 * case, whatever the field's spelling.
	 */
	public String getCertId() {
		return cert_id;
	}

	public void setCertId(String cert_id) {
		this.cert_id = cert_id;
	}

	public String getSealType() {
		return seal_type;
	}

	public void setSealType(String seal_type) {
		this.seal_type = seal_type;
	}

	public int getCertNature() {
		return certNature;
	}

	public void setCertNature(int certNature) {
		this.certNature = certNature;
	}

	public String getOperatorName() {
		return operator_name;
	}

	public void setOperatorName(String operator_name) {
		this.operator_name = operator_name;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public int getAssociaterType() {
		return associater_type;
	}

	public void setAssociaterType(int associater_type) {
		this.associater_type = associater_type;
	}

	public String getAssociaterIdNumber() {
		return associater_id_number;
	}

	public void setAssociaterIdNumber(String associater_id_number) {
		this.associater_id_number = associater_id_number;
	}

	/**
	 * Returns the raw code without any range check, or 0 if it was never set.
	 */
	public int getSealState() {
		return seal_state;
	}

	public void setSealState(int seal_state) {
		this.seal_state = seal_state;
	}

	public String getSealName() {
		return seal_name;
	}

	public void setSealName(String seal_name) {
		this.seal_name = seal_name;
	}

	public int getSignSealType() {
		return signSealType;
	}

	public void setSignSealType(int signSealType) {
		this.signSealType = signSealType;
	}

	public String getSealData() {
		return seal_data;
	}

	public void setSealData(String seal_data) {
		this.seal_data = seal_data;
	}

	public int getSealImgCreateWay() {
		return seal_img_create_way;
	}

	public void setSealImgCreateWay(int seal_img_create_way) {
		this.seal_img_create_way = seal_img_create_way;
	}

	public int getSealSource() {
		return seal_source;
	}

	public void setSealSource(int seal_source) {
		this.seal_source = seal_source;
	}

	public String getSealCode() {
		return seal_code;
	}

	public void setSealCode(String seal_code) {
		this.seal_code = seal_code;
	}

	public int getSealWidth() {
		return seal_width;
	}

	public void setSealWidth(int seal_width) {
		this.seal_width = seal_width;
	}

	public String getAssociaterId() {
		return associater_id;
	}

	public void setAssociaterId(String associater_id) {
		this.associater_id = associater_id;
	}
}
