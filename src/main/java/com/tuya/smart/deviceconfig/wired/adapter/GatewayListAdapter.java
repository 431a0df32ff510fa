/*
 * Reuses GatewayAdapter's row creation and binding unchanged, and adds an accessibility content
 * description to each row's activate button.
 */
package com.tuya.smart.deviceconfig.wired.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.R;

public class GatewayListAdapter extends GatewayAdapter {
    private Context mContext;

    public GatewayListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set on every bind, so reused holders carry the same description text from resources.
        holder.mActivateBtn.setContentDescription(mContext.getString(R.string.auto_test_zigbee_gateway_add));
    }

}
