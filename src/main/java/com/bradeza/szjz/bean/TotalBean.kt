/*
 * Pairs a nullable num string with a non-null txt label.
 */
package com.bradeza.szjz.bean

data class TotalBean(var num: String?, var txt: String)
