/*
 * Shows no-disturb devices as one flat, selectable list, even though the data arrives grouped,
 * with each bean holding a location name and its devices. getItemCount and onBindViewHolder agree
 * on the flat length: the sum of all group sizes. Binding turns each flat position back into a
 * (group, device) pair and shows the location title only on a group's first row. Tapping a row
 * toggles that device's id in the set the caller passed in, then redraws every row.
 */
package com.tuya.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.Set;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceViewHolder> {
    private ArrayList<NodisturbDevicesBean> beans;
    private Context context;
    /**
     * The caller's own set, mutated in place by row taps, so the caller reads the final selection
     * straight from it with no callback.
     */
    private Set<String> checkedDeviceIds;

    public DeviceSelectAdapter(Context context, ArrayList<NodisturbDevicesBean> dataSet, Set<String> checkedDeviceIds){
        this.context = context;
        this.beans = dataSet;
        this.checkedDeviceIds = checkedDeviceIds;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(context,R.layout.personal_item_nodisturb_mult_choice_devices,null);
        return new DeviceViewHolder(view);
    }

    /**
     * Swaps in a new group list, but the checked-id set is kept, so ids selected earlier stay
     * checked if those devices are still present.
     */
    public void refresh(ArrayList<NodisturbDevicesBean> dataSet){
        this.beans = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        int cnt = 0;
        int groupIndex=beans.size();
        int index=0;


        // Walks the groups with a running total until position falls inside one. For example, with
        // group sizes 3 and 2 and position 4: after group 0 cnt is 3 and 4-3 is not negative;
        // after group 1 cnt is 5, so groupIndex is 1 and index is |5-2-4| = 1, the second device
        // of the second group.
        for(int i=0;i<beans.size();i++){
            int num = beans.get(i).getDevices().size();
            cnt+=num;
            if(position -cnt<0){
                index=Math.abs(cnt - num - position);
                groupIndex=i;
                break;
            }
        }

        holder.tvDeviceName.setText(beans.get(groupIndex).getDevices().get(index).getDeviceName());
        // Only the first device of each group carries the location header, so the header appears
        // once above each group.
        if(index==0){
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(beans.get(groupIndex).getLocationName());
        }
        else{
            holder.tvTitle.setVisibility(View.GONE);
        }
        String devId = beans.get(groupIndex).getDevices().get(index).getDevId();
        if(checkedDeviceIds.contains(devId)) {
            holder.tvDeviceName.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.tvDeviceName.getPaint().setFakeBoldText(true);
            holder.mCheckImg.setChecked(true, false);
        }
        else{
            holder.mCheckImg.setChecked(false, false);
            holder.tvDeviceName.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tvDeviceName.getPaint().setFakeBoldText(false);
        }

        // The resolved pair is captured here so the click handler reads the device at bind time.
        final int finalGroupIndex = groupIndex;
        final int finalIndex = index;
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设备选中记录
                String devId = beans.get(finalGroupIndex).getDevices().get(finalIndex).getDevId();
                if(checkedDeviceIds.contains(devId)){
                    checkedDeviceIds.remove(devId);
                }else{
                    checkedDeviceIds.add(devId);
                }
                // Rebinds every row so the checkbox, text colour and bold state all follow the
                // updated set.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        int total = 0;

        for(int i =0;i<beans.size();i++){
            total+=beans.get(i).getDevices().size();
        }
       return total;
    }

    public  class DeviceViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout mRl;
        public TextView tvDeviceName,tvTitle;
        public CheckBoxWithAnim mCheckImg;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mCheckImg = (CheckBoxWithAnim) itemView.findViewById(R.id.iv_checkimg);
            // The checkbox ignores taps so they fall through to the row's listener, which alone
            // toggles the selection.
            mCheckImg.setClickable(false);
        }

    }
}
