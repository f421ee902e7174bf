/*
 * Stateless error callback for posting a share link: each accept overload hands this handler and
 * its argument to ErrorConsumerAdapter, and onError passes the ErrorInfo to the static
 * SelectMemberShareOutDialog.showPostShareLinkError.
 */
package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

public final class SelectMemberShareOutPostShareLinkErrorHandler implements OnError {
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
        SelectMemberShareOutDialog.showPostShareLinkError(error);
    }
}
