/*
 * Binds the activity_gpt layout, whose root is a ConstraintLayout, to typed references for
 * thirteen required child views. inflate builds the tree and passes its root to bind. bind looks
 * up each id in turn, stops at the first one not found and throws with its resource name.
 * Otherwise it builds an instance whose final fields keep the same views for the instance's
 * lifetime.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.AutoHidePanelRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Several fields use types from the panel and shape libraries, so the layout must declare exactly
 * those classes under these ids.
 */
public final class ActivityGptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearContentContainer contentView;

    @NonNull
    public final EditText etQuestion;

    @NonNull
    public final ImageView ibLeft;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final PanelContainer panelContainer;

    @NonNull
    public final PanelSwitchLayout panelSwitchLayout;

    @NonNull
    public final AutoHidePanelRecyclerView recyclerView;

    @NonNull
    public final ShapeRelativeLayout rlChatSend;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout toolbarLeft;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final ShapeTextView tvSend;

    /**
     * Receives views that bind has already checked for null; no further validation happens here.
     */
    private ActivityGptBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearContentContainer contentView, @NonNull EditText etQuestion,
            @NonNull ImageView ibLeft, @NonNull ImageView ivMore, @NonNull ImageView ivTips,
            @NonNull PanelContainer panelContainer, @NonNull PanelSwitchLayout panelSwitchLayout,
            @NonNull AutoHidePanelRecyclerView recyclerView, @NonNull ShapeRelativeLayout rlChatSend,
            @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout toolbarLeft,
            @NonNull TextView tvInvite, @NonNull ShapeTextView tvSend) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.etQuestion = etQuestion;
        this.ibLeft = ibLeft;
        this.ivMore = ivMore;
        this.ivTips = ivTips;
        this.panelContainer = panelContainer;
        this.panelSwitchLayout = panelSwitchLayout;
        this.recyclerView = recyclerView;
        this.rlChatSend = rlChatSend;
        this.rlTitle = rlTitle;
        this.toolbarLeft = toolbarLeft;
        this.tvInvite = tvInvite;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to bind, the top of the inflated tree.
        return rootView;
    }

    @NonNull
    public static ActivityGptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than parent. bind
        // needs that root to find the children and cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_gpt, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first missing id, or ClassCastException if a found view
     * or the root has an unexpected type.
     */
    @NonNull
    public static ActivityGptBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Breaking out leaves id on the failed lookup; falling through to the return inside
        // happens only when every view was found.
        missingId: {
            id = R.id.content_view;
            LinearContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.et_question;
            EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
            if (etQuestion == null) {
                break missingId;
            }

            id = R.id.ib_left;
            ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
            if (ibLeft == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_tips;
            ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            id = R.id.panel_container;
            PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelContainer == null) {
                break missingId;
            }

            id = R.id.panel_switch_layout;
            PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelSwitchLayout == null) {
                break missingId;
            }

            // This id is spelled recyclerView, not in underscore form, so the layout must keep
            // that exact spelling. The assignment also requires the view to be an
            // AutoHidePanelRecyclerView, not a plain RecyclerView.
            id = R.id.recyclerView;
            AutoHidePanelRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_chat_send;
            ShapeRelativeLayout rlChatSend = ViewBindings.findChildViewById(rootView, id);
            if (rlChatSend == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_left;
            RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLeft == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_send;
            // tv_send must be a ShapeTextView; a plain TextView under this id fails with
            // ClassCastException at this assignment.
            ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so the layout's top element must be a
            // ConstraintLayout.
            return new ActivityGptBinding((ConstraintLayout) rootView, contentView, etQuestion,
                    ibLeft, ivMore, ivTips, panelContainer, panelSwitchLayout, recyclerView,
                    rlChatSend, rlTitle, toolbarLeft, tvInvite, tvSend);
        }
        // Reached only through a break, so id names the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
