package com.bradeza.szjz.bean

/**
 * One function menu; its page is url followed by pageDescription, and code picks its icon.
 */
class MenuData {
    var bid: String? = null
    var name: String? = null
    var code: String? = null
    var num: Int? = null
    var url: String? = null
    var pageDescription: String? = null
}
