// Stand-in for the QR-scanner SDK (com.aztinterface): the broadcast action its scan results come on.
package com.aztinterface;

import android.content.Context;

public class ReceiverTag {

    /** The action of the scanner's results; the app's own, so two apps don't hear each other. */
    public static String getReceiverSendFunctionAction(Context context) {
        return context.getPackageName() + ".aztscan.SCAN_RESULT";
    }
}
