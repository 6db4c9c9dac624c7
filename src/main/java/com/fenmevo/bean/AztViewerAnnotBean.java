/*
 * Serializable pair of an int annotation type and an author string, both set by the only
 * constructor and readable or replaceable through public fields as well as through getters and
 * setters that add no checks.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 基础-AztViewerAnnotBean.java
 */
public class AztViewerAnnotBean implements Serializable {

	/**
	 * 类型：int - 注释类型
	 */
	public int annotType;

	/**
	 * 类型：String - 注释权限
	 */
	public String annotAuthor;

	/**
	 * 类型：AztViewerAnnotBean - 注释实体类构造方法
	 * @param annotType 注释类型
	 * @param annotAuthor 注释权限
	 */
	public AztViewerAnnotBean(int annotType, String annotAuthor) {
		this.annotType = annotType;
		this.annotAuthor = annotAuthor;
	}

	public int getAnnotType() {
		return annotType;
	}

	public void setAnnotType(int annotType) {
		this.annotType = annotType;
	}

	public String getAnnotAuthor() {
		return annotAuthor;
	}

	public void setAnnotAuthor(String annotAuthor) {
		this.annotAuthor = annotAuthor;
	}
}
