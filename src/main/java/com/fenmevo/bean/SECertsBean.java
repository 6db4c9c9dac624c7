package com.fenmevo.bean;

/**
 * 证书列表（get.certpfx.accountAndSignpwd）中的一个证书。
 */
public class SECertsBean {
}
