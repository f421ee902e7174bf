/*
 * Forwards the ErrorInfo of a failed request to OrderDetailActivity.onSendRequestError, which is a
 * static method taking only the error.
 */
package com.calrevia.crderd.app.ui.activity.order;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class OrderDetailSaveErrorHandler implements OnError {

    @Override
    public void onError(ErrorInfo errorInfo) {
        OrderDetailActivity.onSendRequestError(errorInfo);
    }
}
