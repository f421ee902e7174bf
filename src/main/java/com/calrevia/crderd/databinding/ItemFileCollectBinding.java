/*
 * Gives typed access to the views of the item_file_collect layout: a LinearLayout root holding two
 * ImageViews, a status LinearLayout and six TextViews. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order. bind builds an instance only when all nine
 * children are found, so every public field of an existing instance refers to a real view. If a
 * child is missing, bind stops at that child and throws a NullPointerException that names it. A
 * caller therefore gets either a complete binding or an exception, never a partly filled one.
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

public final class ItemFileCollectBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDocName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvVersion;

    private ItemFileCollectBinding(
            @NonNull LinearLayout rootView, @NonNull ImageView ivHead, @NonNull ImageView ivPic,
            @NonNull LinearLayout llStatus, @NonNull TextView tvCode, @NonNull TextView tvDesc,
            @NonNull TextView tvDocName, @NonNull TextView tvName, @NonNull TextView tvStatus,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivPic = ivPic;
        this.llStatus = llStatus;
        this.tvCode = tvCode;
        this.tvDesc = tvDesc;
        this.tvDocName = tvDocName;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has nothing to build layout params from. The layout_
        // attributes on the root element are then not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent but never asked to attach, so the root still gets layout
        // params suited to that parent. Attaching is decided separately below. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_file_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileCollectBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and assigned before each lookup. After a break
        // it still holds the id of the view that was not found.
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

            id = R.id.ll_status;
            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
            if (llStatus == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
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

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast runs only after all nine lookups have succeeded. A root that is not a
            // LinearLayout fails here with ClassCastException, not with the missing-view message.
            return new ItemFileCollectBinding((LinearLayout) rootView, ivHead, ivPic, llStatus,
                    tvCode, tvDesc, tvDocName, tvName, tvStatus, tvVersion);
        }
        // Example: if iv_head through tv_code are found but tv_desc is not, the break leaves id at
        // R.id.tv_desc. getResourceName turns it into the package:id/tv_desc form, which ends the
        // message. Views after the first missing one are never looked up, so only one name is
        // reported. This local shares its name with the label, which Java allows because labels
        // and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
