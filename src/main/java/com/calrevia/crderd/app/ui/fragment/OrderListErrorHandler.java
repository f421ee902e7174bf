/*
 * Stateless callback that hands every request error to OrderListFragment.onCancelOrderError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class OrderListErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorinfo) {
      OrderListFragment.onCancelOrderError(errorinfo);
    }
}
