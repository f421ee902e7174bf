/*
 * Holds the views of the item_file_sort layout: a LinearLayout root, an arrow ImageView and two
 * TextViews. Inflation and binding are separate steps, and both inflate overloads finish in bind.
 * bind returns a filled instance or throws a NullPointerException naming the first missing child.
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
 *     desc   : 档案分类
 */
public final class ItemFileSortBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSort;

    private ItemFileSortBinding(
            @NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvName,
            @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvName = tvName;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach. The root's layout_ attributes are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params from parent.
        // The conditional addView below then performs the attach when requested.
        View root = inflater.inflate(R.layout.item_file_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileSortBinding bind(@NonNull View rootView) {
        // Records the last id tried. The code after the labeled block uses it to name the view
        // that could not be found.
        int id;
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // Only reached once iv_arrow, tv_name and tv_sort have all been found. A root that is
            // not a LinearLayout throws ClassCastException here.
            return new ItemFileSortBinding((LinearLayout) rootView, ivArrow, tvName, tvSort);
        }
        // Example: if iv_arrow is missing, the very first check breaks with id still at
        // R.id.iv_arrow. The message then ends in that resource name, and tv_name and tv_sort are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
