/*
 * Implements the network OnError callback by passing each ErrorInfo straight to
 * WebPageActivity.toastCancelCollectError, and keeps no state of its own.
 */
package com.calrevia.crderd.app.ui.activity.web;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class WebPageCancelCollectErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        WebPageActivity.toastCancelCollectError(errorInfo);
    }
}
