package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Keeps the fragment and the file the comment was looked up for, so a failed lookup still opens
 * that file's preview.
 */
public final class CommentErrorHandler implements OnError {

    public final ProcessTaskDataFragment fragment;

    public final String tips;

    public final String localPath;

    public final int itemId;

    public CommentErrorHandler(ProcessTaskDataFragment fragment, String tips, String localPath, int itemId) {
        this.fragment = fragment;
        this.tips = tips;
        this.localPath = localPath;
        this.itemId = itemId;
    }

    @Override
    public final void onError(ErrorInfo error) {
        ProcessTaskDataFragment.previewOnCommentError(fragment, tips, localPath, itemId, error);
    }
}
