/*
 * Wraps one inflated view tree whose root is a LinearLayout, giving typed, non-null access to a
 * frame container, three image views and two relative layouts. Both inflate overloads build the
 * tree and hand it to bind. bind looks up each required child by resource id in a fixed order,
 * then either returns the binding or throws an exception naming the first id it could not find.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;

public final class FragmentMyMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RelativeLayout toolbar1;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentMyMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView ivSearch, @NonNull ImageView ivSetting, @NonNull ImageView ivTitleBg,
            @NonNull RelativeLayout toolbar, @NonNull RelativeLayout toolbar1) {
        this.rootView = rootView;
        this.container = container;
        this.ivSearch = ivSearch;
        this.ivSetting = ivSetting;
        this.ivTitleBg = ivTitleBg;
        this.toolbar = toolbar;
        this.toolbar1 = toolbar1;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout; because bind casts the root, a
     * root of any other class fails there with ClassCastException.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false gives the root layout params suited to
        // parent, yet makes inflate return the root rather than parent; the flag then adds the
        // root by hand, so true needs a non-null parent.
        View root = inflater.inflate(2131558540, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyMainBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        // Lookups run in field order and stop at the first miss. With container and ivSearch
        // present but ivSetting absent, id is 2131362276 at the break, so that name is reported
        // and the last three views are never searched.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362275;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = 2131362276;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = 2131362325;
            ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = 2131362796;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362797;
            RelativeLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar1 == null) {
                break missingId;
            }

            return new FragmentMyMainBinding((LinearLayout) rootView, container, ivSearch,
                    ivSetting, ivTitleBg, toolbar, toolbar1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
