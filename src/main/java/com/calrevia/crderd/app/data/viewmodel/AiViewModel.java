/*
 * Keeps the MainActivity handed to its constructor; with no no-argument constructor, it must be
 * built directly or through a custom ViewModelProvider factory.
 */
package com.calrevia.crderd.app.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calrevia.crderd.app.ui.activity.MainActivity;

public class AiViewModel extends ViewModel {
    private static final String TAG = "AiViewModel";
    private MainActivity mActivity;
    private String feedUrl;

    public AiViewModel(MainActivity activity) {
        this.mActivity = activity;
    }

    public void getChatMessage() {

    }

    public void postChatMessage(String msg) {

    }
}
