package com.bradeza.szjz.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.bradeza.szjz.R
import java.lang.ref.WeakReference

/**
 * One shared loading dialog: a spinning image above a "loading" text. Only one is kept at a time.
 */
object LoadingDialogUtil {

    // Weak, so a dialog left open does not keep its activity alive.
    private var refDialog: WeakReference<Dialog>? = null
    private var refContext: WeakReference<Context>? = null

    /**
     * Shows the loading dialog over [context], which must be an activity. A dialog already showing
     * for the same activity stays as it is; one showing for another activity is closed first.
     */
    fun showLoadingProgressDialog(context: Context) {
        val current = refDialog?.get()
        if (current != null && current.isShowing) {
            if (refContext?.get() === context) {
                return
            }
            current.dismiss()
        }
        val view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
        view.findViewById<ImageView>(R.id.img)
            ?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation))

        val dialog = Dialog(context, R.style.manoeuvre_loading_dialog)
        // Back closes it, a touch outside does not.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.show()
        refDialog = WeakReference(dialog)
        refContext = WeakReference(context)
    }

    /**
     * Closes the loading dialog if one is showing; otherwise does nothing.
     */
    fun cancelProgressDialog() {
        val dialog = refDialog?.get()
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        refDialog = null
        refContext = null
    }
}
