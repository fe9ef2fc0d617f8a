/*
 * ItemTouchHelper callback for drag-reordering a grid in a BaseQuickAdapter. Swipes are off, and a
 * drag starts only when other code calls startDrag; a dragged item may move in all four
 * directions. Each move, drag start and drag end is passed to the adapter's draggable module,
 * which swaps the data. canDropOver refuses the last item as a drop target when it is an add tile.
 */
package com.galrimex.zdh.tools.impl;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TPhoto;

/**
 * 图片/附件网格的拖动排序。拖动由长按监听调用startDrag开始；交换数据和通知拖动监听交给适配器的拖动模块。
 * 末尾的“添加”格不能被换到别的位置。
 */
public class TTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseQuickAdapter<?, ?> adapter;
    private final BaseDraggableModule module;

    public TTouchHelperCallback(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
        this.module = adapter.getDraggableModule();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off, so a drag begins only from an explicit startDrag call.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // No swipe directions are given, so only dragging is possible.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        // Example: with data [photo, photo, add tile], a drop over position 2 is refused, so the
        // add tile stays last. A photo in the last place is still a valid target.
        return !isAddTile(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        module.onItemDragMoving(source, target);
        // Always reports the move as done, so ItemTouchHelper keeps tracking the dragged view at
        // its new place.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is reported here. Its end reaches the module through clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            module.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        module.onItemDragEnd(viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** 末尾的添加格：TPhoto.isAdd / Supplement.isOption */
    private boolean isAddTile(int position) {
        // Only the last position can hold the add tile. A negative position, such as NO_POSITION,
        // and every other position return false.
        if (position < 0 || position != adapter.getData().size() - 1) {
            return false;
        }
        Object item = adapter.getData().get(position);
        return (item instanceof TPhoto && ((TPhoto) item).isAdd())
                || (item instanceof Supplement && ((Supplement) item).isOption());
    }
}
