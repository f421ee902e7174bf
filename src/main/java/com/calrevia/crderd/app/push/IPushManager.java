/*
 * Declares what a push backend must offer: registration with a PushInterface listener,
 * unregistering, setting an alias, and pausing and resuming delivery.
 */
package com.calrevia.crderd.app.push;

import android.content.Context;

public interface IPushManager {

    void register(Context context, boolean isRegister,PushInterface pushInterface);

    void unregister(Context context);

    void setPushInterface(PushInterface pushInterface);

    void setAlias(Context context, String alias);

    void pause(Context context);

    void resume(Context context);

}
