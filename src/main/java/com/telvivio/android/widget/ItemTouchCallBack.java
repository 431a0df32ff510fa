/*
 * Supplies RecyclerView's ItemTouchHelper with drag and swipe rules, and passes moves and swipes
 * on to one OnItemTouchListener as adapter positions. onMove and onSwiped call that listener
 * without a null check, so the owner must set it before any gesture. Long-press drag is off, so
 * drags start only when the helper's startDrag is called directly. Each callback logs its name
 * under the "drag" tag.
 */
package com.telvivio.android.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;

public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    private static final String TAG = "drag";

    /**
     * 是否需要拖动
     *
     * @return
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;//不响应长按
    }


    /**
     * 获取拖动事件，指定touch对象的touch行为标签
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtils.i(TAG, "getMovementFlags");

        //从上到下，从左到右，从右到左
        if ((recyclerView.getLayoutManager() instanceof GridLayoutManager) || (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//确定拖动事件
            int swipeFlags = 0;//滑动事件为0
            return makeMovementFlags(dragFlags, swipeFlags);//对应的方向
        }

        //从上到下
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //(向右滑动) 从左到右
        int swipeFlags = ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);//对应的方向
    }

     /**
     * touch位置改变
     *
     * @param recyclerView
     * @param viewHolder
     * @param target
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.i(TAG, "onMove");
        //1.拖动过程中,界面交换子itemView的位置
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        onItemTouchListener.onMove(fromPosition, toPosition);
        return true;
    }

    /**
     * 滑动事件
     *
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        LogUtils.i(TAG, "onSwiped");
        // The listener receives the swiped item's adapter position, for example to remove that
        // item.
        int swipePosition = viewHolder.getAdapterPosition();
        onItemTouchListener.onSwiped(swipePosition);
    }

    /**
     * This callback and clearView only log, then keep the default behaviour.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        LogUtils.i(TAG, "onSelectedChanged");
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtils.i(TAG, "clearView");
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 实现滑动事件的回调监听，适配器接口实现
     */
    private OnItemTouchListener onItemTouchListener;

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public interface OnItemTouchListener {
        /**
         * 交换数据位置
         *
         * @param fromPosition
         * @param toPosition
         */
        void onMove(int fromPosition, int toPosition);

        /**
         * 删除数据
         *
         * @param position
         */
        void onSwiped(int position);
    }
}
