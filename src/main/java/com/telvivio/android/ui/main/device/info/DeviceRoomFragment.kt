/*
 * Lets the user move a device into one room of the current home or take it out of every room.
 * onCreateView loads the home's rooms and the device's present room, then lists an out-of-room row
 * at position 0 followed by the rooms. Tapping a row sets the shared selected position. The OK
 * button compares selected with origin and, on a change, calls the Tuya room API to add or remove
 * the device. SDK callbacks are posted to the main looper, where the dialog is dismissed, Globals
 * is updated and the screen navigates up.
 */
package com.telvivio.android.ui.main.device.info

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDeviceRoomBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.api.IResultCallback

class DeviceRoomFragment : BaseFragment() {

    private var origin = 0 // 当前房间

    var selected = 0 // 选中的房间

    /**
     * List rows 1..n map to rooms[0..n-1] and row 0 is the out-of-room entry, so selected and
     * origin hold list positions, not room indexes.
     */
    private var rooms = listOf<RoomBean>()

    var deviceId = ""

    /**
     * Main-looper handler so the SDK callbacks touch the dialog, Globals and navigation on the UI
     * thread.
     */
    var handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDeviceRoomBinding.inflate(inflater, container, false)
        // With no current home, rooms stays empty and only the out-of-room row is shown.
        Globals.currentHome.value?.homeId?.let { rooms = TuyaSdkUtils.getHomeRoomList(it) ?: listOf() }
        arguments?.getString("deviceId")?.let {
            deviceId = it
            val room = Globals.getDeviceRoom(it)
            if (room != null) {
                val origin = KtUtils.index(rooms, room, Comparator { o1, o2 -> o1.roomId.compareTo(o2.roomId) })
                // Only an in-range index counts; otherwise selected and origin stay 0, the
                // out-of-room row. Example: a device in rooms[2] gives selected = origin = 3.
                if (origin in rooms.indices) {
                    selected = origin + 1
                    this.origin = selected
                }
            }
        }
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.rv.adapter = RoomAdapter()
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        binding.tvOk.setOnClickListener {
            // Nothing to save when the choice is unchanged or no rooms exist, so the screen just
            // closes.
            if (selected == origin || rooms.isEmpty()) {
                Navigation.findNavController(it).navigateUp()
                return@setOnClickListener
            }
            val d = ProgressDialog(it.context)
                .apply {
                    setMessage(UiUtils.getString(R.string.saving_settings))
                    setCancelable(false)
                    show()
                }
            if (selected == 0) {
                moveOut(d, it)
            } else {
                move(d, it)
            }
        }
        return binding.root
    }

    private fun move(d: ProgressDialog, view: View) {
        // Subtracting one turns the list position back into a room index, e.g. position 3 picks
        // rooms[2].
        val room = rooms[selected - 1]
        TuyaHomeSdk
            .newRoomInstance(room.roomId)
            .addDevice(deviceId, object : IResultCallback {
                override fun onSuccess() {
                    handler.post {
                        d.dismiss()
                        // Globals changes only after the SDK reports success, so a failed move
                        // leaves the local state as it was.
                        Globals.moveDevice(deviceId, room.roomId)
                        Navigation.findNavController(view).navigateUp()
                    }
                }

                override fun onError(code: String, error: String) {
                    handler.post {
                        d.dismiss()
                        UiUtils.tip(view.context, UiUtils.getString(R.string.failed, error, code))
                    }
                }
            })
    }

    private fun moveOut(d: ProgressDialog, view: View) {
        // The current room is read again from Globals; if the device has none there is nothing to
        // remove, so the dialog closes and the screen leaves without an SDK call.
        val room = Globals.getDeviceRoom(deviceId)
        if (room == null) {
            d.dismiss()
            Navigation.findNavController(view).navigateUp()
            return
        }
        TuyaHomeSdk
            .newRoomInstance(room.roomId)
            .removeDevice(deviceId, object : IResultCallback {
                override fun onSuccess() {
                    handler.post {
                        d.dismiss()
                        // Room id 0L records the device as belonging to no room.
                        Globals.moveDevice(deviceId, 0L)
                        Navigation.findNavController(view).navigateUp()
                    }
                }

                override fun onError(code: String, error: String) {
                    handler.post {
                        d.dismiss()
                        UiUtils.tip(view.context, UiUtils.getString(R.string.failed, error, code))
                    }
                }
            })
    }

    inner class RoomAdapter : RecyclerView.Adapter<RoomHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_room_create_family, parent, false)
            return RoomHolder(view)
        }

        override fun getItemCount(): Int {
            // One extra row for the out-of-room entry at position 0.
            return rooms.size + 1
        }

        override fun onBindViewHolder(holder: RoomHolder, position: Int) {
            holder.tvName.text =
                if (position == 0) UiUtils.getString(R.string.m_out_of_room) else rooms[position - 1].name
            holder.ivCheck.isSelected = selected == position
            holder.itemView.setOnClickListener {
                // notifyDataSetChanged rebinds every row from selected, so only the tapped row
                // stays checked and the previous one is cleared.
                holder.ivCheck.isSelected = !holder.ivCheck.isSelected
                selected = position
                notifyDataSetChanged()
            }
        }

    }

    class RoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCheck: ImageView = itemView.findViewById(R.id.ivCheck)
    }
}
