/*
 * Wraps the item_file_simple layout, whose LinearLayout root holds two ImageViews and one
 * TextView. bind requires all three children and raises a NullPointerException naming the first
 * one it cannot find, so instances are never partly populated.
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
 *     desc   : 简单档案展示
 */
public final class ItemFileSimpleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCollected;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvName;

    private ItemFileSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollected,
            @NonNull ImageView ivPic, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCollected = ivCollected;
        this.ivPic = ivPic;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root. The caller must add getRoot() to a parent before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done manually below, so
        // attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_file_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileSimpleBinding bind(@NonNull View rootView) {
        // Set before each of the three lookups so that the failure path knows which id broke out
        // of the block.
        int id;
        missingId:
        {
            id = R.id.iv_collected;
            ImageView ivCollected = ViewBindings.findChildViewById(rootView, id);
            if (ivCollected == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Runs only when all three children were found. The cast requires the inflated root to
            // be a LinearLayout.
            return new ItemFileSimpleBinding((LinearLayout) rootView, ivCollected, ivPic, tvName);
        }
        // Lookups run in the order iv_collected, iv_pic, tv_name. For example, if both iv_pic and
        // tv_name are absent, only iv_pic is reported, because the break happens before tv_name is
        // tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
