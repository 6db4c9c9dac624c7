/*
 * One-method callback: isOk selects the outcome, and reason explains a failure.
 */
package com.fenmevo.functioninterface;

/**
 * 刷脸认证的结果：失败时 reason 为原因。
 */
public interface BrushFaceAuthResult {
    void getResult(boolean isOk, String reason, String ids);
}
