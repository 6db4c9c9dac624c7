// Stand-in for the PDF viewer library (org.melrodex.openApp.service), a renderer: the viewer screen.
// It renders no PDF; it shows the document's name and page and the SDK's toolbar, and answers the
// SDK's requests from the open document (AztViewerDocument) and the settings the SDK holds.
package org.melrodex.openApp.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.AztReaderBeans;
import com.fenmevo.bean.AztReaderUiBean;
import com.fenmevo.bean.EditNotation;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.signature.PrintTxtToBitActivity;
import com.fenmevo.view.dialog.WaitingDialog;

import org.melrodex.pdfdroid.analysis.PFXControl;
import org.melrodex.pdfdroid.analysis.Xmlread;

import java.io.File;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Requests arrive on ReceiverTag.getReceiverSendFunctionAction with the int extra "key"; answers go
 * back as the SDK's AztAnySignBroadcastReceiver reads them. Toolbar taps answer tag 0, messageType
 * 1 with the button's position; closing answers tag 0, messageType 2.
 */
public class AztViewerActivity extends Activity {
    static final String EXTRA_PATH = "azt_viewer_path";
    static final String EXTRA_TITLE = "azt_viewer_title";
    static final String EXTRA_BEANS = "azt_viewer_beans";
    static final String EXTRA_PAGE = "azt_viewer_page";
    /** aztStartActivityForResult: the Bundle's class name of the screen to start; the Bundle is its extras. */
    public static final String CLASS_NAME = "className";

    private static final int TEXT_ANNOTATION = 1;
    private static final int FOR_CALLER = 2;

    private AztViewerDocument document;
    private int page;
    private TextView status;
    private Dialog waiting;
    private String revokeSigner;
    private int callerRequestCode;

    private final BroadcastReceiver requests = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            answer(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            document = new AztViewerDocument(getIntent().getStringExtra(EXTRA_PATH));
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        page = getIntent().getIntExtra(EXTRA_PAGE, 1);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        status.setPadding(24, 24, 24, 24);
        screen.addView(status);
        showStatus();
        toolbar(screen, (AztReaderBeans) getIntent().getSerializableExtra(EXTRA_BEANS));
        setContentView(screen);

        IntentFilter filter = new IntentFilter(ReceiverTag.getReceiverSendFunctionAction(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(requests, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(requests, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (document != null) {
            unregisterReceiver(requests);
        }
    }

    private void showStatus() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        status.setText((title == null || title.isEmpty() ? "" : title + "\n") + new File(document.path).getName()
                + " · 第" + page + "页" + (revokeSigner == null ? "" : "\n撤章人：" + revokeSigner));
    }

    /** The first showNumber buttons in the bar, the others in a row that "更多" shows. */
    private void toolbar(LinearLayout screen, AztReaderBeans beans) {
        LinearLayout bar = new LinearLayout(this);
        LinearLayout more = new LinearLayout(this);
        more.setVisibility(View.GONE);
        List<AztReaderUiBean> buttons = beans == null ? null : beans.getUiBeans();
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            final int position = i;
            TextView button = button(buttons.get(i).getFunctionTxt(), buttons.get(i).getFunctionImg());
            button.setOnClickListener(v -> sendItem(1, position, null));
            (i < beans.getShowNumber() ? bar : more).addView(button);
        }
        if (more.getChildCount() > 0) {
            TextView moreButton = button("更多", 0);
            moreButton.setOnClickListener(v -> more.setVisibility(more.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
            bar.addView(moreButton);
        }
        screen.addView(bar);
        screen.addView(more);
    }

    private TextView button(String text, int picture) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setCompoundDrawablesWithIntrinsicBounds(0, picture, 0, 0);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(12);
        button.setPadding(4, 16, 4, 16);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void answer(Intent request) {
        int key = request.getIntExtra("key", 0);
        if (key == ReceiverTag.viewerKeySignature) {
            sign();
        } else if (key == 3) { // batch validation
            reply(3, true, document.validation(), null);
        } else if (key == 4) { // share
            handOver("分享");
        } else if (key == 5) { // close
            sendItem(2, 0, "文档已关闭");
            finish();
        } else if (key == ReceiverTag.viewerKeyNotation) {
            annotate();
        } else if (key == 7) { // save
            try {
                document.save();
                reply(5, true, document.path, null);
            } catch (IOException e) {
                reply(5, false, null, "文件保存失败");
            }
        } else if (key == 8) { // message
            new AlertDialog.Builder(this).setTitle(request.getStringExtra("azt_title"))
                    .setMessage(request.getStringExtra("azt_message")).setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> reply(7, true, null, null))
                    .setNegativeButton("取消", (dialog, which) -> reply(7, false, null, null)).show();
        } else if (key == 9) { // the signer whose signatures may be revoked
            revokeSigner = request.getStringExtra("deleSignatureSigner");
            showStatus();
        } else if (key == 11) { // waiting dialog
            if (waiting == null) {
                waiting = new Dialog(this, R.style.loading_dialog);
                WaitingDialog.createCustomDialog(this, waiting);
            }
            if (request.getBooleanExtra("azt_showWaitingDialog", false)) {
                waiting.show();
            } else {
                waiting.dismiss();
            }
        } else if (key == ReceiverTag.viewerKeyPrintPDF) {
            handOver("打印");
        } else if (key == ReceiverTag.viewerKeyOnActivityForResult) {
            startForCaller(request.getBundleExtra("Bundle"), request.getIntExtra("requestCode", 0));
        }
    }

    /**
     * Signs with the SDK's seal picture and PKCS#12 certificate, on the seal's page or else the open
     * one. A handwritten signature (picture type 3) comes with no picture and there is no writing
     * pad here, so it records none.
     */
    private void sign() {
        SignSealImg seal = AZTPDFSignSDK.getSignSealImg();
        SignCert cert = AZTPDFSignSDK.getSignCert();
        if (cert.getSignCertType() != 1) {
            reply(1, false, null, "阅读器只支持PKCS#12证书签章");
            return;
        }
        X509Certificate certificate = (X509Certificate) new PFXControl()
                .getCertificate(Xmlread.getFromBASE64Byte(cert.getSignCertData()), null, cert.getSignCertPwd());
        if (certificate == null) {
            reply(1, false, null, "证书或证书密码有误");
            return;
        }
        document.sign(seal.getSealImgType(), seal.getSealSigner(), seal.getPage() > 0 ? seal.getPage() : page,
                seal.getSealImgData(), certificate);
        reply(1, true, document.path, null);
    }

    /** A full-text annotation (type 1) is the picture of a text the user types; type 2 brings its picture. */
    private void annotate() {
        EditNotation notation = AZTPDFSignSDK.getEditNotation();
        if (notation.getAnnotType() == 1) {
            startActivityForResult(new Intent(this, PrintTxtToBitActivity.class), TEXT_ANNOTATION);
        } else if (notation.getAnnotType() == 2) {
            document.annotate(2, notation.getAnnotAuthor(), page, notation.getAnnotImgData());
            reply(4, true, document.path, null);
        } else {
            reply(4, false, null, "不支持的批注类型");
        }
    }

    /** Hands the file to the system: the user picks the app that shares or prints it. */
    private void handOver(String title) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(document.path)));
        startActivity(Intent.createChooser(send, title));
    }

    private void startForCaller(Bundle bundle, int requestCode) {
        callerRequestCode = requestCode;
        Intent screen = new Intent().setClassName(this, bundle == null ? "" : bundle.getString(CLASS_NAME, ""));
        if (bundle == null || getPackageManager().resolveActivity(screen, 0) == null) {
            reply(9, false, null, "找不到此界面");
        } else {
            startActivityForResult(screen.putExtras(bundle), FOR_CALLER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TEXT_ANNOTATION) {
            byte[] picture = data == null ? null : data.getByteArrayExtra("handWrittenData");
            if (picture == null) {
                reply(4, false, null, "已取消批注");
            } else {
                document.annotate(1, AZTPDFSignSDK.getEditNotation().getAnnotAuthor(), page, picture);
                reply(4, true, document.path, null);
            }
        } else if (requestCode == FOR_CALLER) {
            Bundle result = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
            result.putInt("requestCode", callerRequestCode);
            result.putInt("resultCode", resultCode);
            Intent reply = new Intent(ReceiverTag.getFunctionSendInterface(this)).setPackage(getPackageName());
            reply.putExtra("azt_viewer_function_tag", 9).putExtra("resultBool", resultCode != RESULT_CANCELED)
                    .putExtra("resultErro", resultCode != RESULT_CANCELED ? null : "已取消").putExtra("resultSuccess", result);
            sendBroadcast(reply);
        }
    }

    private void reply(int tag, boolean ok, String result, String erro) {
        ReceiverTag.sendFunctionResult(this, tag, ok, result, erro);
    }

    private void sendItem(int messageType, int position, String message) {
        Intent item = new Intent(ReceiverTag.getFunctionSendInterface(this)).setPackage(getPackageName());
        item.putExtra("azt_viewer_function_tag", 0).putExtra("messageType", messageType)
                .putExtra("position", position).putExtra("message", message);
        sendBroadcast(item);
    }
}
