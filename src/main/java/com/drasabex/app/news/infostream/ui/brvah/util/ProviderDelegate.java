/*
 * Keeps a list's row providers keyed by the view type each one reports, so a row's type leads to
 * its provider.
 */
package com.drasabex.app.news.infostream.ui.brvah.util;

import android.util.SparseArray;

import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider;

/** Vendored from BaseRecyclerViewAdapterHelper 2.x: the providers of an adapter, by view type. */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("ItemProvider can not be null");
        }
        // A second provider with the same view type replaces the first, and null is rejected
        // before viewType() is called on it.
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
