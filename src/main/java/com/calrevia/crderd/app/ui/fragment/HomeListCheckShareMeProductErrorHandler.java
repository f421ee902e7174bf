package com.calrevia.crderd.app.ui.fragment;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Captures one fragment at construction; the field is final, so every product share-check error
 * goes to that instance, which stays reachable while the handler is held.
 */
public final class HomeListCheckShareMeProductErrorHandler implements OnError {
    public final HomeListFragment fragment;

    public HomeListCheckShareMeProductErrorHandler(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public void accept(Object o) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, o);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, e);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HomeListFragment.onCheckShareMeProductError(this.fragment, errorInfo);
    }
}
