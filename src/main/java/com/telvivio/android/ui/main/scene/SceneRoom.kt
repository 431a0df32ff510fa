/*
 * Lets the user pick one room of the current home, or "out of room", and returns the choice when
 * confirmed. The rooms come from the Tuya SDK each time the view is built. The roomId argument
 * preselects a row. The selected field is shared by the fragment and its adapter: 0 means "out of
 * room" and n means rooms[n - 1]. OK hands the chosen RoomBean to UiUtils.passArg and navigates
 * up, while back navigates up without passing anything.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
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
import com.telvivio.android.databinding.FragmentSceneRoomBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean

class SceneRoom : BaseFragment() {
    /**
     * Stays empty when there is no current home or the SDK returns null.
     */
    private var rooms: List<RoomBean> = ArrayList()
    private var roomId: Long = 0L
    var selected: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSceneRoomBinding.inflate(inflater, container, false)
        Globals.currentHome.value?.homeId?.let {
            rooms = TuyaHomeSdk.getDataInstance().getHomeRoomList(it)
                ?: ArrayList()
        }
        arguments?.let {
            // A missing argument reads as 0L, which then only matches a room whose id is 0.
            it.getLong("roomId").let { roomId ->
                this.roomId = roomId
                var index = -1
                // Stops at the first match, so a roomId found at rooms[2] gives index 2 and
                // therefore selected 3.
                for ((i, room) in rooms.withIndex()) {
                    if (room.roomId == roomId) {
                        index = i
                        break
                    }
                }
                // 未找到对应房间时选中第 0 项（不在房间内）
                selected = when (index in 0 until rooms.size) {
                    true -> index + 1
                    false -> 0
                }
            }
        }
        binding.let {
            it.ivBack.setOnClickListener { view ->
                Navigation.findNavController(view).navigateUp()
            }
            it.rv.adapter = RoomAdapter()
            it.rv.layoutManager = LinearLayoutManager(inflater.context)
            // Row 0 becomes a new RoomBean with roomId 0, and any other row n becomes rooms[n -
            // 1].
            binding.tvOk.setOnClickListener { view ->
                val selectedRoom = when (selected) {
                    0 -> {
                        // 返回一个 roomId 为 0 的房间
                        RoomBean().apply {
                            this.roomId = 0
                        }
                    }
                    else -> {
                        rooms[selected - 1]
                    }
                }
                UiUtils.passArg(selectedRoom)
                Navigation.findNavController(view).navigateUp()
            }
        }
        return binding.root
    }

    internal inner class RoomAdapter : RecyclerView.Adapter<RoomHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_room_create_family, parent, false)
            return RoomHolder(view)
        }

        override fun getItemCount(): Int {
            // The extra row is the "out of room" entry at position 0.
            return rooms.size + 1
        }

        override fun onBindViewHolder(holder: RoomHolder, position: Int) {
            holder.tvName.text =
                if (position == 0) UiUtils.getString(R.string.m_out_of_room) else rooms[position - 1].name

            // The check mark is always recomputed from selected, so only one row appears checked.
            holder.ivCheck.isSelected = selected == position

            holder.itemView.setOnClickListener {
                // This toggle is immediately overwritten by the full rebind below, so tapping a
                // checked row leaves it checked.
                holder.ivCheck.isSelected = !holder.ivCheck.isSelected
                selected = position
                // Rebinding every row clears the old check mark and refreshes the position each
                // listener captures.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Caches the name and check views of the row layout.
     */
    internal class RoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCheck: ImageView = itemView.findViewById(R.id.ivCheck)
    }
}
