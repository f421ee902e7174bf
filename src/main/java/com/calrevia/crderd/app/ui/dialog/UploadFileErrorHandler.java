package com.calrevia.crderd.app.ui.dialog;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import adapter.ErrorConsumerAdapter;

/**
 * Holds the dialog because its onCheckUploadError needs that instance. Both accept
 * overloads delegate to ErrorConsumerAdapter, passing this handler.
 */
public final class UploadFileErrorHandler implements OnError {
    public final UploadFileDialog uploadFileDialog;

    public UploadFileErrorHandler(UploadFileDialog uploadFileDialog) {
        this.uploadFileDialog = uploadFileDialog;
    }

    @Override
    public void accept(Object obj) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, th);
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.uploadFileDialog.onCheckUploadError(error);
    }
}
