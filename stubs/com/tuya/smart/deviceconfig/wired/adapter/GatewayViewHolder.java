// Stand-in for the vendor pairing bundle's GatewayViewHolder (not served by any registry): a gateway row, its name and its activate button.
package com.tuya.smart.deviceconfig.wired.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class GatewayViewHolder extends RecyclerView.ViewHolder {
    public final TextView mName;
    public final Button mActivateBtn;

    GatewayViewHolder(View itemView, TextView name, Button activate) {
        super(itemView);
        mName = name;
        mActivateBtn = activate;
    }
}
