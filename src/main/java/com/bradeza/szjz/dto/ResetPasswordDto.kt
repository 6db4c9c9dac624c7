/*
 * Wraps one nullable ResetPwdReq with password, verification code and phone number, each level
 * Serializable.
 */
package com.bradeza.szjz.dto

import java.io.Serializable

class ResetPasswordDto : Serializable {
    var resetPwdReq: ResetPwdReq? = null

    class ResetPwdReq : Serializable {
        var password: String? = null
        var verifyCode: String? = null
        var phoneNumber: String? = null
    }
}
