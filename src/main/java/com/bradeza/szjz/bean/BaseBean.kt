package com.bradeza.szjz.bean

/**
 * Envelope fields every answer carries: code 0 is success, 401 an ended session, anything else an
 * error whose text is message.
 */
open class BaseBean {
    var code: Int = 0
    var message: String = ""
}
