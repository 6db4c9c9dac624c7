/*
 * Serializable holder for five certificate strings: id, type, the associated person's id number
 * and name, and the algorithm. Each getter and setter only reads or writes its field. The accessor
 * names are camel case (getCertid, getAssociaterName) while the fields keep underscores, so a
 * lookup by field name and one by property name see different keys.
 */
package com.fenmevo.bean;

import java.io.Serializable;

public class DownloadMobileCert implements Serializable {
	private String cert_id;// 证书编号：配置为空:	translateBoolean
	private String cert_type;// 证书类型：配置为空:	translateBoolean
	private String associater_id;// 证书关系人证件号码：配置为空:	translateBoolean
	private String associater_name;// 证书关系人姓名：配置为空:	translateBoolean
	private String cert_algm;// 证书算法

	public String getCertid() {
		return cert_id;
	}

	public void setCertid(String Certid) {
		this.cert_id = Certid;
	}

	public String getCertType() {
		return cert_type;
	}

	public void setCertType(String cert_type) {
		this.cert_type = cert_type;
	}

	public String getAssociaterId() {
		return associater_id;
	}

	public void setAssociaterId(String associater_id) {
		this.associater_id = associater_id;
	}

	public String getAssociaterName() {
		return associater_name;
	}

	public void setAssociaterName(String associater_name) {
		this.associater_name = associater_name;
	}

	public String getCertAlgm() {
		return cert_algm;
	}

	public void setCertAlgm(String cert_algm) {
		this.cert_algm = cert_algm;
	}
}
