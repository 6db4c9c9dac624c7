// Stand-in for the mobile-shield SDK's network info helper (azt.com.tools): this device's address.
package azt.com.tools;

import android.app.Activity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class InfoUtil {

    /** The first IPv4 address of an interface that is up and not loopback; "" when there is none. */
    public static String getLocalIpAddress() {
        NetworkInterface face = firstInterface();
        if (face != null) {
            for (InetAddress address : Collections.list(face.getInetAddresses())) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }

    /**
     * The hardware address (aa:bb:cc:dd:ee:ff) of that interface; "" when it has none. The activity
     * isn't needed: the address comes from the network interface.
     */
    public static String getLocalMacAddress(Activity activity) {
        NetworkInterface face = firstInterface();
        byte[] mac = null;
        try {
            mac = face == null ? null : face.getHardwareAddress();
        } catch (SocketException e) {
            // no address readable
        }
        if (mac == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : mac) {
            text.append(text.length() == 0 ? "" : ":").append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** The first interface that is up, not loopback and has an IPv4 address. */
    private static NetworkInterface firstInterface() {
        try {
            Enumeration<NetworkInterface> faces = NetworkInterface.getNetworkInterfaces();
            if (faces == null) {
                return null;
            }
            for (NetworkInterface face : Collections.list(faces)) {
                if (!face.isUp() || face.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return face;
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces readable
        }
        return null;
    }
}
