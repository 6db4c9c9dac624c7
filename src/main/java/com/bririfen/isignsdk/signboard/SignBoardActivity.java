package com.bririfen.isignsdk.signboard;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.bririfen.isignsdk.R;
import com.bririfen.isignsdk.parameter.SignPointInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class SignBoardActivity extends AppCompatActivity {

    private static final String JS_INJECT_PROPERTY_NAME = "androidInject";

    private static final String ASSET_URL_PREFIX = "file:///android_asset/";

    public static final String KEY_SIGN_BOARD_COUNT = "KEY_SIGN_BOARD_COUNT";

    /**
     * Static holder bridging ISignImpl and this activity, which cannot receive a callback object
     * through its Intent. The callback is never cleared, so it stays referenced after submit.
     */
    public static class InterfaceInstance {

        private InterfaceInstance() {

        }

        public static SignBoardActivity.InterfaceInstance getInstance() {
            return SignBoardActivity.InterfaceInstance.Inner.INSTANCE;
        }

        private static class Inner {
            static SignBoardActivity.InterfaceInstance INSTANCE = new SignBoardActivity.InterfaceInstance();
        }

        public Callback callback;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

    }

    public interface Callback {
        void onSubmit(List<List<SignPointInfo>> signPointLists);
    }

    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_board);
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        //Open Debug Mode, only in a debuggable build
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new X5WebViewClient());

        //Interface
        webView.addJavascriptInterface(this, JS_INJECT_PROPERTY_NAME);

        //Disable long press
        webView.setLongClickable(true);
        // Consuming the long press keeps the WebView's default long-press handling from running.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //Config Web Settings
        setWebViewSettings();

        //选取取样次数
        String count = getIntent().getStringExtra(KEY_SIGN_BOARD_COUNT);

        //Load html
        webView.loadUrl(ASSET_URL_PREFIX + "jianwei/jianwei.html?sample=" + Uri.encode(count));
    }

    /**
     * data is a JSON array of point arrays, one inner array per sample. The callback only starts
     * an asynchronous request, so finish follows right away.
     */
    @JavascriptInterface
    public void onSubmit(String data) {
        List<List<SignPointInfo>> signPointLists = new Gson().fromJson(data, new TypeToken<List<List<SignPointInfo>>>() {
        }.getType());
        if (InterfaceInstance.getInstance().callback != null) {
            InterfaceInstance.getInstance().callback.onSubmit(signPointLists);
        }
        finish();
    }

    @JavascriptInterface
    public void onBack() {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheMaxSize(128 * 1024 * 1024);
    }

    @Override
    protected void onDestroy() {
        // Passing true also removes the cache files on disk, not just the in-memory cache.
        if (webView != null) {
            webView.clearCache(true);
        }
        super.onDestroy();
    }

    private static class X5WebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL. Only asset URLs are allowed
            // to navigate.
            return !isAssetUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A missing request or URL is blocked rather than loaded.
            return request == null || request.getUrl() == null || !isAssetUrl(request.getUrl().toString());
        }

        private static boolean isAssetUrl(String url) {
            // Rejecting ".." keeps a path under the asset prefix from stepping out of that
            // directory.
            return url != null && url.startsWith(ASSET_URL_PREFIX) && !url.contains("..");
        }

    }

}
