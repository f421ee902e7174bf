/*
 * Passes each network error, together with the TaskActivity given to the constructor, to the
 * static TaskActivity.handleSendRequestError. The handler's only state is that activity reference,
 * which is final.
 */
package com.calrevia.crderd.app.ui.activity.task;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class TaskActivityErrorHandler implements OnError {
  public final TaskActivity activity;

  @Override
  public final void onError(ErrorInfo info) {
    TaskActivity.handleSendRequestError(activity, info);
  }

  public TaskActivityErrorHandler(TaskActivity activity) {
    this.activity = activity;
  }
}
