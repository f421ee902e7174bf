/*
 * Same shape as the AI view model: it holds the MainActivity from its constructor, so
 * ViewModelProvider's default factory cannot create it.
 */
package com.calrevia.crderd.app.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calrevia.crderd.app.ui.activity.MainActivity;

public class HomeViewModel extends ViewModel {
    private static final String TAG = "AiViewModel";
    private MainActivity mActivity;
    private String feedUrl;

    public HomeViewModel(MainActivity activity) {
        this.mActivity = activity;
    }

    public void getChatMessage() {

    }
}
