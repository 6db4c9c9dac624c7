/*
 * One-method callback carrying a success flag, an error text and a result text.
 */
package com.fenmevo.functioninterface;

/**
 * 设备印章界面在 SDK 模式下的结果（回执 10）。
 */
public interface DeviceDownloadResult {
    void onResult(boolean isOk, String erro, String result);
}
