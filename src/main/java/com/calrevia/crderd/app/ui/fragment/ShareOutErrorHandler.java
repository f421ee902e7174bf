/*
 * Stateless callback that hands every request error to ShareOutFragment.showError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class ShareOutErrorHandler implements OnError {


    @Override
    public final void onError(ErrorInfo error) {
        ShareOutFragment.showError(error);
    }
}
