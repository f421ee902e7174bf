/*
 * Wraps the share dialog layout, whose LinearLayout root holds four share-action text views. The
 * root is also exposed as rlDialog, so callers can reach it either through getRoot or through that
 * field. inflate builds the tree and bind checks the four text views by ID before constructing the
 * binding.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind assigns both from one cast.
     */
    @NonNull
    public final LinearLayout rlDialog;

    @NonNull
    public final TextView tvShareCircle;

    @NonNull
    public final TextView tvShareClose;

    @NonNull
    public final TextView tvShareCopy;

    @NonNull
    public final TextView tvShareWechat;

    private DialogShareLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rlDialog, @NonNull TextView tvShareCircle,
            @NonNull TextView tvShareClose, @NonNull TextView tvShareCopy,
            @NonNull TextView tvShareWechat) {
        this.rootView = rootView;
        this.rlDialog = rlDialog;
        this.tvShareCircle = tvShareCircle;
        this.tvShareClose = tvShareClose;
        this.tvShareCopy = tvShareCopy;
        this.tvShareWechat = tvShareWechat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the root view; attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
        // A true flag with a null parent throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareLayoutBinding bind(@NonNull View rootView) {
        // The root view itself serves as the dialog container
        LinearLayout rlDialog = (LinearLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even if all children exist.
        int id;
        missingId: {
            // The search order is tv_share_circle, then close, then copy, then wechat. The first
            // missing ID stops the block, so only that ID is named.
            id = R.id.tv_share_circle;
            TextView tvShareCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCircle == null) {
                break missingId;
            }

            id = R.id.tv_share_close;
            TextView tvShareClose = ViewBindings.findChildViewById(rootView, id);
            if (tvShareClose == null) {
                break missingId;
            }

            id = R.id.tv_share_copy;
            TextView tvShareCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCopy == null) {
                break missingId;
            }

            id = R.id.tv_share_wechat;
            TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvShareWechat == null) {
                break missingId;
            }

            // rootView and rlDialog are passed as two arguments but are the same view.
            return new DialogShareLayoutBinding((LinearLayout) rootView, rlDialog, tvShareCircle,
                    tvShareClose, tvShareCopy, tvShareWechat);
        }
        // id keeps the ID that failed, and it is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
