/*
 * Flat record whose fields are all non-null, defaulting to empty strings or 0, with times kept as
 * strings.
 */
package com.bradeza.szjz.bean

class TantList {
    var createTime: String = ""
    var createUser: Int = 0
    var id: String = ""
    var introduction: String = ""
    var mainAppUrl: String = ""
    var name: String = ""
    var projectId: Int = 0
    var updateTime: String = ""
    var updateUser: Int = 0
}
