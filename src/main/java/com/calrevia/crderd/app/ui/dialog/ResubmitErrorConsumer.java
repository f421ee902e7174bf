package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Error consumer of the resubmit request; failures reach ProcessResubmitDialog.handleError.
 */
public final class ResubmitErrorConsumer implements OnError {
    @Override
    public void onError(ErrorInfo error) {
        ProcessResubmitDialog.handleError(error);
    }
}
