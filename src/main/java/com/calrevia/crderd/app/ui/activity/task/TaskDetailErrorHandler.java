/*
 * Passes each network error unchanged to the static TaskActivity.handlePreviewError and keeps no
 * state.
 */
package com.calrevia.crderd.app.ui.activity.task;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class TaskDetailErrorHandler implements OnError {
  @Override
  public final void onError(ErrorInfo info) {
    TaskActivity.handlePreviewError(info);
  }
}
