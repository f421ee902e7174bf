/*
 * Error callback for openFile's model-info request; it keeps the activity so handleOpenFileError
 * can show the message and close that activity's loading dialog.
 */
package com.calrevia.crderd.app.ui.activity;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class OpenFileErrorHandler implements OnError {
    public final MainActivity activity;

    public OpenFileErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainActivity.handleOpenFileError(this.activity, errorInfo);
    }
}
