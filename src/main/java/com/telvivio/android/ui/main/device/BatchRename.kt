/*
 * Lists the devices of one category, from one room or from the whole current home, lets the user
 * tick some of them, optionally pick a target room, and enter a base name and a start number.
 * onCreate fills the device id list once. The adapter and the select-all, clear and Next buttons
 * share the selected list. When the room picker returns, onCreateView runs again and reads the
 * chosen room. Next checks the input and passes names, ids and any room change to the confirm
 * screen.
 */
package com.telvivio.android.ui.main.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentBatchRenameBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean

class BatchRename : BaseFragment() {

    /**
     * Ids of the listed devices in sorted order; adapter positions index straight into this list.
     */
    private val devices = ArrayList<String>()
    val selected = ArrayList<String>()
    /**
     * Stays null until a room is picked, and only then can a roomId go into the Next bundle.
     */
    private var newRoomId: Long? = null
    private var roomBean: RoomBean? = null
    private var roomId = Long.MIN_VALUE
    private var category = Category.OTHER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getLong("roomId", roomId) ?: roomId
        roomBean = try {
            TuyaHomeSdk.getDataInstance().getRoomBean(roomId)
        } catch (e: Exception) {
            null
        }
        // This local shadows the field, which stays OTHER. The argument is an ordinal into
        // Category.values(), and a bundle without "category" gives 0, the first constant.
        val category = arguments?.let {
            Category.values()[it.getInt("category")]
        } ?: category
        // Long.MIN_VALUE means no room was given, so the whole current home is listed
        val list = if (roomId == Long.MIN_VALUE) {
            TuyaHomeSdk.getDataInstance().getHomeDeviceList(Globals.currentHome.value!!.homeId) ?: ArrayList()
        } else {
            TuyaHomeSdk.getDataInstance().getRoomDeviceList(roomId) ?: ArrayList()
        }
        CustomUtil.sortDevices(list)
        // Keeps only devices whose category equals the requested one, storing their ids rather
        // than the beans.
        devices.addAll(list.filter { DeviceDefinition.getDeviceCategory(it) == category }.map { it.devId })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A RoomBean result is taken as the chosen target room and replaces the shown room.
        val result = UiUtils.getArg()
        if (result is RoomBean) {
            // A room id of 0 is stored as Long.MIN_VALUE
            newRoomId = if (result.roomId == 0L) Long.MIN_VALUE else result.roomId
            roomBean = result
        }
        val binding = FragmentBatchRenameBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }
        // Shows the picked room, else the starting room, else the not-set text.
        binding.tvRoom.text = roomBean?.name ?: UiUtils.getString(R.string.m_not_set)
        binding.llRoom.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_batchRename_to_sceneRoom)
        }
        binding.tvAll.setOnClickListener {
            selected.clear()
            selected.addAll(devices)
            binding.rv.adapter?.notifyDataSetChanged()
        }
        binding.tvAllCancel.setOnClickListener {
            selected.clear()
            binding.rv.adapter?.notifyDataSetChanged()
        }
        binding.tvNext.setOnClickListener {
            if (selected.isEmpty()) return@setOnClickListener UiUtils.toast(R.string.m_select_atleast_one)
            val name = binding.etName.text.toString()
            if (name.isEmpty()) return@setOnClickListener UiUtils.toast(R.string.enter_device_name)
            // The length check counts characters, so "KitchenLamp" (11) is rejected.
            if (name.length > 10) return@setOnClickListener UiUtils.toast(R.string.device_name_not_longer_than_10)
            val number = binding.etNumber.text.toString()
            if (number.isEmpty()) return@setOnClickListener UiUtils.toast(R.string.enter_device_start_number)
            // "007" parses to 7, while text that is not an integer gets the same toast as empty
            // input.
            val number1 = number.toIntOrNull() ?: return@setOnClickListener UiUtils.toast(R.string.enter_device_start_number)
            // Filtering devices rather than copying selected keeps screen order, not tap order:
            // devices [a,b,c] with selected [c,a] gives [a,c].
            val list = ArrayList(devices.filter { selected.contains(it) })
            val bundle = bundleOf("name" to name, "number" to number1, "ids" to list)
            // The room is added only when it differs from the starting room. Picking the unset
            // room (id 0, stored as MIN_VALUE) while listing the whole home sends no roomId.
            newRoomId?.let {
                if (it != roomId) {
                    bundle.putLong("roomId", it)
                }
            }
            Navigation.findNavController(it).navigate(R.id.action_batchRename_to_renameConfirm, bundle)
        }
        binding.rv.adapter = DeviceAdapter()
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        binding.rv.addItemDecoration(LinearItemDecoration(
            UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)))
        return binding.root
    }

    inner class DeviceAdapter : RecyclerView.Adapter<DeviceHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene_select_device_linear, parent, false)
            return DeviceHolder(view)
        }

        override fun getItemCount() = devices.size

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            // Binding stops here if the SDK has no bean for this id.
            val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devices[position]) ?: return
            holder.tvRoom.text = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(deviceBean.devId)?.name ?: ""
            holder.tvName.text = deviceBean.name
            TuyaSdkUtils.loadIcon(deviceBean, holder.ivIcon)
            holder.ivSelected.isSelected = selected.contains(deviceBean.devId)
            // Tapping the icon switches the device itself through the SDK and does not change the
            // selection.
            holder.ivIcon.setOnClickListener {
                TuyaSdkUtils.toggleDevice(deviceBean.devId, null)
            }
            holder.itemView.setOnClickListener {
                // The holder's shown state decides add or remove, and notifyItemChanged rebinds
                // the row so the tick matches selected again.
                if (holder.ivSelected.isSelected) {
                    selected.remove(deviceBean.devId)
                } else {
                    selected.add(deviceBean.devId)
                }
                notifyItemChanged(position)
            }
        }
    }

    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }
}
