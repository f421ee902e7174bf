/*
 * Binds the activity_history_chat layout, a ConstraintLayout root holding a RecyclerView and a
 * RelativeLayout. inflate builds the tree and passes the root to bind, which finds both children
 * by id or throws naming the first one missing.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHistoryChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlNewChat;

    /**
     * Private, so bind is the only way to get an instance, and its views are never null.
     */
    private ActivityHistoryChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlNewChat) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rlNewChat = rlNewChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view the layout root; attaching is done by hand below
        // so bind still gets that root.
        View root = inflater.inflate(R.layout.activity_history_chat, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryChatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if recyclerView is found but rl_new_chat is not, id holds R.id.rl_new_chat at
        // the break and the message names it.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_new_chat;
            RelativeLayout rlNewChat = ViewBindings.findChildViewById(rootView, id);
            if (rlNewChat == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new ActivityHistoryChatBinding((ConstraintLayout) rootView, recyclerView,
                    rlNewChat);
        }
        // Only reached after a break, with id set to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
