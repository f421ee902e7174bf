/*
 * Wraps the activity_launch layout, whose root is a LinearLayout with no child lookups. bind
 * checks only that the root is non-null and exposes it twice, through getRoot and as llRootView.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, not to a child.
     */
    @NonNull
    public final LinearLayout llRootView;

    private ActivityLaunchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llRootView) {
        this.rootView = rootView;
        this.llRootView = llRootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        // Without any lookups, nothing else would reject a null root, so this check throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws ClassCastException here.
        LinearLayout llRootView = (LinearLayout) rootView;

        // Both arguments are the same view, so getRoot() and llRootView always return one object.
        return new ActivityLaunchBinding((LinearLayout) rootView, llRootView);
    }
}
