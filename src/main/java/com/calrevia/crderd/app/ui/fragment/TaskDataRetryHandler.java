/*
 * Captures a TaskDataFragment plus a flag, tag and status at construction. It passes them, with
 * each request error, to the static TaskDataFragment.previewCommentOnError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class TaskDataRetryHandler implements OnError {

    public final TaskDataFragment fragment;

    public final String tag;

    public final int status;

    public final String flag;

    /**
     * The constructor takes flag before tag, which matches the argument order of the forwarding
     * call.
     */
    public TaskDataRetryHandler(TaskDataFragment fragment,String flag,  String tag, int status) {
        this.fragment = fragment;
        this.flag = flag;
        this.tag = tag;
        this.status = status;
    }

    @Override
    public final void onError(ErrorInfo error) {
      TaskDataFragment.previewCommentOnError(fragment,flag,tag,status, error);
    }



}
