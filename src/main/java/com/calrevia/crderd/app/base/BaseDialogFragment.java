/*
 * Dialog fragment base class. A fragment rebuilt from saved state closes at once through
 * closeIfRebuilt. A fresh one gets mActivity and a LoadingDialog when its dialog is created,
 * registers with the default EventBus in onStart, and unregisters and dismisses the loading dialog
 * in onDestroy.
 */
package com.calrevia.crderd.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calrevia.crderd.app.ui.widget.LoadingDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.simple.eventbus.EventBus;

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener{

    protected Activity mActivity;

    protected LoadingDialog mLoadingDialog;

    protected String mTag = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeIfRebuilt(this, savedInstanceState);
    }

    /**
     * A dialog that the system rebuilds has lost what its caller handed to its constructor, so it
     * closes without showing.
     */
    public static void closeIfRebuilt(DialogFragment dialog, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Turning off setShowsDialog before dismissing keeps the fragment from putting up a
            // dialog window, and dismissAllowingStateLoss commits the removal even if the host has
            // already saved its state.
            dialog.setShowsDialog(false);
            dialog.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // onDestroy checks this field for null because a fragment that closeIfRebuilt dismissed
        // may never reach this point.
        mLoadingDialog = new LoadingDialog(mActivity);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
}
