/*
 * Binds each wrapped config mode to one popup row that shows its title, a hook icon while selected
 * and a description, and forwards row taps to a single listener by adapter position. The list is
 * held by reference, so the owning window changes selection flags in place and calls
 * notifyDataSetChanged to redraw the rows.
 */
package com.tuya.smart.deviceconfig.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.deviceconfig.R

internal class ChangeConfigWayAdapter(private val mData: List<SwitchConfigWayWindow.ConfigModeWrap>) :
    RecyclerView.Adapter<ChangeConfigWayAdapter.ViewHolder>() {

    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Single tap callback; it stays null until setOnClickListener is called, so taps before then
     * do nothing.
     */
    private var mListener: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.config_wifi_change_config_way_item_popup_window, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = mData[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = model.model.title
        // INVISIBLE rather than GONE keeps the hook's space, so titles line up whether or not a
        // row is selected.
        holder.itemView.findViewById<ImageView>(R.id.ivHook).visibility =
            if (model.isSelected) View.VISIBLE else View.INVISIBLE

        // Only an exactly empty desc collapses the row; a whitespace-only desc still shows.
        // Visibility is set in both branches because a recycled holder may carry the other state.
        if (model.model.desc == "") {
            holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = model.model.desc

        // Captures the position at bind time; this adapter never reorders the list, and each
        // refresh rebinds every row.
        holder.itemView.setOnClickListener {
            mListener?.invoke(position)
        }

    }

    fun setOnClickListener(listener: ((position: Int) -> Unit)) {
        mListener = listener
    }

}
