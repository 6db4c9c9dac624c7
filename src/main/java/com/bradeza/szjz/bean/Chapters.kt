/*
 * Plain chapter record with an order number, ids and name, all non-null with zero or empty
 * defaults.
 */
package com.bradeza.szjz.bean

class Chapters {

    var order: Int = 0
    var courseId: String = ""
    var id: String = ""
    var name: String = ""

}
