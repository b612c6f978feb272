/*
 * Binds the views of the activity_main layout: inflate creates the layout and passes it to bind,
 * which looks up five required children by id and wraps them with the FrameLayout root. A lookup
 * that finds nothing stops the chain and throws with the resource name of that id. A layout change
 * that drops or renames one of these ids therefore fails at bind time instead of leaving a null
 * field.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView topButton;

    /**
     * Private, so bind is the only way to build one, after every view has been found.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
            @NonNull ProgressBar loadingView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView topButton) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topButton = topButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add getRoot to a container itself.
        return bind(inflater.inflate(R.layout.activity_main, parent, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        // Lookups run in this fixed order, so when several views are missing only the first, with
        // emptyView checked before the rest, is reported.
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.topButton;
            TextView topButton = ViewBindings.findChildViewById(rootView, id);
            if (topButton == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout, or this cast throws ClassCastException.
            return new ActivityMainBinding((FrameLayout) rootView, emptyView, loadingView,
                    recyclerView, refreshLayout, topButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing id, in the form
        // package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
