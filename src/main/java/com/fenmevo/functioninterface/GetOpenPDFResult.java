package com.fenmevo.functioninterface;

/**
 * 打开文档的结果：isOk 为 true 时文档已交给阅读器，否则 result 为原因。
 */
public interface GetOpenPDFResult {
    void openPDFResult(boolean isOk, String result);
}
