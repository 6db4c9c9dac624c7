/*
 * Holds an untyped name, id and key, each nullable and defaulting to null.
 */
package com.bradeza.szjz.bean

data class SelectItem(var name: Any? = null, var id: Any? = null, var key: Any? = null)
