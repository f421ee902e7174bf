/*
 * Forwards the ErrorInfo of a failed app-save request to
 * SelectAppActivity.showUpdateSelectAppError, which toasts the error message.
 */
package com.calrevia.crderd.app.ui.activity.order;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class UpdateAppErrorHandler implements OnError {

    @Override
    public void onError(ErrorInfo errorInfo) {
        SelectAppActivity.showUpdateSelectAppError(errorInfo);
    }
}
