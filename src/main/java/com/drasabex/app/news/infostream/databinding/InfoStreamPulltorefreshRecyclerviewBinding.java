/*
 * Binds a merge-style layout whose views are inflated straight into a caller's parent. The parent
 * then serves as the binding's root. There is no unattached inflate: the layout's views cannot
 * exist without that parent. bind finds a RecyclerView, a TipParentLayout and an included header.
 * The header view is wrapped in its own InfoStreamHeaderLayoutBinding, so callers reach its views
 * through refreshing.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.databinding.InfoStreamHeaderLayoutBinding;
import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.ui.view.TipParentLayout;

public final class InfoStreamPulltorefreshRecyclerviewBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent the layout was merged into, not a
     * view from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TipParentLayout refreshCountHint;

    /**
     * A nested binding rather than a view: bind wraps the found refreshing view with
     * InfoStreamHeaderLayoutBinding.bind.
     */
    @NonNull
    public final InfoStreamHeaderLayoutBinding refreshing;

    private InfoStreamPulltorefreshRecyclerviewBinding(@NonNull View rootView,
            @NonNull RecyclerView list, @NonNull TipParentLayout refreshCountHint,
            @NonNull InfoStreamHeaderLayoutBinding refreshing) {
        this.rootView = rootView;
        this.list = list;
        this.refreshCountHint = refreshCountHint;
        this.refreshing = refreshing;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoStreamPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards before inflating, so a null parent fails with a NullPointerException named parent
        // instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, which is required for a merge
        // root; the layout's children become children of parent.
        inflater.inflate(R.layout.info_stream_pulltorefresh_recyclerview, parent);
        // Binds the parent itself, because after merging the layout's views live directly under
        // it.
        return bind(parent);
    }

    @NonNull
    public static InfoStreamPulltorefreshRecyclerviewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_count_hint;
            TipParentLayout refreshCountHint = ViewBindings.findChildViewById(rootView, id);
            if (refreshCountHint == null) {
                break missingId;
            }

            id = R.id.refreshing;
            // Fetched as a plain View because only the included layout's binding knows its
            // concrete root type.
            View refreshing = ViewBindings.findChildViewById(rootView, id);
            if (refreshing == null) {
                break missingId;
            }
            InfoStreamHeaderLayoutBinding binding_refreshing = InfoStreamHeaderLayoutBinding.bind(refreshing);

            return new InfoStreamPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint,
                    binding_refreshing);
        }
        // Example: a parent with no refresh_count_hint view reports package:id/refresh_count_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
