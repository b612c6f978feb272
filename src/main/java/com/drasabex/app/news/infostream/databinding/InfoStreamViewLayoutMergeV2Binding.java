/*
 * Binds the merge layout info_stream_view_layout_merge_v2, which is always inflated straight into
 * a required parent. The parent then becomes the binding's root. Its four views are an empty-state
 * LinearLayout, a LoadingFlashView, a Pull2RefreshFrameLayout and a TopRefreshView. Calling
 * inflate on the same parent twice would add the layout's children twice; bind then returns
 * whichever match ViewBindings.findChildViewById reaches first. Once built, the binding only holds
 * references and does not change.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.ui.view.LoadingFlashView;
import com.drasabex.app.news.infostream.ui.view.Pull2RefreshFrameLayout;
import com.drasabex.app.news.infostream.ui.view.TopRefreshView;

public final class InfoStreamViewLayoutMergeV2Binding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or any view passed to bind; no cast is applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout infoStreamEmptyView;

    @NonNull
    public final LoadingFlashView loading;

    @NonNull
    public final Pull2RefreshFrameLayout pullRefreshRecyclerView;

    @NonNull
    public final TopRefreshView topRefreshView;

    private InfoStreamViewLayoutMergeV2Binding(@NonNull View rootView,
            @NonNull LinearLayout infoStreamEmptyView, @NonNull LoadingFlashView loading,
            @NonNull Pull2RefreshFrameLayout pullRefreshRecyclerView,
            @NonNull TopRefreshView topRefreshView) {
        this.rootView = rootView;
        this.infoStreamEmptyView = infoStreamEmptyView;
        this.loading = loading;
        this.pullRefreshRecyclerView = pullRefreshRecyclerView;
        this.topRefreshView = topRefreshView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoStreamViewLayoutMergeV2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflation so that a null parent stops here with a NullPointerException
        // naming parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A merge layout must be attached to a root at inflation; this two-argument call with a
        // non-null parent does so.
        inflater.inflate(R.layout.info_stream_view_layout_merge_v2, parent);
        // The parent, now holding the merged views, is what bind searches and what getRoot later
        // returns.
        return bind(parent);
    }

    @NonNull
    public static InfoStreamViewLayoutMergeV2Binding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        // Four ids are tried in order: info_stream_empty_view, loading,
        // pull_refresh_recycler_view, top_refresh_view.
        missingId: {
            id = R.id.info_stream_empty_view;
            LinearLayout infoStreamEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (infoStreamEmptyView == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFlashView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.pull_refresh_recycler_view;
            Pull2RefreshFrameLayout pullRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshRecyclerView == null) {
                break missingId;
            }

            // Last check; reaching the return below means all four views were found.
            id = R.id.top_refresh_view;
            TopRefreshView topRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (topRefreshView == null) {
                break missingId;
            }

            // All four arguments are non-null here because every null path has already left the
            // block.
            return new InfoStreamViewLayoutMergeV2Binding(rootView, infoStreamEmptyView, loading,
                    pullRefreshRecyclerView, topRefreshView);
        }
        // Example: if only the TopRefreshView is missing, the first three lookups succeed and the
        // message ends with package:id/top_refresh_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
