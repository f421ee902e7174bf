/*
 * Error callback that forwards every error it receives straight to SelectCompanyActivity's static
 * switch-company error display.
 */
package com.calrevia.crderd.app.ui.activity.login;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

    public final class SelectCompanyErrorHandler implements OnError {
        @Override
        public void onError(ErrorInfo errorInfo) {
            SelectCompanyActivity.showSwitchCompanyError(errorInfo);
        }
    }
