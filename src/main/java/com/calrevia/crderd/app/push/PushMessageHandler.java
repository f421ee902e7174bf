/*
 * Turns the push callbacks forwarded by the push manager into app actions. Each received or tapped
 * message posts an empty EventBusBean under "refresh_msg_list_tag", so subscribers to that tag
 * reload; a custom message also parses its extra as a NewsBean and shows it in a dialog over the
 * top activity, and a tapped one starts NewsActivity. Registration id and alias are only logged;
 * unregister, pause, resume and alias-operation callbacks do nothing.
 */
package com.calrevia.crderd.app.push;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.news.NewsBean;
import com.calrevia.crderd.app.ui.activity.news.NewsActivity;
import com.calrevia.crderd.app.ui.dialog.MsgToastDialog;

import cn.jpush.android.api.JPushMessage;

import org.simple.eventbus.EventBus;

/**
 * What the app does with a push: a message refreshes the message list, a custom message shows the
 * in-app banner, a tapped notification opens the message center.
 */
public class PushMessageHandler implements PushInterface {

    /**
     * The extra of a custom message is its message-center row.
     */
    @Override
    public void onCustomMessage(Context context, Message message) {
        EventBus.getDefault().post(new EventBusBean(), "refresh_msg_list_tag");
        NewsBean newsBean = GsonUtils.fromJson(message.getExtra(), NewsBean.class);
        Activity activity = ActivityUtils.getTopActivity();
        // No dialog when the extra does not parse, has no business type, or no activity is in
        // front; the list refresh above has been posted in every case.
        if (newsBean != null && newsBean.getBusinessType() != null && activity != null) {
            new MsgToastDialog(activity, newsBean).show();
        }
    }

    @Override
    public void onMessage(Context context, Message message) {
        EventBus.getDefault().post(new EventBusBean(), "refresh_msg_list_tag");
    }

    @Override
    public void onMessageClicked(Context context, Message message) {
        EventBus.getDefault().post(new EventBusBean(), "refresh_msg_list_tag");
        ActivityUtils.startActivity(NewsActivity.class);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.d("push registration id: " + registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onUnRegister(Context context) {
    }

    @Override
    public void onAlias(Context context, String alias) {
        LogUtils.d("push alias: " + alias);
    }

    @Override
    public void onPaused(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }
}
