/*
 * Hotspot picker list with one extra trailing row. The last position gets type WIFI_OTHER and its
 * own layout, while earlier positions show an SSID and a signal icon from the scan list. Holders
 * are WifiChooseAdapter.ViewHolder instances. Every row, including the extra one, reports its
 * position through the listener set by setOnItemClickListener.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.constant.RSSI_IMAGE
import com.tuya.smart.deviceconfig.utils.wifiutil.WifiScanResult

class WifiHotspotChooseAdapter(private val mData: List<WifiScanResult>) : RecyclerView.Adapter<WifiChooseAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var mListener: ((position: Int) -> Unit)? = null

    companion object{
        /**
         * View type ids that getItemViewType returns and onCreateViewHolder switches on.
         */
        const val WIFI_REAL = 0  //wifi真实数据
        const val WIFI_OTHER = 1 //wifi其他数据
    }

    override fun getItemCount(): Int {
        // The extra slot is for the trailing row. With 3 scan results the count is 4 and position
        // 3 is that row. An empty list still shows the one extra row.
        return mData.size + 1
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): WifiChooseAdapter.ViewHolder {
        return if (type == WIFI_REAL) {
            val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.config_wifi_item_wifi_hotspot_choose, container, false)
            WifiChooseAdapter.ViewHolder(view)
        } else {
            val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.config_wifi_item_wifi_hotspot_other, container, false)
            WifiChooseAdapter.ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: WifiChooseAdapter.ViewHolder, position: Int) {
        // Only data rows are filled in. The trailing row's position equals mData.size, so indexing
        // mData with it would fail.
        if (position != itemCount - 1) {
            val item = mData[position]
            holder.itemView.findViewById<TextView>(R.id.etSSID).text = item.ssid
            holder.itemView.findViewById<ImageView>(R.id.ivRSSI)
                    .setImageResource(RSSI_IMAGE[item.rssiLevel])
        }
        // A tap on the trailing row also reports its position, which equals mData.size. The
        // listener must read that value as the extra entry.
        holder.itemView.setOnClickListener { mListener?.invoke(position) }
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the same last-position test as onBindViewHolder, so the chosen layout and the
        // binding agree.
        return if (position == itemCount - 1) {
            WIFI_OTHER
        } else {
            WIFI_REAL
        }
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit){
        mListener = listener
    }
}
