/*
 * Handles JPush SDK callbacks, most of which only delegate to the base receiver. When a
 * notification is opened, its extras JSON goes to getUrl on a coroutine. getUrl posts the
 * notification id to the status URL carried in those extras, then starts X5Activity with the url
 * or LoginActivity, depending on the response code. Any exception also leads to the login screen.
 */
package com.bradeza.szjz.jpush

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.bradeza.szjz.bean.TODOData
import com.bradeza.szjz.net.NetworkService
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.X5Activity
import com.bradeza.szjz.utils.HawkUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class JPushReceiver : JPushMessageReceiver() {
    val centerURl= MutableLiveData<TODOData>()
    private var messageId: String?=null
    private var type:String?=null
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onMessage(
        context: Context,
        customMessage: CustomMessage
    ) {
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageArrived(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageArrived(context, notificationMessage)
        // On arrival the raw extras string is only logged; nothing is opened until the user taps
        // the notification.
        Log.i("jpush",notificationMessage.notificationExtras)
    }

    override fun onNotifyMessageOpened(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        Log.i("jpush",notificationMessage.toString())
        val notificationExtras = notificationMessage.notificationExtras
        // getUrl is a suspend function that makes a network call, so it runs in a coroutine and
        // this callback returns before the request finishes.
        GlobalScope.launch { getUrl(context,notificationExtras) }
    }

    // Reports the notification as handled, then opens its page or the login screen
    suspend fun getUrl(context: Context? = null, extras: String){
        // The request body carries only the "id" field taken from the extras.
        val map = mutableMapOf<String, Any>()
        // url and type are declared outside the try so the catch block can still use whatever was
        // parsed before a failure; if the JSON itself is malformed, both stay empty.
        var url:String=""
        var type:String=""
        try {
            val json = JSONObject(extras)
            // optString returns an empty string for missing keys, so absent fields do not throw
            // here.
            url = json.optString("url")
            type = json.optString("type")
            val updateStatusUrl = json.optString("update_status_url")
            val id = json.optString("id")
            map["id"]=id
            val todoData = NetworkService.api.postJpush(updateStatusUrl, map, HawkUtil.getToken())
            // Codes other than 0 and 401 start no activity.
            if (todoData.code == 0) {
                var intent = Intent(context, X5Activity::class.java)
                intent.putExtra("url", url)
                // A type of "2" adds the extra notic=1.
                if ("2".equals(type)) {
                    intent.putExtra("notic", 1)
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
                // context rather than an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // context defaults to null, and with a null context no activity starts.
                context?.startActivity(intent)
            } else if (todoData.code == 401) {
                var intent = Intent(context, LoginActivity::class.java)
                // On 401, type and url are saved through HawkUtil instead of being put on the
                // intent.
                HawkUtil.saveJpushType(type)
                HawkUtil.saveJpushUrl(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            }
        }catch (e:Exception){
            e.printStackTrace()
            // Reached on a JSON parse error or on any exception thrown by postJpush.
            var intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("url", url)
            if ("2".equals(type)) {
                intent.putExtra("notic", 1)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }

    }

    override fun onNotifyMessageDismiss(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageDismiss(context, notificationMessage)
    }
}
