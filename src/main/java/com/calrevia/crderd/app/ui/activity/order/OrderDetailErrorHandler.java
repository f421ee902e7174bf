/*
 * Forwards the ErrorInfo of a failed order-detail request to
 * SelectAppActivity.showOrderDetailError, which toasts the error message.
 */
package com.calrevia.crderd.app.ui.activity.order;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class OrderDetailErrorHandler implements OnError {

    @Override
    public void onError(ErrorInfo errorInfo) {
        SelectAppActivity.showOrderDetailError(errorInfo);
    }
}
