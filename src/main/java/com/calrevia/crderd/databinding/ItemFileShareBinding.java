/*
 * Binds the item_file_share layout: a LinearLayout root with two ImageViews, a user LinearLayout
 * and four TextViews. The inflate overloads create the view tree and bind connects it to this
 * object. Each of the seven children is required. The first one that is absent aborts construction
 * with a NullPointerException carrying its resource name, so a returned binding always has all
 * seven fields set.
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
 *     desc   : 档案
 */
public final class ItemFileShareBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout llUser;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShareType;

    /**
     * Private so that the only way to get an instance is through bind's lookups.
     */
    private ItemFileShareBinding(
            @NonNull LinearLayout rootView, @NonNull ImageView ivHead, @NonNull ImageView ivPic,
            @NonNull LinearLayout llUser, @NonNull TextView tvEndTime,
            @NonNull TextView tvFileName, @NonNull TextView tvName,
            @NonNull TextView tvShareType) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivPic = ivPic;
        this.llUser = llUser;
        this.tvEndTime = tvEndTime;
        this.tvFileName = tvFileName;
        this.tvName = tvName;
        this.tvShareType = tvShareType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller has to add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent shape the root's layout params without attaching
        // it yet. The actual attach happens in the next step, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_file_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileShareBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. When the labeled block is left by break, this
        // value identifies which child was missing.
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

            id = R.id.ll_user;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_share_type;
            TextView tvShareType = ViewBindings.findChildViewById(rootView, id);
            if (tvShareType == null) {
                break missingId;
            }

            // Reached only if none of the seven lookups broke out. The root must actually be a
            // LinearLayout, or the cast throws ClassCastException.
            return new ItemFileShareBinding((LinearLayout) rootView, ivHead, ivPic, llUser,
                    tvEndTime, tvFileName, tvName, tvShareType);
        }
        // Example: a layout that lacks tv_end_time passes iv_head, iv_pic and ll_user and then
        // breaks. The message names tv_end_time, and tv_file_name, tv_name and tv_share_type are
        // not checked at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
