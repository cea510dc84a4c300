package com.velterex.goo.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖动排序：长按拖动，松手位置交给 moveItem 去改数据，不支持侧滑删除。
 */
public abstract class CustomItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;

    public CustomItemTouchHelperCallBack(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 把数据从 fromPosition 移到 toPosition 并通知 adapter
     */
    public abstract void moveItem(int fromPosition, int toPosition);

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grid items can move in four directions; a list only moves up and down.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no swipe direction is ever allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // An adapter position of -1 (NO_POSITION) or one past the item count skips the move, so
        // moveItem only gets valid indexes.
        if (from < 0 || to < 0 || from >= adapter.getItemCount() || to >= adapter.getItemCount()) {
            return false;
        }
        // moveItem must change the data and notify the adapter itself. Returning true lets the
        // drag continue from the new position.
        moveItem(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
