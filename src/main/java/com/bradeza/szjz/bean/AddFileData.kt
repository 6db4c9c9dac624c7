/*
 * BaseBean envelope whose nullable result holds an id and previewUrl.
 */
package com.bradeza.szjz.bean

class AddFileData : BaseBean() {
    var result: ResultBean? = null

    class ResultBean {
        var id: String? = null
        var previewUrl: String? = null
    }
}
