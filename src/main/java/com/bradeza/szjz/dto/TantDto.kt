/*
 * Wraps a nested request holding a phone number; both classes are Serializable.
 */
package com.bradeza.szjz.dto

import java.io.Serializable

class TantDto : Serializable {
    var getTenantReq: GetTenantReq? = null

    class GetTenantReq : Serializable {
        var phoneNumber: String? = null
    }
}
