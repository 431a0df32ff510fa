// Stand-in for the vendor's DashBoardRcyAdapter (not served by any registry): shows each dashboard reading as its value, unit and name.
package com.tuya.smart.dashboard.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;
import java.util.List;

public class DashBoardRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final List<DashBoardBean> data = new ArrayList<>();
    private OnRecyclerViewListener listener;

    public DashBoardRcyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void updateData(ArrayList<DashBoardBean> beans) {
        data.clear();
        data.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashBoardBean bean = data.get(position);
        ((TextView) holder.itemView).setText(bean.getValue() + (bean.getUnit() == null ? "" : bean.getUnit()) + " " + bean.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
