package com.fenmevo.functioninterface;

/**
 * 手写签名、移动盾与外设签章的结果类型；它们的回执都交给 GetAztSignatureResult。
 */
public interface GetHandwrittenWithDriverResult {

}
