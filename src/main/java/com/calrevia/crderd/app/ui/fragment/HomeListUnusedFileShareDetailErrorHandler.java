package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Holds no state, so one instance can be reused; each error is passed straight to
 * HomeListFragment's file-share-detail handler.
 */
public final class HomeListUnusedFileShareDetailErrorHandler implements OnError {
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
        HomeListFragment.onFileShareDetailError(errorInfo);
    }
}
