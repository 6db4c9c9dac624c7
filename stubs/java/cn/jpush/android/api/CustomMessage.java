// Stand-in for the JPush client (cn.jpush.android): a custom message handed to JPushMessageReceiver.
package cn.jpush.android.api;

/** A message the app handles itself: its text and extras (a JSON string). */
public class CustomMessage {

    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
