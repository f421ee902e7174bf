/*
 * Wraps the item_look_out_member layout: a LinearLayout root containing a delete ImageView and two
 * TextViews. Both inflate overloads pass the new view tree to bind. bind resolves each child by
 * id, in a fixed order, before creating the object. A missing child ends the process with a
 * NullPointerException naming it, so fields are never left null.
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

/**
 *     desc   : 可查看成员列表
 */
public final class ItemLookOutMemberBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPermission;

    private ItemLookOutMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
            @NonNull TextView tvName, @NonNull TextView tvPermission) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvName = tvName;
        this.tvPermission = tvPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLookOutMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root with no parent. The caller must attach getRoot() before it appears on
        // screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLookOutMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the root receive parent-specific layout
        // params while staying detached. The manual addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.item_look_out_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLookOutMemberBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup. After a break, it identifies the child that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            // Only reached when iv_delete, tv_name and tv_permission are all present. The root
            // must be a LinearLayout, or ClassCastException is thrown here.
            return new ItemLookOutMemberBinding((LinearLayout) rootView, ivDelete, tvName,
                    tvPermission);
        }
        // Example: a layout without iv_delete breaks at the first check, so the message names
        // iv_delete even if tv_name or tv_permission is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
