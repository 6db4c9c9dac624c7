/*
 * Holds one projectCode and fileId, plus an optional list of such pairs.
 */
package com.bradeza.szjz.bean

class AddSignDto {
    var projectCode: String? = null
    var fileId: String? = null
    var list: List<ListBean>? = null

    class ListBean {
        var projectCode: String? = null
        var fileId: String? = null
    }
}
