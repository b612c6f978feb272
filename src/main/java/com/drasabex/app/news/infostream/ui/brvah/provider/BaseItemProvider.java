/*
 * Describes one row type of a multi-type list: the view type that keys it, the layout id used for
 * it, and how a row is bound. The click handler does nothing unless overridden, and mContext is a
 * public field that this class never sets.
 */
package com.drasabex.app.news.infostream.ui.brvah.provider;

import android.content.Context;

import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder;

/**
 * Vendored from BaseRecyclerViewAdapterHelper 2.x (only the members this app calls): one row type of
 * a MultipleItemRvAdapter, with its view type, its layout and how it binds and handles a click.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
    }
}
