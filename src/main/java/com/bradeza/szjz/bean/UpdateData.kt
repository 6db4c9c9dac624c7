package com.bradeza.szjz.bean

class UpdateData : BaseBean() {
    var result: ResultBean? = null

    /**
     * type is APP_VERSION_UPDATE_TYPE_1, _2 or _3; url is the APK.
     */
    class ResultBean {
        var version: String? = null
        var type: String? = null
        var prompt: String? = null
        var url: String? = null
    }
}
