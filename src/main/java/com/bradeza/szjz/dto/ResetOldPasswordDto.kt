/*
 * Holds a username with the old and new passwords; all three start null.
 */
package com.bradeza.szjz.dto

class ResetOldPasswordDto {
    var username: String? = null

    var oldPwd: String? = null

    var newPwd: String? = null
}
