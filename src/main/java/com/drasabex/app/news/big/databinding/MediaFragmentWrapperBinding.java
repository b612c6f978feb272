/*
 * Wraps one inflated view tree rooted in a FrameLayout that must contain a single FrameLayout
 * child. inflate creates the tree, and bind returns the binding or throws an exception naming the
 * missing child.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaFragmentWrapperBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private MediaFragmentWrapperBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is added by hand when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(2131558650, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaFragmentWrapperBinding bind(@NonNull View rootView) {
        // With only one view to check there is no labeled block; the same id is used both for the
        // lookup and for the name in the exception.
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, 2131362192);
        if (flContainer == null) {
            String missingId = rootView.getResources().getResourceName(2131362192);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must itself be a FrameLayout, or the cast throws ClassCastException.
        return new MediaFragmentWrapperBinding((FrameLayout) rootView, flContainer);
    }
}
