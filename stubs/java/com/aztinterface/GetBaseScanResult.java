// Stand-in for the QR-scanner SDK (com.aztinterface): the answer of a scan.
package com.aztinterface;

/** Told the scanned text, or why there is none. */
public interface GetBaseScanResult {

    /** ok: result is the scanned text; otherwise errMsg says why and result is "". */
    void onResult(boolean ok, String errMsg, String result);
}
