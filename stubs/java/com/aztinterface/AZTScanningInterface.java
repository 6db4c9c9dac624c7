// Stand-in for the QR-scanner SDK (com.aztinterface): the camera scan. There is no camera here, so
// the code in front of it is the text of the file named by the Java system property "azt.scan".
package com.aztinterface;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A scan sends its result as a broadcast (to this app only) on ReceiverTag's action; the app's
 * registered AztScanBroadcastReceiver hands it to the GetBaseScanResult of the pending scan. So the
 * answer arrives on the main thread, after the scan call returns, and only while such a receiver is
 * registered.
 */
public class AZTScanningInterface {

    /** The system property naming the file whose text stands for the scanned code. */
    public static final String SCAN_PROPERTY = "azt.scan";

    private static final String EXTRA_OK = "ok";
    private static final String EXTRA_MESSAGE = "errMsg";
    private static final String EXTRA_RESULT = "result";

    private static GetBaseScanResult pending;

    /**
     * Scans a code: with a readable file at System.getProperty("azt.scan") the result is its text
     * (UTF-8); otherwise the scan fails with a message. A new scan replaces a pending one.
     */
    public static void AZTQRScanWithNavCtr(Activity activity, GetBaseScanResult result) {
        pending = result;
        Intent intent = new Intent(ReceiverTag.getReceiverSendFunctionAction(activity));
        intent.setPackage(activity.getPackageName());
        String path = System.getProperty(SCAN_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            intent.putExtra(EXTRA_OK, false).putExtra(EXTRA_MESSAGE, "未扫描到二维码").putExtra(EXTRA_RESULT, "");
        } else {
            try {
                String code = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                intent.putExtra(EXTRA_OK, true).putExtra(EXTRA_MESSAGE, "").putExtra(EXTRA_RESULT, code);
            } catch (IOException e) {
                intent.putExtra(EXTRA_OK, false).putExtra(EXTRA_MESSAGE, "二维码读取失败").putExtra(EXTRA_RESULT, "");
            }
        }
        activity.sendBroadcast(intent);
    }

    /** Unregisters the receiver; a pending scan then gets no answer. */
    public static void scanCallbackDestory(Context context, AztScanBroadcastReceiver receiver) {
        pending = null;
        context.unregisterReceiver(receiver);
    }

    /** Hands a scan result to the pending scan's GetBaseScanResult (once). */
    public static class AztScanBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            GetBaseScanResult result = pending;
            pending = null;
            if (result != null) {
                result.onResult(intent.getBooleanExtra(EXTRA_OK, false),
                        intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_RESULT));
            }
        }
    }
}
