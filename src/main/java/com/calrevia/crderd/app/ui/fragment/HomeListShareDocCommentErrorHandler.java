package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.crderd.app.data.model.doc.ShareDocumentBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Fragment, document id and share record are fixed at construction and final, so a failed share is
 * reported with the values the request started with; all three stay reachable while this handler
 * is held.
 */
public final class HomeListShareDocCommentErrorHandler implements OnError {
    public final HomeListFragment fragment;
    public final String documentId;
    public final ShareDocumentBean shareDocument;

    public HomeListShareDocCommentErrorHandler(HomeListFragment homeListFragment, String str, ShareDocumentBean shareDocumentBean) {
        this.fragment = homeListFragment;
        this.documentId = str;
        this.shareDocument = shareDocumentBean;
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
        HomeListFragment.onPreviewShareDocError(this.fragment, this.documentId, this.shareDocument, errorInfo);
    }
}
