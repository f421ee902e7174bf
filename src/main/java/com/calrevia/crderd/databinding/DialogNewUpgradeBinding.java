/*
 * Wraps the upgrade dialog layout, which has a FrameLayout root, a confirm button, a close icon
 * and three text views for the title, the body and the version. inflate creates the tree and
 * delegates to bind. bind looks up all five children by ID in declaration order and builds the
 * binding only when every one is present; otherwise it throws with the missing ID's name.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNewUpgradeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnUpgradeEnter;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpgradeTxt;

    @NonNull
    public final TextView tvUpgradeVersion;

    /**
     * Called only from bind with views that were already found, so these fields are never null.
     */
    private DialogNewUpgradeBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnUpgradeEnter, @NonNull ImageView ivClose, @NonNull TextView tvTitle,
            @NonNull TextView tvUpgradeTxt, @NonNull TextView tvUpgradeVersion) {
        this.rootView = rootView;
        this.btnUpgradeEnter = btnUpgradeEnter;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvUpgradeTxt = tvUpgradeTxt;
        this.tvUpgradeVersion = tvUpgradeVersion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root instead of the parent, which bind
        // needs as its starting view.
        View root = inflater.inflate(R.layout.dialog_new_upgrade, parent, false);
        // This path requires a non-null parent; a null one makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so after a break it identifies the missing view.
        // For example, if only tv_upgrade_version is absent, the first four lookups succeed, id
        // equals R.id.tv_upgrade_version, and that name appears in the message.
        missingId: {
            id = R.id.btn_upgrade_enter;
            Button btnUpgradeEnter = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgradeEnter == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_txt;
            TextView tvUpgradeTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeTxt == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_version;
            TextView tvUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeVersion == null) {
                break missingId;
            }

            // Unlike the other dialogs, this one casts the root to FrameLayout; a different root
            // type throws a ClassCastException.
            return new DialogNewUpgradeBinding((FrameLayout) rootView, btnUpgradeEnter, ivClose,
                    tvTitle, tvUpgradeTxt, tvUpgradeVersion);
        }
        // getResourceName renders the failing ID as a readable resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
