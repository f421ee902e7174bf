/*
 * Lets screens share whether back presses should be handled: one side calls setHandleBackPressed,
 * and observers of getHandleBackPressed react to each new value.
 */
package com.calrevia.crderd.app.data.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyViewModel extends ViewModel {
    // 控制返回事件的状态
    private MutableLiveData<Boolean> handleBackPressed = new MutableLiveData<>();

    public LiveData<Boolean> getHandleBackPressed() {
        return handleBackPressed;
    }

    /**
     * setValue must run on the main thread.
     */
    public void setHandleBackPressed(Boolean value) {
        handleBackPressed.setValue(value);
    }
}
