/*
 * Stateless error callback for permission changes: both accept overloads hand this handler and the
 * incoming value to ErrorConsumerAdapter, and onError passes the ErrorInfo to the static
 * PermissionModifyDialog.showError, so creating one needs no reference to the dialog.
 */
package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

public final class PermissionModifyErrorHandler implements OnError {
    @Override // com.calrevia.sdk.net.OnError
    public void accept(Object obj) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, obj);
    }

    @Override // com.calrevia.sdk.net.OnError
    public void accept(Throwable th) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, th);
    }

    @Override // com.calrevia.sdk.net.OnError
    public final void onError(ErrorInfo error) {
        PermissionModifyDialog.showError(error);
    }
}
