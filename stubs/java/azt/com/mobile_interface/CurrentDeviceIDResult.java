// Stand-in for the mobile-shield SDK (azt.com.mobile_interface): the answer of currentDeviceID.
package azt.com.mobile_interface;

/** Told this device's id. */
public interface CurrentDeviceIDResult {

    /** code "0000": deviceId is the id; any other code: message says why there is none. */
    void getResult(String code, String message, String deviceId);
}
