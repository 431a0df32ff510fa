/*
 * Shows a list of strings as a RecyclerView column in which one row, chosen by setCheckedPosition,
 * is drawn with highlight theme colours and every other row with plain ones. A tap passes the
 * tapped row's position to the callback's leftClick. Tapping does not move the highlight, so the
 * caller must call setCheckedPosition to change which row is drawn as checked.
 */
package com.tuya.smart.deviceconfig.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;
import com.tuya.smart.theme.TyTheme;

import java.util.List;

public class ConfigAllHandLeftAdapter extends RecyclerView.Adapter<ConfigAllHandLeftAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mStrings;
    private IHandClickCallBack partClickCallBack;
    /**
     * Defaults to 0, so the first row is highlighted until setCheckedPosition is called; a value
     * outside the list leaves no row highlighted.
     */
    private int checkedPosition;

    /**
     * Rebinds every row rather than just two, so both the previously checked row and the new one
     * repaint with the right colours.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, so later changes to it show only after a notify call on this
     * adapter.
     */
    public ConfigAllHandLeftAdapter(@NonNull Context context, @NonNull List<String> typeList, @Nullable IHandClickCallBack callback) {
        this.mContext = context;
        this.mStrings = typeList;
        this.partClickCallBack = callback;
    }

    @NonNull
    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_hand_left, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The text comes from the holder's layout position while the highlight test below uses the
        // position argument; both name the same row at bind time.
        String itemName = mStrings.get(holder.getLayoutPosition());
        holder.config_left_item_tv.setText(itemName);

        // Example: with checkedPosition 2, row 2 gets M1 text on a B3 background and rows 0, 1, 3
        // and so on get N3 text on B1.
        if (position == checkedPosition) {
            holder.config_left_item_tv.setTextColor(TyTheme.INSTANCE.getM1());
            holder.config_left_item_rel.setBackgroundColor(TyTheme.INSTANCE.getB3());
        } else {
            holder.config_left_item_tv.setTextColor(TyTheme.INSTANCE.B1().getN3());
            holder.config_left_item_rel.setBackgroundColor(TyTheme.INSTANCE.getB1());
        }
        // Every row gets the same content description, not one per item.
        holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_catalog_mode1_list));
        // The position is read at click time, not captured, so a recycled holder reports its
        // current row. The callback is nullable in the constructor, so it is called only when set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partClickCallBack != null) {
                    partClickCallBack.leftClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mStrings.size();
    }

    /**
     * Looks up the row's container and label once per holder so binding only sets text and
     * colours.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout config_left_item_rel;
        private TextView config_left_item_tv;

        public ViewHolder(View view) {
            super(view);
            config_left_item_rel = (RelativeLayout) view.findViewById(R.id.rl_config_left_item_rel);
            config_left_item_tv = (TextView) view.findViewById(R.id.tv_config_left_item);
        }
    }

}
