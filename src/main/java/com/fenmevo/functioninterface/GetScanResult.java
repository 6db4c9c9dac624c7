package com.fenmevo.functioninterface;

/**
 * 扫码的结果：失败时 errMsg 为原因；外部二维码以 false、空原因和其内容返回。
 */
public interface GetScanResult {
    void onResult(boolean isOk, String errMsg, String result);
}
