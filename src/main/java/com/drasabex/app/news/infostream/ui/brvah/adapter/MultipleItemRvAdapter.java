/*
 * Chooses a row's look per item. The subclass's getItemViewType gives each item a type, and the
 * provider registered for that type inflates and binds the row. Row clicks go to that provider
 * unless an adapter-wide click listener is set.
 */
package com.drasabex.app.news.infostream.ui.brvah.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drasabex.app.news.infostream.ui.brvah.base.BaseQuickAdapter;
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder;
import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider;
import com.drasabex.app.news.infostream.ui.brvah.util.ProviderDelegate;

import java.util.List;

/**
 * Vendored from BaseRecyclerViewAdapterHelper 2.x (only the members this app calls): an adapter whose
 * rows are drawn by the provider registered for each item's view type. Subclasses register their
 * providers in registerItemProviders and call finishInitialize from their init.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        // The delegate must exist before registerItemProviders fills it, and both must be ready
        // before the first view holder is created.
        mProviderDelegate = new ProviderDelegate();
        registerItemProviders();
    }

    public abstract void registerItemProviders();

    protected abstract int getItemViewType(T t);

    @Override
    protected int getDefItemViewType(int position) {
        return getItemViewType(mData.get(position));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no ItemProvider for viewType " + viewType);
        }
        // Each new holder overwrites the provider's context with the context of the parent it is
        // inflated into.
        provider.mContext = parent.getContext();
        // false leaves attaching the row to the RecyclerView.
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.layout(), parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        // Data index of the row: with a header, layout position 5 is item 4.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        if (getOnItemClickListener() == null) {
            // The position is read again at click time because rows move after binding; a position
            // that no longer holds an item gives null, and the click is dropped.
            helper.itemView.setOnClickListener(v -> {
                int clicked = helper.getLayoutPosition() - getHeaderLayoutCount();
                T data = getItem(clicked);
                if (data != null) {
                    provider.onClick(helper, data, clicked);
                }
            });
        }
    }
}
