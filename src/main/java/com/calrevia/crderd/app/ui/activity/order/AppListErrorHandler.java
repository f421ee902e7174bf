/*
 * Forwards the ErrorInfo of a failed app-list request to SelectAppActivity.showAppListError, which
 * shows its message.
 */
package com.calrevia.crderd.app.ui.activity.order;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class AppListErrorHandler implements OnError {

    @Override
    public void onError(ErrorInfo errorInfo) {
        SelectAppActivity.showAppListError(errorInfo);
    }
}
