// Stand-in for the vendor UI specs list's EmptyViewHolder (not served by any registry): the holder of a spacing row.
package com.tuya.smart.uispec.list.plug.empty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
