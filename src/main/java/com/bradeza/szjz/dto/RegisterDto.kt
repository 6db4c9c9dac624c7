/*
 * Holds one nullable bean with password, verification code and phone number, all Serializable.
 */
package com.bradeza.szjz.dto

import java.io.Serializable

class RegisterDto : Serializable {
    var registerDto: RegisterDtoBean? = null

    class RegisterDtoBean : Serializable {
        var password: String? = null
        var verifyCode: String? = null
        var phoneNumber: String? = null
    }
}
