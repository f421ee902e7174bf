/*
 * Passes each network error unchanged to the static TaskActivity.handlePostCancelError and keeps
 * no state of its own.
 */
package com.calrevia.crderd.app.ui.activity.task;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class TaskStatusErrorHandler implements OnError {
  @Override
  public final void onError(ErrorInfo info) {
    TaskActivity.handlePostCancelError(info);
  }
}
