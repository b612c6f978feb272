/*
 * Looks up an item's child views by id through a cache kept per holder, so each id is searched in
 * the item layout only on first use. setText and setGone go through that lookup and return the
 * holder, so calls can be chained.
 */
package com.drasabex.app.news.infostream.ui.brvah.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vendored from BaseRecyclerViewAdapterHelper 2.x (only the members this app calls): a view holder
 * that finds and caches its child views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final android.util.SparseArray<View> views = new android.util.SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null from findViewById is stored too, but because the check is on null, that id is
        // searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean visible) {
        // False hides the view with GONE, which also frees its layout space, and true shows it.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
