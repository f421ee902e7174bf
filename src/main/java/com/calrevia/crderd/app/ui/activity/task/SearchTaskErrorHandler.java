/*
 * Passes each task-list search error unchanged to the static
 * SearchTaskActivity.handleTaskListError and keeps no state.
 */
package com.calrevia.crderd.app.ui.activity.task;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class SearchTaskErrorHandler implements OnError {
  @Override
  public final void onError(ErrorInfo info) {
    SearchTaskActivity.handleTaskListError(info);
  }
}
