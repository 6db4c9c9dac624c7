/*
 * Loading, Success and Fail each carry a message that defaults to empty.
 */
package com.bradeza.szjz.bean

sealed class LoadState(val msg: String) {
    class Loading(msg: String = "") : LoadState(msg)
    class Success(msg: String = "") : LoadState(msg)
    class Fail(msg: String = "") : LoadState(msg)
}
