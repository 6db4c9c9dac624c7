/*
 * One-method callback carrying a success flag, an error text and a Bundle of returned data.
 */
package com.fenmevo.functioninterface;

import android.os.Bundle;

/**
 * 阅读器代启界面的返回结果。
 */
public interface GetActivityForResult {
    void onResult(boolean isOk, String erro, Bundle bundle);
}
