package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.crderd.app.data.model.doc.DocumentBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Fragment and document are fixed at construction and final, so each failure is reported against
 * the document the action was started for; both stay reachable while this handler is held.
 */
public final class HomeListDocCommentErrorHandler implements OnError {
    public final HomeListFragment fragment;
    public final DocumentBean document;

    public HomeListDocCommentErrorHandler(HomeListFragment homeListFragment, DocumentBean documentBean) {
        this.fragment = homeListFragment;
        this.document = documentBean;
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
        HomeListFragment.onCommentByTargetIdError(this.fragment, this.document, errorInfo);
    }
}
