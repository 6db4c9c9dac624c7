package com.fenmevo.functioninterface;

/**
 * 设备签章的结果类型；SDK 只声明了它的字段，没有请求用到它。
 */
public interface DeviceSignResult {

}
