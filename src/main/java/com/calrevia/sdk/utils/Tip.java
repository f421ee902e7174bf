/*
 * Shows toasts from any thread by running each request on the main thread, either directly or by
 * posting it to a main-looper handler. The previous toast is cancelled before a new one is shown,
 * so at most one toast from this class is visible at a time.
 */
package com.calrevia.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calrevia.sdk.BaseApplication;

/**
 * 全局Toast
 */
public class Tip {
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and replaced only inside main-thread runnables, so no locking is needed.
     */
    private static Toast mToast;

    private static void runOnUiThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
    public static void show(int rid) {
        show(rid, false);
    }
    /**
     * @param rid  string code
     * @param l 时间：短-false；长-true
     */
    public static void show(int rid, boolean l) {
        show(BaseApplication.getInstance().getString(rid), l);
    }
    public static void show(CharSequence text) {
        show(text, false);
    }

    public static void show(final CharSequence text, final boolean l) {
        runOnUiThread(() -> {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(BaseApplication.getInstance(), text, l ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mToast.show();
        });
    }
}
