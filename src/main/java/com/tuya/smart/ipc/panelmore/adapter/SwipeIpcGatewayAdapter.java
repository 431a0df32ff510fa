/*
 * Feeds a RecyclerView list of gateway devices, one row per DeviceBean, showing the device's icon
 * URL and name. The adapter keeps its own copy of the list, and callers look rows up again through
 * getDevice.
 */
package com.tuya.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeIpcGatewayAdapter extends RecyclerView.Adapter<SwipeIpcGatewayAdapter.SwipeViewHolder> {
	private final LayoutInflater mInflater;

	/**
	 * Owned by the adapter. Callers replace its contents only through updateDeviceList.
	 */
	private final ArrayList<DeviceBean> dataList = new ArrayList<>();

	public SwipeIpcGatewayAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the entries rather than keeping the caller's list. It does not notify the
	 * RecyclerView, so the caller must trigger a refresh after calling it. A null argument throws
	 * only after the old entries have already been cleared.
	 */
	public void updateDeviceList(List<DeviceBean> deviceBeans) {
		dataList.clear();
		dataList.addAll(deviceBeans);
	}

	@Override
	public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View root = mInflater.inflate(R.layout.camera_gateway_sublist_item, parent, false);
		return new SwipeViewHolder(root);
	}

	@Override
	public void onBindViewHolder(SwipeViewHolder holder, int position) {
		DeviceBean data = dataList.get(position);
		// Null entries are skipped, and the holder keeps whatever it last displayed.
		if (data == null) {
			return;
		}
		String iconUrl = data.iconUrl;
		holder.mIconIv.setImageURI(iconUrl);
		holder.mLeftView.setText(data.getName());
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public DeviceBean getDevice(int pos) {
		// Out-of-range positions, including negative ones such as RecyclerView.NO_POSITION, return
		// null instead of throwing.
		if (pos < 0 || pos >= dataList.size()) {
			return null;
		}
		return dataList.get(pos);
	}

	static class SwipeViewHolder extends RecyclerView.ViewHolder {
		private final DecryptImageView mIconIv;
		private final TextView mLeftView;

		public SwipeViewHolder(View view) {
			super(view);
			mIconIv = view.findViewById(R.id.iv_icon);
			mLeftView = view.findViewById(R.id.tv_title);
		}
	}
}
