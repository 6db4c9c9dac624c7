// Stand-in for the JPush client (cn.jpush.android): a custom message, the argument of
// JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

/** A message the app handles itself. None is delivered here, and the app reads nothing of it. */
public class CustomMessage {
}
