/*
 * Split callback: onSuccess receives the returned text, and onErro receives the failure text.
 */
package com.fenmevo.functioninterface;

/**
 * 保存文档的结果：成功时为阅读器返回的内容，失败时为原因。
 */
public interface GetAztSavePDFfile {
    void onSuccess(String result);

    void onErro(String erro);
}
