/*
 * Connects the item_history_chat_layout views to code: a LinearLayout root and three TextViews.
 * inflate produces the view tree and hands it to bind. bind looks up each TextView by id and
 * throws a NullPointerException naming the first absent one, so any returned instance has all
 * three set.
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

/**
 *     desc   : 历史会话列表
 */
public final class ItemHistoryChatLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChatNum;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemHistoryChatLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvChatNum, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvChatNum = tvChatNum;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its layout_ attributes are not
        // applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches (its third argument is false), so attaching depends only on
        // attachToParent below. parent must be non-null whenever that flag is true.
        View root = inflater.inflate(R.layout.item_history_chat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryChatLayoutBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that its last value survives the break and can be
        // turned into a resource name.
        int id;
        missingId:
        {
            id = R.id.tv_chat_num;
            TextView tvChatNum = ViewBindings.findChildViewById(rootView, id);
            if (tvChatNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after tv_chat_num, tv_time and tv_title have all been found. The root
            // must really be a LinearLayout, or the cast throws.
            return new ItemHistoryChatLayoutBinding((LinearLayout) rootView, tvChatNum, tvTime,
                    tvTitle);
        }
        // Example: if tv_chat_num and tv_time exist but tv_title does not, id is R.id.tv_title at
        // the break, and the message names tv_title. getResourceName needs an id that exists in
        // the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
