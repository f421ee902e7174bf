package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Error consumer of the change-form resubmit request; failures reach
 * ProcessResubmitHighDialog.handleError.
 */
public final class HighResubmitErrorConsumer implements OnError {
    @Override
    public void onError(ErrorInfo error) {
        ProcessResubmitHighDialog.handleError(error);
    }
}
