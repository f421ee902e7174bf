/*
 * Stateless callback that hands every request error to ShareInnerFragment.showShareLinkError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class ShareInnerErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo error) {
        ShareInnerFragment.showShareLinkError(error);
    }
}
