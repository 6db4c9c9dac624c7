package com.bradeza.szjz.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.databinding.TitleLayoutBinding
import com.bradeza.szjz.ui.AndroidInterface
import com.bradeza.szjz.ui.vm.X5ActivityVM
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Hosts the backend's H5 pages in the X5 WebView, with AndroidInterface as their bridge under the
 * name "android". Extra "url" is the page; without it the privacy agreement shows. The app's title
 * bar shows for the agreement and for a notice opened from a push ("notic" 1); the other pages
 * draw their own.
 */
class X5Activity : AppCompatActivity() {
    lateinit var webView: WebView
    lateinit var androidInterface: AndroidInterface
    private lateinit var mViewModel: X5ActivityVM

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        setContentView(R.layout.activity_x5)
        val url = intent.getStringExtra("url")
        val top = TitleLayoutBinding.bind(findViewById(R.id.top))
        top.root.visibility =
            if (url.isNullOrEmpty() || intent.getIntExtra("notic", 0) == 1) View.VISIBLE else View.GONE
        top.leftBack.setOnClickListener { onBackPressed() }

        mViewModel = ViewModelProvider(this)[X5ActivityVM::class.java]
        webView = WebView(this)
        findViewById<FrameLayout>(R.id.container).addView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                top.title.text = title
            }
        }
        androidInterface = AndroidInterface(this, webView, mViewModel)
        webView.addJavascriptInterface(androidInterface, "android")

        // The face check's answer goes back to the page that asked, with the id it gave.
        mViewModel.data.observe(this) {
            androidInterface.testJS(
                Gson().toJson(
                    mapOf(
                        "messageId" to androidInterface.messageId,
                        "passed" to it.result?.passed,
                        "ticket" to it.result?.ticket
                    )
                )
            )
        }
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> LoadingDialogUtil.showLoadingProgressDialog(this)
                else -> LoadingDialogUtil.cancelProgressDialog()
            }
        }
        webView.loadUrl(if (url.isNullOrEmpty()) AGREEMENT_URL else url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val AGREEMENT_URL = "file:///android_asset/agreement.html"
    }
}
