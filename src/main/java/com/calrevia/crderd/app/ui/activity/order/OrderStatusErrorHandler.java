/*
 * Routes a failed order-status request to SelectAppActivity.showStatusError, passing the activity
 * it was built with so that screen's loading dialog can be closed.
 */
package com.calrevia.crderd.app.ui.activity.order;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class OrderStatusErrorHandler implements OnError {
    public final SelectAppActivity activity;

    public OrderStatusErrorHandler(SelectAppActivity selectAppActivity) {
        this.activity = selectAppActivity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        SelectAppActivity.showStatusError(this.activity, errorInfo);
    }
}
