/*
 * Passes errors from a request to the GptActivity it was built with, which handles them in its
 * onHistoryError method.
 */
package com.calrevia.crderd.app.ui.activity.gpt;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class GptActivityErrorHandler implements OnError {
    public final GptActivity gptActivity;

    public GptActivityErrorHandler(GptActivity gptActivity) {
        this.gptActivity = gptActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        gptActivity.onHistoryError(errorInfo);
    }
}
