// Stand-in for the PDF viewer library's PKCS#12 reader (org.melrodex.pdfdroid.analysis), on
// java.security's KeyStore.
package org.melrodex.pdfdroid.analysis;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;

public class PFXControl {

    /**
     * The certificate of the entry named alias in the PKCS#12 pfx (alias null: of the first entry
     * holding one); null when the password doesn't open it, the data is no PKCS#12 or there is no
     * such certificate.
     */
    public Certificate getCertificate(byte[] pfx, String alias, String password) {
        if (pfx == null || password == null) {
            return null;
        }
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(pfx), password.toCharArray());
            if (alias != null) {
                return store.getCertificate(alias);
            }
            for (String name : Collections.list(store.aliases())) {
                Certificate certificate = store.getCertificate(name);
                if (certificate != null) {
                    return certificate;
                }
            }
        } catch (Exception e) {
            // a wrong password or no PKCS#12
        }
        return null;
    }
}
