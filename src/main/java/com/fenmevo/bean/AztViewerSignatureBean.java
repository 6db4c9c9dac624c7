/*
 * Bundles the parameters of one signing request and settles the placement mode when it is built.
 * The constructor trims appid, license, serviceUrl, useId and positionStr, so none of them may be
 * null. For position type 3 it parses positionStr as page&x&y. For type 2 it requires a non-blank
 * keyword, and in either case it falls back to type 1 when the input does not fit. Setters store
 * values as given, without trimming or parsing again.
 */
package com.fenmevo.bean;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 基础-AztViewerSignatureBean.java
 */
public class AztViewerSignatureBean implements Serializable {
	private String appid;
	private String license;
	private String serviceUrl;
	private String useId;
	private int signType;
	private int positionType;
	private String positionStr;// 定位在页面位置
	/**
	 * page, x and y stay 0 unless position type 3 parses successfully; requests of type 1 and 2
	 * leave them untouched.
	 */
	private int page = 0;
	private int x = 0;
	private int y = 0;
	/**
	 * The constructor overwrites this default with its limitHeight argument.
	 */
	private int limitHeight = 150;// 框选高度
	private int sealType;// 签章类型
	private byte[] sealImg;// 签章图片
	/**
	 * The constructor does not take this value, so it stays 0 until setSignWay is called.
	 */
	private int signWay = 0; // 签署方式
	private String userType;
	private String certData;
	private String certPassword;
	private String signer = "";

	public AztViewerSignatureBean(String appid, String license,
								  String serviceUrl, String useId,
								  String userType, String signer,
								  String certData, String certPassword,
								  int signType, int positionType,
								  String positionStr, int limitHeight, int sealType,
								  byte[] sealImg) {
		this.appid = appid.trim();
		this.license = license.trim();
		this.serviceUrl = serviceUrl.trim();
		this.useId = useId.trim();
		this.userType = userType;
		this.signer = signer;
		this.certData = certData;
		this.certPassword = certPassword;
		this.signType = signType;
		this.positionType = positionType;
		this.positionStr = positionStr.trim();
		this.limitHeight = limitHeight;

		// 自定义签章
		if (this.positionType == 3) {
			// Pattern.split drops trailing empty strings, so "2&100&300" gives three parts, while
			// "2&100&" gives two and falls back to type 1.
			String[] positionStrs = Pattern.compile("&").split(this.positionStr);
			if (positionStrs.length != 3) {
				this.positionType = 1;
			} else {
				// A zero x part also falls back to type 1 and leaves page, x and y at 0, e.g.
				// "2&0&300".
				if (positionStrs[1].equals("0")) {
					this.positionType = 1;
				} else {
					// "2&100&300" sets page 2, x 100 and y 300; a part that is not numeric makes
					// the constructor throw NumberFormatException.
					page = Integer.parseInt(positionStrs[0]);
					x = Integer.parseInt(positionStrs[1]);
					y = Integer.parseInt(positionStrs[2]);
				}
			}
		}
		// 关键字定位
		else if (this.positionType == 2) {
			// positionStr has already been trimmed, so a keyword made only of spaces counts as
			// empty here and selects type 1.
			if (this.positionStr.equals("") || this.positionStr == null) {
				this.positionType = 1;
			}
		}
		this.sealType = sealType;
		this.sealImg = sealImg;
	}

	public int getSignWay() {
		return signWay;
	}

	public void setSignWay(int signWay) {
		this.signWay = signWay;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getUseId() {
		return useId;
	}

	public void setUseId(String useId) {
		this.useId = useId;
	}

	public int getSignType() {
		return signType;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

	public int getPositionType() {
		return positionType;
	}

	public void setPositionType(int positionType) {
		this.positionType = positionType;
	}

	public String getPositionStr() {
		return positionStr;
	}

	/**
	 * Does not parse page, x and y again and does not re-check the position type.
	 */
	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}

	public int getLimitHeight() {
		return limitHeight;
	}

	public void setLimitHeight(int limitHeight) {
		this.limitHeight = limitHeight;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getSealType() {
		return sealType;
	}

	public void setSealType(int sealType) {
		this.sealType = sealType;
	}

	public byte[] getSealImg() {
		return sealImg;
	}

	public void setSealImg(byte[] sealImg) {
		this.sealImg = sealImg;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getSigner() {
		return signer;
	}

	public void setSigner(String signer) {
		this.signer = signer;
	}

	public String getCertData() {
		return certData;
	}

	public void setCertData(String certData) {
		this.certData = certData;
	}

	public String getCertPassword() {
		return certPassword;
	}

	public void setCertPassword(String certPassword) {
		this.certPassword = certPassword;
	}
}
