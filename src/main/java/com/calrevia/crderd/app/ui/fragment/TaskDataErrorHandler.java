/*
 * Stateless callback that hands every request error to TaskDataFragment.showCheckModelError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class TaskDataErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo error) {
        TaskDataFragment.showCheckModelError(error);
    }
}
