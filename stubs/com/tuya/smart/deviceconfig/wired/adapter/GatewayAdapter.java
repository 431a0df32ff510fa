// Stand-in for the vendor pairing bundle's GatewayAdapter (not served by any registry): lists the gateways found on the local network, each with an activate button.
package com.tuya.smart.deviceconfig.wired.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GatewayAdapter extends RecyclerView.Adapter<GatewayViewHolder> {
    private final Context context;
    protected final List<GwInfoBean> mData = new ArrayList<>();

    public GatewayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        Button activate = new Button(context);
        activate.setText(R.string.ty_config);
        row.addView(name);
        row.addView(activate);
        return new GatewayViewHolder(row, name, activate);
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        holder.mName.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
