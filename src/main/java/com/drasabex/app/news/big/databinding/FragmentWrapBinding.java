/*
 * Wraps one inflated view tree rooted in a ConstraintLayout, exposing a FrameLayout and a plain
 * View child. inflate builds the tree, and bind checks both children by resource id, throwing on
 * the first one absent.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWrapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final View viewPlaceholder;

    /**
     * Only bind calls this, after both lookups succeeded, so neither field is null.
     */
    private FragmentWrapBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.viewPlaceholder = viewPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWrapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so bind always receives the
        // inflated root; attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(2131558545, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWrapBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        // fragmentContainer is checked first, so if both views are absent only its id, 2131362202,
        // appears in the exception.
        missingId: {
            id = 2131362202;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131362983;
            View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; a root of any other class
            // throws ClassCastException here.
            return new FragmentWrapBinding((ConstraintLayout) rootView, fragmentContainer,
                    viewPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
