// Stand-in for the JPush client (cn.jpush.android): a notification handed to JPushMessageReceiver.
package cn.jpush.android.api;

/** A notification: its title, text and extras (a JSON string). */
public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
