/*
 * Holds a tenant id and app info whose main app name has a preset default.
 */
package com.bradeza.szjz.dto

class APPListDto : BaseDto() {
    var tenantId: String? = ""
    var appInfo: AppInfo? = AppInfo()

    class AppInfo {
        var mainAppName: String? = "app.yugao.gcszh.basicplatform"
    }
}
