// Stand-in for the mobile-shield SDK (azt.com.mobile_interface): the answer of applyMobileSeal.
package azt.com.mobile_interface;

/** Told the new key, or why none was made. */
public interface ApplyMobileSealResult {

    /**
     * ok: keyData is [key alias, key password (Base64), P10 (Base64 DER PKCS#10 request)];
     * otherwise keyData is null and message says why.
     */
    void getResult(boolean ok, String message, String[] keyData);
}
