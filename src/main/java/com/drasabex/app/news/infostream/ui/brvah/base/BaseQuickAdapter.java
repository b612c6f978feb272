/*
 * Lays out one optional header row, the data items and an optional footer row, and maps adapter
 * positions to data indexes by subtracting the header count. The footer shows only while a
 * load-more listener is set, loading is enabled and data is not empty. Binding the last row asks
 * the listener for a page, and loadMoreComplete or loadMoreEnd then sets what the footer shows.
 */
package com.drasabex.app.news.infostream.ui.brvah.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasabex.app.news.infostream.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Vendored from BaseRecyclerViewAdapterHelper 2.x (only the members this app calls): an adapter over
 * a data list with an optional header and a load-more footer.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Subclass view types must differ from these two values, because onCreateViewHolder checks
     * them first.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    /**
     * Footer states: default waits for the last row to be bound, loading waits for the page, and
     * end stops further requests.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 4;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private boolean mLoadMoreEnable = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(List<T> data) {
        // The list passed in is used as is, not copied, so changes made through the adapter reach
        // the caller's list, and addData and remove need it mutable.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null rather than throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // New items start after the old ones: with a header and 10 items, adding 5 inserts at
        // positions 11 to 15.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // The items after the removed one shift up and are rebound: removing index 3 of 10 redraws
        // the 6 that follow.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    public int getHeaderLayoutCount() {
        // All headers share one LinearLayout row, so the count is 0 or 1.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header adds a row; later headers grow the existing row, and the return
        // value is the header's index within it.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mRecyclerView = recyclerView;
        // Setting a listener enables loading; mRecyclerView is set with it, and autoLoadMore's
        // post relies on that.
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        // Only a change in whether the footer shows is notified; re-enabling resets the status so
        // the next bind of the last row loads again.
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The page asked for has arrived: the footer goes back to waiting for the next end of list. */
    public void loadMoreComplete() {
        finishLoadMore(STATUS_DEFAULT);
    }

    /** There is nothing more to load: the footer says so and no further loads are asked for. */
    public void loadMoreEnd() {
        finishLoadMore(STATUS_END);
    }

    private void finishLoadMore(int status) {
        // Without a footer there is nothing to redraw, and the status is left as it is.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = status;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 items and a shown footer give 5 rows; position 0 is the header, 1
        // to 3 are items 0 to 2, and 4 is the footer.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headers;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // A view can have only one parent, so the shared header row is detached from any
            // earlier holder before reuse.
            ViewGroup oldParent = (ViewGroup) mHeaderLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(mHeaderLayout);
            }
            return createBaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            // The footer is at least 48dp tall, which is 144 pixels at density 3.
            footer.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(footer);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        // Only holders created after setOnItemClickListener get this handler; the position check
        // drops clicks on a holder whose position is gone, which RecyclerView reports as -1.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position >= 0 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs for every bound row, the footer included, before the type is checked.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            TextView footer = (TextView) holder.itemView;
            footer.setText(mLoadMoreStatus == STATUS_END ? R.string.brvah_load_end : R.string.brvah_loading);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /** Binding the last row while more may be loaded asks the listener for the next page, once. */
    private void autoLoadMore(int position) {
        // position < getItemCount() - 1 means this is not the last row; when the footer shows, the
        // last row is the footer itself.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1 || mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        // The status moves to loading before the request, so rebinding the footer does not ask
        // again until loadMoreComplete resets it.
        mLoadMoreStatus = STATUS_LOADING;
        // Posted rather than called, so a listener that changes the data does not notify the
        // adapter while RecyclerView is still binding.
        mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
    }
}
