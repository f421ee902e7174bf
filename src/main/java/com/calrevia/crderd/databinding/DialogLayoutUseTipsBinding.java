/*
 * Wraps the usage-tips dialog layout, which has a LinearLayout root, a close icon, a QR-code image
 * and a copy text view. inflate creates the tree and bind looks up the three children by ID,
 * returning a binding only when all of them exist.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutUseTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvCopy;

    /**
     * Reached only from bind, so all three references are non-null.
     */
    private DialogLayoutUseTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivQrCode, @NonNull TextView tvCopy) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivQrCode = ivQrCode;
        this.tvCopy = tvCopy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLayoutUseTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutUseTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the root view; attaching, if requested, happens on
        // the next line.
        View root = inflater.inflate(R.layout.dialog_layout_use_tips, parent, false);
        // A true attachToParent with a null parent fails with a NullPointerException inside
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutUseTipsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order: iv_close, then iv_qr_code, then tv_copy. If iv_qr_code is
        // absent, id still equals R.id.iv_qr_code when the block breaks, so that name is reported.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout root is not a LinearLayout.
            return new DialogLayoutUseTipsBinding((LinearLayout) rootView, ivClose, ivQrCode,
                    tvCopy);
        }
        // Converts the failing ID into its resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
