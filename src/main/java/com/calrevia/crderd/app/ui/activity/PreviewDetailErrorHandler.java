/*
 * Error callback for getPreviewDetail; it only forwards to MainActivity.handlePreviewDetailError,
 * which shows the message.
 */
package com.calrevia.crderd.app.ui.activity;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class PreviewDetailErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainActivity.handlePreviewDetailError(errorInfo);
    }
}
