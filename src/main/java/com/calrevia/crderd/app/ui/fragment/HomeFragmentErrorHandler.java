/*
 * Captures a HomeFragment at construction and passes it, with each request error, to the static
 * HomeFragment.resetTaskCountsOnError.
 */
package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class HomeFragmentErrorHandler implements OnError {
    public final HomeFragment fragment;

    public HomeFragmentErrorHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorInfo error) {
        HomeFragment.resetTaskCountsOnError(fragment, error);
    }
}
