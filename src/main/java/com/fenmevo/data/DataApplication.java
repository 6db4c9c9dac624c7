/*
 * Serializable pair of signing attributes, an application id and free remarks, both plain strings
 * with no checks.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 签署属性：签署所属的应用和备注。
 */
public class DataApplication implements Serializable {
    private String appId;
    private String remarks;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
