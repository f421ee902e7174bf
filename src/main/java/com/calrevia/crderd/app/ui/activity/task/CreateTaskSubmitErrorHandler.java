/*
 * Passes each network error unchanged to the static CreateTaskActivity.onCreateTaskError and keeps
 * no state of its own.
 */
package com.calrevia.crderd.app.ui.activity.task;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class CreateTaskSubmitErrorHandler implements OnError {
  @Override
  public final void onError(ErrorInfo info) {
    CreateTaskActivity.onCreateTaskError(info);
  }
}
