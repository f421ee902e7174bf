/*
 * Forwards the ErrorInfo of a failed request to GoodsActivity.onCompanyListError, adding no
 * handling of its own.
 */
package com.calrevia.crderd.app.ui.activity.order;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class GoodsInfoErrorHandler implements OnError {

    @Override
    public void onError(ErrorInfo errorInfo) {
        GoodsActivity.onCompanyListError(errorInfo);
    }
}
