package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Holds no state; forwards request errors to ProcessTaskDataFragment.showCheckPreviewError.
 */
public final class CheckPreviewErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo error) {
        ProcessTaskDataFragment.showCheckPreviewError(error);
    }
}
