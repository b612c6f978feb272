package com.drasabex.app.news.big.ui.mine.channel.sort;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import util.ListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import touch.ItemTouchAdapter;

/**
 * Drag-to-reorder callback: a drop moves one item, shifting the items between its old and new
 * places by one.
 */
public class MyItemTouchCallBack extends ItemTouchHelper.Callback {

    public ItemTouchAdapter adapter;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging in all four directions lets an item move across rows as well as columns. Swipe
        // flags of 0 turn swiping off, leaving onSwiped empty.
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
        // adapter must already hold a MyAdapter, or this cast throws.
        MyAdapter myAdapter = (MyAdapter) adapter;

        ArrayList list = myAdapter.dataList;
        // Swap, then rotate the span between the two positions by one, so the net change is one
        // move matching notifyItemMoved. For example, [A,B,C,D,E] moved from 1 to 3 gives
        // [A,C,D,B,E].
        Collections.swap(list, fromPosition, toPosition);
        if (toPosition < fromPosition) {
            // subList is a view, so rotating it rewrites dataList in place. The span leaves out
            // the item just moved.
            array2Right(list.subList(toPosition + 1, fromPosition + 1));
        } else {
            array2Left(list.subList(fromPosition, toPosition));
        }
        myAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Three range reversals rotate the list left by one, sending the first element to the end.
     */
    private void array2Left(List list) {
        int last = list.size() - 1;
        ListHelper.reverse(0, 0, list);
        ListHelper.reverse(1, last, list);
        ListHelper.reverse(0, last, list);
    }

    /**
     * Three range reversals rotate the list right by one, bringing the last element to the front.
     */
    private void array2Right(List list) {
        int last = list.size() - 1;
        ListHelper.reverse(last, last, list);
        ListHelper.reverse(0, last - 1, list);
        ListHelper.reverse(0, last, list);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

}
