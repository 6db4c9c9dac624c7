/*
 * Wraps one list item as either of two seal kinds, with type selecting which reference counts.
 * YQTMobileSealListAdapt reads the apply id and name from sealSignBean when type is 1 and from
 * mobileSealBean otherwise, so the matching reference must be set.
 */
package com.fenmevo.bean;

/**
 * 云签通数据实体类
 *
 */
public class YqtMobileSealBean {
	private int type;// 签章类型 1 - 离线章，2 - 云签通印章
	private MobileSealSignBean sealSignBean;
	private MobileSealBeanS.MobileSealBean mobileSealBean;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public MobileSealSignBean getSealSignBean() {
		return sealSignBean;
	}

	public void setSealSignBean(MobileSealSignBean sealSignBean) {
		this.sealSignBean = sealSignBean;
	}

	public MobileSealBeanS.MobileSealBean getMobileSealBean() {
		return mobileSealBean;
	}

	public void setMobileSealBean(MobileSealBeanS.MobileSealBean mobileSealBean) {
		this.mobileSealBean = mobileSealBean;
	}

}
