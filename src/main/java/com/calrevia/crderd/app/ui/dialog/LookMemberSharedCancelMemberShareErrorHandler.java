package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Error consumer whose accept overloads go through ErrorConsumerAdapter. Failures are forwarded to
 * LookMemberSharedDialog.showCancelMemberShareError.
 */
public final class LookMemberSharedCancelMemberShareErrorHandler implements OnError {
    @Override
    public void accept(Object obj) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, th);
    }

    @Override
    public final void onError(ErrorInfo error) {
        LookMemberSharedDialog.showCancelMemberShareError(error);
    }
}
