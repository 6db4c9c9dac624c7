package com.bradeza.szjz.common

import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Tells the user why a request failed: the server's own message for an ApiException, otherwise a
 * common_error_* text for the kind of failure. Runs on the thread that handles the coroutine's
 * exception, the main thread for viewModelScope.
 */
object ExceptionUtil {
    fun catchException(e: Throwable) {
        e.printStackTrace()
        if (e is ApiException && e.msg.isNotEmpty()) {
            ToastUtils.showShort(e.msg)
            return
        }
        val res = when (e) {
            is JsonParseException, is JSONException -> R.string.common_error_server_json
            is SocketTimeoutException -> R.string.common_error_net_time_out
            is IOException -> R.string.common_error_net
            is HttpException -> if (e.code() >= 500) R.string.common_error_server else R.string.common_error_request
            else -> R.string.common_error_do_something_fail
        }
        ToastUtils.showShort(MyApplication.instance.getString(res))
    }
}
