// Stand-in of JPush's NotificationMessage (cn.jpush.android.api), written from the app's receiver: the fields it reads. Push is not rebuilt.
package cn.jpush.android.api;

/** A push message shown as a notification. */
public class NotificationMessage {

    public int notificationId;
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", msgId='" + msgId + "', notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
