/*
 * Stateless callback that hands every request error to FileFragment.handleRequestError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class FileErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo error) {
        FileFragment.handleRequestError(error);

    }
}
