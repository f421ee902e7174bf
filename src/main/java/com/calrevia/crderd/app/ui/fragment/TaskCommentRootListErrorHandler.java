package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Holds no state, so one instance can serve any number of requests; errors go to
 * TaskCommentFragment.onRequestError.
 */
public final class TaskCommentRootListErrorHandler implements OnError {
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
        TaskCommentFragment.onRequestError(errorInfo);
    }
}
