/*
 * Base for the app's fragments: from onCreate to onDestroy each instance holds its host activity,
 * a loading dialog built on that activity and an event bus registration, so subclasses can show
 * progress and receive tagged bus events without setting either up.
 */
package com.calrevia.crderd.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calrevia.crderd.app.ui.widget.LoadingDialog;

import org.simple.eventbus.EventBus;

/**
 * Fragment模板基类。mActivity and mLoadingDialog are set in onCreate, before any view is created.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mActivity;

    protected LoadingDialog mLoadingDialog;

    protected String mTag = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mLoadingDialog = new LoadingDialog(mActivity);
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Dropped after dismissal so the dialog, which holds the activity, is not kept past
            // the fragment.
            mLoadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
