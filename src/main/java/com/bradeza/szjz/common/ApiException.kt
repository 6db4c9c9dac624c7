/*
 * Pairs an integer error code with a message, which is also passed to Throwable.
 */
package com.bradeza.szjz.common

class ApiException(val errorCode: Int, val msg: String) : Throwable(msg)
