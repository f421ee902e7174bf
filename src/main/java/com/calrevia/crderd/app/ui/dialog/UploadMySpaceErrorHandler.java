/*
 * Stateless error callback for the file-list request: the accept overloads delegate to
 * ErrorConsumerAdapter, and onError calls UploadMySpaceDataDialog.handleRequestError, whose body
 * is empty, so on failure the user sees only sendRequest's own error handling.
 */
package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

public final class UploadMySpaceErrorHandler implements OnError {
    @Override
    public void accept(Throwable th) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, th);
    }

    @Override
    public void accept(Object obj) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, obj);
    }

    @Override
    public final void onError(ErrorInfo error) {
        UploadMySpaceDataDialog.handleRequestError(error);
    }
}
