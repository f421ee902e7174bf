/*
 * Forwards each network error it receives, unchanged, to ChatAdapter's static showError method.
 */
package com.calrevia.crderd.app.ui.adapter;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class ChatErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        ChatAdapter.showError(errorInfo);
    }
}
