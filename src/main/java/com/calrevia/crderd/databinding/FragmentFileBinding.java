/*
 * Wraps the file list layout, which has a ConstraintLayout root containing an add icon, a top bar,
 * search and sort text views, and a RecyclerView inside a refresh layout. Here the
 * SmartRefreshLayout is a child found by ID, not the root. inflate builds the tree and bind
 * resolves all six children in order, throwing with the first missing ID's name.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Looked up as a descendant of the root, so unlike in FragmentCommentBinding it is a different
     * object from rootView.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSort;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is null.
     */
    private FragmentFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
            @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvSearch,
            @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.llTop = llTop;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvSearch = tvSearch;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root that bind starts from.
        View root = inflater.inflate(R.layout.fragment_file, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and the first null breaks out of the block. For example, if
        // refresh_layout is absent, iv_add, ll_top and recyclerView are found, id equals
        // R.id.refresh_layout, and the search and sort views are never looked up.
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // The recyclerView found above is searched separately from the refresh layout, so both
            // must carry their own IDs in the layout.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or it throws a
            // ClassCastException.
            return new FragmentFileBinding((ConstraintLayout) rootView, ivAdd, llTop, recyclerView,
                    refreshLayout, tvSearch, tvSort);
        }
        // getResourceName turns the failing numeric ID into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
