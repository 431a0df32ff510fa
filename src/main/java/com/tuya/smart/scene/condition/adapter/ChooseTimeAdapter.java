/*
 * A RecyclerView adapter that lists text labels, each with an animated checkbox, and keeps at most
 * one row checked. The selected index lives both in checkItem and in the parallel checkItems
 * flags. A row tap moves the flag to the tapped row and triggers a full rebind so the old row
 * unchecks. Callers read the final choice through getCheckItem().
 */
package com.tuya.smart.scene.condition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.uispecs.component.util.ViewUtil;

public class ChooseTimeAdapter extends RecyclerView.Adapter<ChooseTimeAdapter.ChooseTimeViewHolder> {

    /**
     * -1 means no row is selected; the constructor always overwrites it with the caller's index.
     */
    private int checkItem = -1;

    private Context mContext;
    private String[] mData;
    private boolean[] checkItems;

    public ChooseTimeAdapter(Context context, String[] data, int checkItem) {
        mContext = context;
        mData = data;
        this.checkItem = checkItem;
        // An initial index outside 0..length-1, such as -1, leaves every flag false, so no row
        // starts checked.
        checkItems = new boolean[mData.length];
        for (int i = 0; i < mData.length; i++) {
            if (i == checkItem){
                checkItems[i] = true;
            }else {
                checkItems[i] = false;
            }
        }
    }

    public int getCheckItem(){
        return checkItem;
    }

    @Override
    public ChooseTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.scene_item_choose_time,null);
        return new ChooseTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseTimeViewHolder holder, final int position) {
        // The checkbox ignores taps so that only the row listener below changes the selection.
        holder.checkbox.setClickable(false);
        holder.title.setText(mData[position]);
        // Holders are recycled, so the box is cleared first; otherwise a reused row would keep the
        // previous row's tick.
        holder.checkbox.setChecked(false);
        if (checkItems[position]){
            holder.checkbox.setChecked(true,true);
        }

        ViewUtil.preventRepeatedClick(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing.
                if (checkItem != position && checkItems.length > position) {
                    // Skips the clear when nothing was selected yet (checkItem is -1).
                    if (checkItem >= 0 && checkItem < checkItems.length){
                        checkItems[checkItem] = false;
                    }
                    checkItems[position] = true;
                    notifyDataSetChanged();
                    checkItem = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    class ChooseTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private CheckBoxWithAnim checkbox;
        public ChooseTimeViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            checkbox = (CheckBoxWithAnim) itemView.findViewById(R.id.checkbox);


        }
    }
}
