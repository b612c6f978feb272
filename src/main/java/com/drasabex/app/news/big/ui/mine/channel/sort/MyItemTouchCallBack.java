/*
 * Enables drag-to-reorder in a RecyclerView: ItemTouchHelper asks getMovementFlags which gestures
 * are allowed, then calls onMove each time the dragged holder crosses another, and this callback
 * passes both positions to the held ItemTouchAdapter.
 */
package com.drasabex.app.news.big.ui.mine.channel.sort;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drasabex.app.news.infostream.ui.view.sort.ItemTouchAdapter;

public class MyItemTouchCallBack extends ItemTouchHelper.Callback {

    public ItemTouchAdapter adapter;

    public MyItemTouchCallBack(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four drag directions are allowed so items can move across rows and columns, while a
        // swipe flag of 0 turns swiping off.
        int draFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        int swipeFlag = 0;
        return makeMovementFlags(draFlag, swipeFlag);
    }

    /**
     * 拖拽改变顺序
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int toPosition = target.getLayoutPosition();
        int fromPosition = viewHolder.getLayoutPosition();
        // The adapter moves the item, shifting the items between its old and new places by one.
        adapter.onMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper that the move was accepted.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

}
