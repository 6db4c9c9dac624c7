/*
 * Adds a TokenResult to BaseBean, created eagerly so result starts non-null with five empty string
 * fields.
 */
package com.bradeza.szjz.bean

class TokenData : BaseBean() {
    var result: TokenResult = TokenResult()

    class TokenResult {
        var token: String = ""
        var appId: String = ""
        var secretKey: String = ""
        var accessCode: String = ""
        var url: String = ""
    }

}
