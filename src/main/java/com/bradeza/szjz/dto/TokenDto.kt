/*
 * A Serializable holder of one nullable tenantId string, null until set.
 */
package com.bradeza.szjz.dto

import java.io.Serializable

class TokenDto : Serializable {
    var tenantId: String? = null
}
