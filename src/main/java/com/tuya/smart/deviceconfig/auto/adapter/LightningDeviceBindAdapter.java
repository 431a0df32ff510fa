/*
 * RecyclerView adapter listing device activation results: each row shows a success or failure
 * mark, an icon loaded from a URI or a placeholder, and the device name or a default label. The
 * adapter keeps the list it is given by reference, and setData refills that same list in place
 * before asking for a full rebind.
 */
package com.tuya.smart.deviceconfig.auto.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.auto.bean.ActiveResultUiBean;

import java.util.List;

public class LightningDeviceBindAdapter extends RecyclerView.Adapter<LightningDeviceBindAdapter.ViewHolder> {
    private Context mContext;
    private List<ActiveResultUiBean> mBeanList;

    /**
     * The list is kept, not copied; setData clears and refills it, so the caller's list changes
     * too and must be mutable and non-null.
     */
    public LightningDeviceBindAdapter(Context mContext, List<ActiveResultUiBean> mBeanList) {
        this.mContext = mContext;
        this.mBeanList = mBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.config_lightning_device_show_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns before any view is set, so a recycled row keeps whatever the
        // previous item showed.
        ActiveResultUiBean activeResultUiBean = mBeanList.get(position);
        if(activeResultUiBean == null){
            return;
        }
        if(activeResultUiBean.isSuccess()){
            //成功
            holder.mStatusView.setBackgroundResource(R.drawable.config_success);
        }else {
            //失败
            holder.mStatusView.setBackgroundResource(R.drawable.config_failure);
        }
        //设备的icon.可以设置占位图。也可以设置网络图片
        if(!TextUtils.isEmpty(activeResultUiBean.getIcon())){
            // The icon string is parsed as a URI and handed to the Fresco view to load.
            Uri uri = Uri.parse(activeResultUiBean.getIcon());
            holder.mIconView.setImageURI(uri);
        }else {
            //设置占位图icon
            holder.mIconView.setBackgroundResource(R.drawable.config_bitmap);
        }
        // A null or empty name falls back to the config_new_device string.
        if(!TextUtils.isEmpty(activeResultUiBean.getName())){
            //设备名称
            holder.mNameView.setText(activeResultUiBean.getName());
        }else {
            //设置占位
            holder.mNameView.setText(R.string.config_new_device);
        }
    }


    /**
     * Passing the held list itself skips the clear, which would otherwise empty it before addAll
     * copied from it; passing null leaves the list empty. A rebind is requested in every case.
     */
    public synchronized void setData(List<ActiveResultUiBean> data) {
        if (data != mBeanList) {
            mBeanList.clear();
            if (data != null) {
                mBeanList.addAll(data);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mBeanList.size();
    }
    //绑定设备recyclerView的item布局
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mNameView;
        final SimpleDraweeView mIconView;
        final ImageView mStatusView;

        /**
         * Looks up the name, icon and status views once per inflated row, so binding does no
         * further lookups.
         */
        ViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_device_name);
            mIconView = itemView.findViewById(R.id.iv_device_icon);
            mStatusView = itemView.findViewById(R.id.iv_choose_icon);
        }
    }
}
