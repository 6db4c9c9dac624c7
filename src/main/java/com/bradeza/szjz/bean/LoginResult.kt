/*
 * Holds the token string and a userProfile carrying phoneNumber and account.
 */
package com.bradeza.szjz.bean

class LoginResult {
    var token: String = ""
    var userProfile: UserProfile = UserProfile()

    class UserProfile {
        var phoneNumber: String? = null
        var account: String? = null
    }
}
