/*
 * Receives JPush SDK callbacks and passes them on to the app. Custom messages and notifications
 * are copied into new Message objects and, along with registration IDs and alias results, handed
 * to one PushInterface held in a static field. When no listener is set, events reach only the
 * superclass and the log and are then dropped. Every override calls its superclass method, and the
 * static field is shared by all receiver instances, so the latest registration wins.
 */
package com.calrevia.crderd.app.push.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.LogUtils;
import com.calrevia.crderd.app.push.Message;
import com.calrevia.crderd.app.push.PushInterface;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Static because the system creates receiver instances itself, so the app can reach this
     * listener only through the static methods below.
     */
    private static PushInterface mPushInterface;

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Unlike the other callbacks, here the listener hears the alias result before the
        // superclass handles it, and nothing is logged.
        if (mPushInterface != null) {
            mPushInterface.onAliasOperatorResult(context, jPushMessage);
        }
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e("-------[MyReceiver] 接收到推送下来的自定义消息: " + customMessage.toString());
        if (mPushInterface != null) {
            // Custom messages carry no notification id, so notifyID stays 0 in the Message built
            // here.
            final Message message = new Message();
            message.setTitle(customMessage.title);
            message.setMessageID(customMessage.messageId);
            message.setMessage(customMessage.message);
            message.setExtra(customMessage.extra);
            mPushInterface.onCustomMessage(context, message);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e("--------[MyReceiver] 接收到推送下来的通知: " + notificationMessage.toString());
        if (mPushInterface != null) {
            final Message message = new Message();
            // Arrived and opened notifications are copied field for field in the same way and
            // differ only in the callback that receives them: onMessage here, onMessageClicked
            // below.
            message.setNotifyID(notificationMessage.notificationId);
            message.setMessageID(notificationMessage.msgId);
            message.setTitle(notificationMessage.notificationTitle);
            message.setMessage(notificationMessage.notificationContent);
            message.setExtra(notificationMessage.notificationExtras);
            mPushInterface.onMessage(context, message);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.e("--------[MyReceiver] 用户点击打开了通知: " + notificationMessage.toString());
        if (mPushInterface != null) {
            final Message message = new Message();
            message.setNotifyID(notificationMessage.notificationId);
            message.setMessageID(notificationMessage.msgId);
            message.setTitle(notificationMessage.notificationTitle);
            message.setMessage(notificationMessage.notificationContent);
            message.setExtra(notificationMessage.notificationExtras);
            mPushInterface.onMessageClicked(context, message);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        LogUtils.e("-------[MyReceiver] 接收Registration Id : " + registrationId);
        if (mPushInterface != null) {
            // Forwards the registration id the SDK assigned to this device.
            mPushInterface.onRegister(context, registrationId);
        }
    }

    /**
     * Replaces any earlier listener; passing null has the same effect as clearPushInterface.
     */
    public static void registerInterface(PushInterface pushInterface) {
        mPushInterface = pushInterface;
    }

    public static PushInterface getPushInterface() {
        return mPushInterface;
    }

    /**
     * After this, callbacks still reach the superclass and the log, but nothing is forwarded.
     */
    public static void clearPushInterface() {
        mPushInterface = null;
    }


}
