package com.bradeza.szjz.utils

/**
 * Input checks by regular expression.
 */
object RegexUtil {
    // Mainland mobile numbers: 11 digits, starting with 1 and a second digit from 3 to 9.
    private val CHINA_PHONE = Regex("^1[3-9]\\d{9}$")

    fun isChinaPhoneLegal(str: String): Boolean {
        return CHINA_PHONE.matches(str)
    }
}
