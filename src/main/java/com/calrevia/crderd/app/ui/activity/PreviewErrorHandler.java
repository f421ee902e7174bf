/*
 * Error callback for getPreviewById, forwarding to MainActivity.handlePreviewError to show the
 * message.
 */
package com.calrevia.crderd.app.ui.activity;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class PreviewErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainActivity.handlePreviewError(errorInfo);
    }
}
