/*
 * Listener contract for push events. JPushReceiver calls five of these methods: custom message,
 * notification arrived, notification opened, registration and alias result. Each Message it passes
 * is a new instance filled from the SDK's own object.
 */
package com.calrevia.crderd.app.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

public interface PushInterface {

    void onCustomMessage(Context context, Message message);

    void onMessage(Context context, Message message);

    void onMessageClicked(Context context, Message message);

    void onRegister(Context context, String registrationId);

    void onAliasOperatorResult(Context context, JPushMessage jPushMessage);

    void onUnRegister(Context context);

    void onAlias(Context context, String alias);

    void onPaused(Context context);//暂停推送接受

    void onResume(Context context);//重新开始推送接受

}
