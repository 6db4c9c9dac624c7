/*
 * Builds and shows the app's dialogs. Plain AlertDialogs and custom-view AlertDialogs share one
 * static field and a weak reference to it, so dismiss and dismissDialog can only reach the most
 * recently created one. The themed Dialog methods inflate a view-binding layout, wire its buttons,
 * show it, and then resize the window. They keep no reference to the dialog and return the binding
 * so callers can still change views after showing. Several button handlers also write agreement or
 * update state through HawkUtil.
 */
package com.bradeza.szjz.utils

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.UpdateData
import com.bradeza.szjz.databinding.DialogAgreementBinding
import com.bradeza.szjz.databinding.DialogPrimissNoticeBinding
import com.bradeza.szjz.databinding.DialogTipsBinding
import com.bradeza.szjz.databinding.DialogTipsOnlyOkBinding
import com.bradeza.szjz.databinding.DialogTopToastBinding
import com.bradeza.szjz.databinding.DialogUodateBinding
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.X5Activity

import java.lang.ref.WeakReference

object DialogUtils {

    /**
     * Last AlertDialog created by alertDialog or customViews. Each call overwrites it, so an
     * earlier dialog still on screen can no longer be closed through this object. Being a strong
     * field in a singleton, it keeps that dialog and its context reachable until it is replaced.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * dismiss reads these weak references and checks get() for null before use, because the
     * referent may already be collected.
     */
    private var refAlert: WeakReference<AlertDialog>? = null
    private var refProgress: WeakReference<ProgressDialog>? = null

    /**
     * Null or empty text skips that part: no title, no message, or no positive or negative button.
     * A null context throws at the !!. The positive button runs taskPositive before dismissing,
     * and the negative button only dismisses. isCancel goes straight to setCancelable.
     */
    fun alertDialog(context: Context?, positiveText: String?, negativeText: String?, title: String?, message: String?, isCancel: Boolean, taskPositive: Runnable?) {
        val builder = AlertDialog.Builder(context!!)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        builder.setCancelable(isCancel)
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText) { dialog, _ ->
                taskPositive?.run()
                dialog.dismiss()
            }
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        }
        alertDialog = builder.create()
        refAlert = WeakReference(alertDialog)
        alertDialog!!.show()
    }

    /**
     * Passes no button texts, so the dialog has no buttons and stays cancelable. Back, an outside
     * tap, dismiss or dismissDialog are the only ways to close it.
     */
    fun alertDialog(context: Context?, title: String?, message: String?) {
        alertDialog(context, null, null, title, message, true, null)
    }

    /**
     * Button labels are fixed to "ok" and "cancel"; only the positive one runs taskPositive.
     */
    fun alertDialog(context: Context?, title: String?, message: String?, isCancel: Boolean, taskPositive: Runnable?) {
        alertDialog(context, "ok", "cancel", title, message, isCancel, taskPositive)
    }

    /**
     * Closes the tracked progress and alert dialogs if their referents still exist and are
     * showing, and leaves them alone otherwise.
     */
    fun dismiss() {
        if (refProgress?.get() != null && refProgress?.get()!!.isShowing) {
            refProgress?.get()!!.dismiss()
        }
        if (refAlert?.get() != null && refAlert?.get()!!.isShowing) {
            refAlert?.get()!!.dismiss()
        }
    }

    /**
     * Uses the strong field rather than the weak reference. It acts on the same last dialog as
     * dismiss, but also works if that dialog would otherwise have been collected.
     */
    fun dismissDialog() {
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    /**
     * A null context does nothing. Confirming wipes all Hawk storage and then writes the agreement
     * flag back as true, so that flag outlives the wipe. It then starts LoginActivity before
     * calling exitActivity, and finally dismisses through the shared field. The dialog takes 0.8
     * of the screen width and cannot be cancelled by back or an outside tap.
     */
    fun showExitDialog(context: Context?) {
        if (context != null) {
            val customView = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null).apply {
                findViewById<TextView>(R.id.sure).setOnClickListener {
                    Hawk.deleteAll()
                    HawkUtil.saveAgreement(true)
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    MyApplication.instance.exitActivity()
                    dismissDialog()
                }
            }
            customViews(context, customView, 0.8, false)
        }
    }

    /**
     * @param context Activity环境
     * @param view 自定义View 自行new
     * @param width 显示宽度
     * @param canBack 是否可点击外围或返回键消失
     */
    fun customViews(context: Context?, view: View?, width: Double, canBack: Boolean) {
        // A null context throws at the !!. The dialog is stored in the shared field, so dismiss
        // and dismissDialog can close it later.
        val builder = AlertDialog.Builder(context!!)
        builder.setView(view)
        alertDialog = builder.create()
        refAlert = WeakReference(alertDialog)
        alertDialog?.setCanceledOnTouchOutside(canBack) // 点击屏幕可消失
        alertDialog?.setCancelable(canBack) // 返回键可消失
        alertDialog?.show()
        // Window attributes are changed after show(). getRealSize measures the full display, so on
        // a 1080 px wide screen a width of 0.8 gives 864 px.
        val window: Window = alertDialog?.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        val point = Point()
        window.windowManager.defaultDisplay.getRealSize(point)
        lp.width = (point.x * width).toInt() // 宽度为可见屏幕的0.xx倍
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度为自适应
        window.attributes = lp
    }

    fun showTipDialog(
        context: Context,
        msg: String?,
        cancel: String?,
        confirm: String?,
        function: () -> Unit
    ): DialogTipsBinding {
        // Cancel and close only dismiss. Confirm runs function first and then dismisses. Null
        // texts leave those views empty.
        val dialog = Dialog(context, R.style.Dialog_FS)
        val dialogBinding = DialogTipsBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_tips, null)
        )
        dialog.setContentView(dialogBinding.root)
        dialogBinding.cancel.text = cancel
        dialogBinding.message.text = msg
        dialogBinding.confirm.text = confirm
        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.confirm.setOnClickListener {
            function()
            dialog.dismiss()
        }
        dialog.show()
        // The context must be an Activity, or this cast throws. The multiply happens before the
        // integer division, so a 1080 px display gives 1080*2/3 = 720 px.
        val display = (context as Activity).windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        lp.width = display.width * 2 / 3
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        return dialogBinding
    }

    fun showTipOkDialog(
        context: Context,
        msg: String?,
        confirm: String?,
        function: () -> Unit
    ): DialogTipsOnlyOkBinding {
        // Same flow as showTipDialog but without a cancel button: close only dismisses, and
        // confirm runs function and then dismisses.
        val dialog = Dialog(context, R.style.Dialog_FS)
        val dialogBinding = DialogTipsOnlyOkBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_tips_only_ok, null)
        )
        dialog.setContentView(dialogBinding.root)
        dialogBinding.message.text = msg
        dialogBinding.confirm.text = confirm
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.confirm.setOnClickListener {
            function()
            dialog.dismiss()
        }
        dialog.show()
        val display = (context as Activity).windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        lp.width = display.width * 2 / 3
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        return dialogBinding
    }

    fun showTopToastDialog(
        context: Context,
        function: () -> Unit
    ): DialogTopToastBinding {
        // The only wired button is confirm. The window is 4/5 of the display width, so 1080 px
        // gives 864 px, and it is pinned to the top.
        val dialog = Dialog(context, R.style.Dialog_FS)
        val dialogBinding = DialogTopToastBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_top_toast, null)
        )
        dialog.setContentView(dialogBinding.root)
        dialogBinding.confirm.setOnClickListener {
            function()
            dialog.dismiss()
        }
        dialog.show()
        val display = (context as Activity).windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        lp.width = display.width * 4 / 5
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // 设置对话框的位置
        lp.gravity = Gravity.TOP
        dialog.window!!.attributes = lp
        return dialogBinding
    }

    fun showUpdateDialog(
        context: Context,
        msg: UpdateData?,
        function: () -> Unit
    ): DialogUodateBinding {
        // A null msg leaves the version and prompt empty. It matches no type branch, so the cancel
        // view keeps its layout state.
        val dialog = Dialog(context, R.style.Dialog_FS)
        val dialogBinding = DialogUodateBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_uodate, null)
        )
        dialog.setContentView(dialogBinding.root)
        dialogBinding.version.text = msg?.result?.version
        // Confirm records the current time only for type 3, then runs function and dismisses.
        dialogBinding.confirm.setOnClickListener {
            //3表示仅新版本更新
            if (msg?.result?.type == "APP_VERSION_UPDATE_TYPE_3") {
                HawkUtil.saveUpdateTime(System.currentTimeMillis())
            }
            function()
            dialog.dismiss()
        }
        // The update type decides whether the user can back out. Type 1 hides cancel and ignores
        // back and taps outside, so the only way out of the dialog is confirm. Types 2 and 3 show
        // cancel with different labels.
        when(msg?.result?.type){
            "APP_VERSION_UPDATE_TYPE_1"-> {
                dialogBinding.cancel.visibility = View.GONE//强制更新
                dialog.setCancelable(false)
            }
            "APP_VERSION_UPDATE_TYPE_2"-> {
                dialogBinding.cancel.visibility = View.VISIBLE
                dialogBinding.cancel.text = "取消"
            }
            "APP_VERSION_UPDATE_TYPE_3"-> {
                dialogBinding.cancel.visibility = View.VISIBLE
                dialogBinding.cancel.text = "跳过此版本"
            }
        }
        // Every cancel records the current time. Every type except 3 also stores the offered
        // version; with a null msg that stored version is null.
        dialogBinding.cancel.setOnClickListener {
            HawkUtil.saveUpdateTime(System.currentTimeMillis())
            //3 不关联版本号功能
            if (msg?.result?.type != "APP_VERSION_UPDATE_TYPE_3") {
                HawkUtil.saveUpdateVersion(msg?.result?.version)
            }
            dialog.dismiss()
        }
        dialogBinding.content.text = msg?.result?.prompt
        dialog.show()
        val display = (context as Activity).windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        // Centered and 2/3 of the display width, for example 720 px on a 1080 px display.
        lp.width = display.width * 2 / 3
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // 设置对话框的位置
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        return dialogBinding
    }

    /**
     * Confirm runs function and then dismisses; cancel only dismisses. The width is 2/3 of the
     * display.
     */
    fun showNoticeDialog(
        context: Context,
        function: () -> Unit
    ): DialogPrimissNoticeBinding {
        val dialog = Dialog(context, R.style.Dialog_FS)
        val dialogBinding = DialogPrimissNoticeBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_primiss_notice, null)
        )
        dialog.setContentView(dialogBinding.root)
        dialogBinding.confirm.setOnClickListener {
            function()
            dialog.dismiss()
        }
        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        val display = (context as Activity).windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        lp.width = display.width * 2 / 3
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        return dialogBinding
    }

    fun showAgreementDialog(
        context: Context,
        function1: () -> Unit,
        function: () -> Unit
    ): DialogAgreementBinding {
        val dialog = Dialog(context, R.style.Dialog_FS)
        val dialogBinding = DialogAgreementBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null)
        )
        dialog.setContentView(dialogBinding.root)
        // 设置链接可点击
        dialogBinding.agreementContent.movementMethod = LinkMovementMethod.getInstance()
        // toString drops any styling already on the layout text. indexOf finds the first
        // occurrence of the marker, and the marker must be present: otherwise start is -1 and
        // setSpan rejects it. The marker is 8 characters long, so a match at index 10 spans 10 to
        // 18.
        val html =dialogBinding.agreementContent.text.toString()
        val spannableHtml = SpannableString(html)
        // 设置超链接文本内容
        val start = html.indexOf("《用户隐私协议》")
        val end = start + "《用户隐私协议》".length
        spannableHtml.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the span opens X5Activity with no extras.
                val intent = Intent(context, X5Activity::class.java)
                context.startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.textBlue) // 可以设置文本颜色
                ds.isUnderlineText = false // 可选：去除下划线
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialogBinding.agreementContent.text = spannableHtml
        dialogBinding.sure.setOnClickListener {
            // The agreement is saved as accepted before function runs.
            HawkUtil.saveAgreement(true)
            function()
            dialog.dismiss()
        }
        dialogBinding.cancel.setOnClickListener {
            // Cancel dismisses first, then runs function1, and only afterwards stores the
            // agreement as declined.
            dialog.dismiss()
            function1()
            HawkUtil.saveAgreement(false)
        }
        dialog.show()
        val display = (context as Activity).windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        // 3/4 of the display width, so 1080 px gives 810 px.
        lp.width = display.width * 3 / 4
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        return dialogBinding
    }
}
