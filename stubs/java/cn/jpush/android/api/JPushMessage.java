// Stand-in for the JPush client (cn.jpush.android): the result of a tag, alias or mobile number
// operation, handed to JPushMessageReceiver.
package cn.jpush.android.api;

/**
 * Result of a tag, alias or mobile number operation. The stand-in service answers no such
 * operation, so nothing here is filled and the app reads nothing of it.
 */
public class JPushMessage {
}
