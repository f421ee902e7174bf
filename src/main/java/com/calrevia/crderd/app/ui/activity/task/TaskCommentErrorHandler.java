/*
 * Passes each network error unchanged to the static TaskActivity.handlePostPassError and keeps no
 * state of its own.
 */
package com.calrevia.crderd.app.ui.activity.task;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class TaskCommentErrorHandler implements OnError {
  @Override
  public final void onError(ErrorInfo info) {
    TaskActivity.handlePostPassError(info);
  }
}
