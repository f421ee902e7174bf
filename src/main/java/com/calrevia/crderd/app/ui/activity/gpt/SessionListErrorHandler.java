/*
 * Receives errors from the session list request and does nothing with them, so no message is
 * shown.
 */
package com.calrevia.crderd.app.ui.activity.gpt;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class SessionListErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
