package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Captures one fragment at construction; the field is final, so every model-info error is
 * reported to that instance, which stays reachable while the handler is held.
 */
public final class ShareListFetchModelInfoErrorHandler implements OnError {
    public final ShareListFragment fragment;

    public ShareListFetchModelInfoErrorHandler(ShareListFragment shareListFragment) {
        this.fragment = shareListFragment;
    }

    @Override
    public void accept(Object o) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, o);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, e);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.fragment.onCheckSourceError(errorInfo);
    }
}
