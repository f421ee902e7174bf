/*
 * Wraps the loading dialog layout, a LinearLayout root holding a progress bar and a message text
 * view. inflate builds the tree and bind finds both children by ID, throwing when either one is
 * absent.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvMsg;

    private DialogLoadingLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar pbLoading, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so the layout root itself comes back;
        // addView below handles attachment and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // pb_loading is checked before tv_msg. If both are missing, only pb_loading is reported,
        // because the block exits at the first failure.
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new DialogLoadingLayoutBinding((LinearLayout) rootView, pbLoading, tvMsg);
        }
        // id still holds the last ID tried, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
