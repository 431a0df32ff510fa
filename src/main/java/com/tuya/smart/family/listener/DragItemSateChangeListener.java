/*
 * Swaps the background of a RecyclerView row when a drag starts and ends, so the dragged row
 * stands out. The stored context is used only to load the idle drawable.
 */
package com.tuya.smart.family.listener;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.R;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

public class DragItemSateChangeListener implements OnItemStateChangedListener {

    private Context mContext;

    public DragItemSateChangeListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Drag applies family_bg_drag, idle restores family_selector_normal, and any other action
        // state leaves the background as it is.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundResource(R.drawable.family_bg_drag);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            ViewCompat.setBackground(viewHolder.itemView,  ContextCompat.getDrawable(mContext, R.drawable.family_selector_normal));

        }

    }
}
