// Stand-in of JPush's CustomMessage (cn.jpush.android.api), written from the app's receiver: the fields it reads. Push is not rebuilt.
package cn.jpush.android.api;

/** A custom (in-app, not shown) push message. */
public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
