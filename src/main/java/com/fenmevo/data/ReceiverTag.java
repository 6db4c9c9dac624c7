package com.fenmevo.data;

import android.content.Context;
import android.content.Intent;

/**
 * The broadcasts between the SDK and the PDF viewer. Requests go to the viewer on
 * getReceiverSendFunctionAction with an int extra "key"; replies come back on
 * getFunctionSendInterface with "azt_viewer_function_tag". Both actions are the app's own, so
 * two apps with the SDK don't hear each other.
 */
public class ReceiverTag {
    /** Request keys the SDK sends; the others are written where they are sent (AZTPDFSignSDK). */
    public static int viewerKeySignature = 1;
    public static int viewerKeyNotation = 6;
    public static int viewerKeyPrintPDF = 12;
    public static int viewerKeyOnActivityForResult = 13;

    /** The action of the viewer's replies. */
    public static String getFunctionSendInterface(Context context) {
        return context.getPackageName() + ".azt.FUNCTION_SEND_INTERFACE";
    }

    /** The action of the SDK's requests to the viewer. */
    public static String getReceiverSendFunctionAction(Context context) {
        return context.getPackageName() + ".azt.RECEIVER_SEND_FUNCTION";
    }

    /** Sends a reply as the viewer does: tag, outcome, result text or reason. */
    public static void sendFunctionResult(Context context, int tag, boolean isOk, String result, String erro) {
        Intent intent = new Intent(getFunctionSendInterface(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("azt_viewer_function_tag", tag);
        intent.putExtra("resultBool", isOk);
        intent.putExtra("resultSuccess", result);
        intent.putExtra("resultErro", erro);
        context.sendBroadcast(intent);
    }
}
