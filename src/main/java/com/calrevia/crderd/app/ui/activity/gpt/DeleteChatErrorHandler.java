/*
 * Handles a failed chat-deletion request by showing the error message from the ErrorInfo as a
 * short toast.
 */
package com.calrevia.crderd.app.ui.activity.gpt;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class DeleteChatErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }
}
