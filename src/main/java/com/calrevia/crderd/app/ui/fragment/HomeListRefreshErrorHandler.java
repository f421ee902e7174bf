package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Holds no state; forwards request errors to HomeListFragment.onShareToMeProductSpaceError.
 */
public final class HomeListRefreshErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo error) {
        HomeListFragment.onShareToMeProductSpaceError(error);
    }

}
