// Stand-in for the vendor's DashBoardRcyAdapter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.adapter;

import android.app.Activity;
import android.view.View;
import java.util.ArrayList;

public class DashBoardRcyAdapter {
    public DashBoardRcyAdapter(Activity a0) {
    }
    private OnRecyclerViewListener onRecyclerViewListener;
    public OnRecyclerViewListener getOnRecyclerViewListener() { return onRecyclerViewListener; }
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) { this.onRecyclerViewListener = onRecyclerViewListener; }
    public void updateData(ArrayList a0) {}
    public interface OnRecyclerViewListener {
        void onItemClick(View a0, int a1);
    }
}
