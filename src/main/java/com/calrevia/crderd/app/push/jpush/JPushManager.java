/*
 * Keeps the handler in mPushInterface and mirrors it into JPushReceiver's static slot, which is
 * what decides whether received pushes are delivered. register with true fills the slot; register
 * with false, unregister and pause empty it, and resume refills it from mPushInterface. The
 * handler is told of each of these steps through its own callbacks.
 */
package com.calrevia.crderd.app.push.jpush;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.crderd.app.constant.Constants;
import com.calrevia.crderd.app.push.IPushManager;
import com.calrevia.crderd.app.push.PushInterface;

/**
 * The app's push backend on JPush: what JPushReceiver receives goes to the PushInterface
 * registered here while push is on.
 */
public class JPushManager implements IPushManager {

    private PushInterface mPushInterface;

    @Override
    public void register(Context context, boolean isRegister, PushInterface pushInterface) {
        setPushInterface(pushInterface);
        if (isRegister) {
            JPushReceiver.registerInterface(pushInterface);
        } else {
            unregister(context);
        }
    }

    @Override
    public void unregister(Context context) {
        JPushReceiver.clearPushInterface();
        if (mPushInterface != null) {
            mPushInterface.onUnRegister(context);
        }
    }

    @Override
    public void setPushInterface(PushInterface pushInterface) {
        mPushInterface = pushInterface;
        // Only replaces the receiver's handler while delivery is on, so setting a new handler
        // during a pause does not turn delivery back on.
        if (JPushReceiver.getPushInterface() != null) {
            JPushReceiver.registerInterface(pushInterface);
        }
    }

    /**
     * Keeps the bound alias under SP_JPUSH_BINDING_ALISA.
     */
    @Override
    public void setAlias(Context context, String alias) {
        SPUtils.getInstance().put(Constants.SP_JPUSH_BINDING_ALISA, alias);
        if (mPushInterface != null) {
            mPushInterface.onAlias(context, alias);
        }
    }

    @Override
    public void pause(Context context) {
        JPushReceiver.clearPushInterface();
        if (mPushInterface != null) {
            mPushInterface.onPaused(context);
        }
    }

    @Override
    public void resume(Context context) {
        JPushReceiver.registerInterface(mPushInterface);
        if (mPushInterface != null) {
            mPushInterface.onResume(context);
        }
    }
}
