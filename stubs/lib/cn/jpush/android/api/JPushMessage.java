// Stand-in of JPush's JPushMessage (cn.jpush.android.api), written from the app's receiver and PushInterface, which hand it on unread. Push is not rebuilt.
package cn.jpush.android.api;

/** The result of an alias operation; no alias operation runs here, so none is ever made. */
public class JPushMessage {
}
