/*
 * Pairs an Int image value with label text and an optional number.
 */
package com.bradeza.szjz.bean

data class FunctionBean(
    var img: Int,
    var text: String,
    var num: Int? = null,
)
