/*
 * Wraps the upload-plan dialog layout, which has a LinearLayout root, a close icon and five text
 * views, and exposes each child as a typed final field. The inflate overloads build the view tree
 * and hand it to bind. bind resolves every child by ID in a fixed order and returns a fully
 * populated instance, or it throws an exception naming the first ID it could not find.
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

public final class DialogLayoutUploadPlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvPopDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUploadFiles;

    @NonNull
    public final TextView tvUploadImg;

    @NonNull
    public final TextView tvUploadMySpace;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so none of these fields
     * is ever null.
     */
    private DialogLayoutUploadPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvPopDesc, @NonNull TextView tvTitle, @NonNull TextView tvUploadFiles,
            @NonNull TextView tvUploadImg, @NonNull TextView tvUploadMySpace) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvPopDesc = tvPopDesc;
        this.tvTitle = tvTitle;
        this.tvUploadFiles = tvUploadFiles;
        this.tvUploadImg = tvUploadImg;
        this.tvUploadMySpace = tvUploadMySpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLayoutUploadPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutUploadPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent. The parent, when given, is still used to resolve the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.dialog_layout_upload_plan, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutUploadPlanBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the search, so a break leaves id naming the absent
        // view and skips the remaining lookups. For example, if tv_title is missing, ivClose and
        // tvPopDesc are found first, id holds R.id.tv_title, and the message carries that name.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_pop_desc;
            TextView tvPopDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPopDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upload_files;
            TextView tvUploadFiles = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadFiles == null) {
                break missingId;
            }

            id = R.id.tv_upload_img;
            TextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadImg == null) {
                break missingId;
            }

            id = R.id.tv_upload_my_space;
            TextView tvUploadMySpace = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadMySpace == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, or it throws a
            // ClassCastException.
            return new DialogLayoutUploadPlanBinding((LinearLayout) rootView, ivClose, tvPopDesc,
                    tvTitle, tvUploadFiles, tvUploadImg, tvUploadMySpace);
        }
        // getResourceName turns the numeric ID into a readable package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
