/*
 * Gives typed access to the item_my_space_data layout. Unlike the LinearLayout-rooted items, its
 * root is a RelativeLayout. It holds three ImageViews and two TextViews. inflate creates the view
 * tree and bind finds all five children by id. bind throws a NullPointerException naming the first
 * child it cannot find, so a returned binding has every field set.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 *     desc   : 我的空间资料
 */
public final class ItemMySpaceDataBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvDocName;

    @NonNull
    public final TextView tvName;

    /**
     * Private so that instances come only from bind, after all five views have been located.
     */
    private ItemMySpaceDataBinding(
            @NonNull RelativeLayout rootView, @NonNull ImageView ivHead, @NonNull ImageView ivPic,
            @NonNull ImageView ivSelect, @NonNull TextView tvDocName, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
        this.tvDocName = tvDocName;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMySpaceDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout_ attributes are not
        // applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMySpaceDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attaching is deferred to the conditional addView.
        // That call fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_my_space_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMySpaceDataBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the failure path can name the missing view
        // after the break.
        int id;
        missingId:
        {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_doc_name;
            TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
            if (tvDocName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast here is to RelativeLayout. A root of any other type throws
            // ClassCastException, even though all five children were found.
            return new ItemMySpaceDataBinding((RelativeLayout) rootView, ivHead, ivPic, ivSelect,
                    tvDocName, tvName);
        }
        // Example: if iv_head and iv_pic are found but iv_select is missing, id stays at
        // R.id.iv_select. The message names iv_select, and tv_doc_name and tv_name are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
