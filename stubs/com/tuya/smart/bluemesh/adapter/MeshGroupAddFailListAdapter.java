// Stand-in for the vendor mesh bundle's MeshGroupAddFailListAdapter (not served by any registry): lists the devices a
// group change failed for, one name a row.
package com.tuya.smart.bluemesh.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;

import java.util.ArrayList;

public class MeshGroupAddFailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private ArrayList<MeshGroupFailBean> data = new ArrayList<>();

    public MeshGroupAddFailListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<MeshGroupFailBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
