/*
 * Stateless error callback for the pre-pay request: each accept overload passes this handler and
 * its argument to ErrorConsumerAdapter, and onError forwards the ErrorInfo to the static
 * PaymentDialog.showPrePayError, so the handler can be created without any dialog instance.
 */
package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

public final class PaymentErrorHandler implements OnError {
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
        PaymentDialog.showPrePayError(error);
    }
}
