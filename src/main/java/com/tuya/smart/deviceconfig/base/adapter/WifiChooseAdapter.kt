/*
 * RecyclerView adapter listing scanned Wi-Fi networks. Each row shows the SSID, the frequency, a
 * signal icon chosen from RSSI_IMAGE by rssiLevel, and a lock icon hidden for open networks. Taps
 * are reported as the row's position through a single listener set with setOnClickListener.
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

class WifiChooseAdapter(private val mData: List<WifiScanResult>) : RecyclerView.Adapter<WifiChooseAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stays null until setOnClickListener is called. The safe call drops any taps made before
     * that.
     */
    private var mListener: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): ViewHolder {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.config_wifi_item_wifi_choose, container, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.itemView.findViewById<TextView>(R.id.etSSID).text = item.ssid
        holder.itemView.findViewById<TextView>(R.id.tvFreq).text = item.frequency
        holder.itemView.findViewById<ImageView>(R.id.ivRSSI)
                .setImageResource(RSSI_IMAGE[item.rssiLevel])
        holder.itemView.findViewById<ImageView>(R.id.ivLock).visibility =
                if (item.isOpenWifi) View.INVISIBLE else View.VISIBLE
        // The listener captures the position from this bind. A recycled holder gets a new listener
        // when it is bound again.
        holder.itemView.setOnClickListener { v: View? -> mListener?.invoke(position) }
    }

    fun setOnClickListener(listener:((position: Int) -> Unit)){
        mListener = listener
    }
}
