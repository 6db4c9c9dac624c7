/*
 * Wraps a LoginResult that starts non-null, unlike the nullable results elsewhere.
 */
package com.bradeza.szjz.bean

class LoginData : BaseBean() {
    var result : LoginResult = LoginResult()

}
