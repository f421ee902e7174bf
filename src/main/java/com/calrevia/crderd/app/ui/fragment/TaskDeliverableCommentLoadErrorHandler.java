/*
 * Carries the task id, file id and list position of one comment-load request. When that request
 * fails, TaskDeliverableFragment.onCommentLoadError gets them with the ErrorInfo built from the
 * Throwable, so it knows which item failed.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

public final class TaskDeliverableCommentLoadErrorHandler implements OnError {
    public final TaskDeliverableFragment fragment;
    public final String taskId;
    public final String fileId;
    public final int position;

    /**
     * str is the task id, str2 the file id and i the list position; these are fixed, so each
     * request needs its own handler.
     */
    public TaskDeliverableCommentLoadErrorHandler(TaskDeliverableFragment taskDeliverableFragment, String str, String str2, int i) {
        this.fragment = taskDeliverableFragment;
        this.taskId = str;
        this.fileId = str2;
        this.position = i;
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
        this.fragment.onCommentLoadError(this.taskId, this.fileId, this.position, errorInfo);
    }
}
