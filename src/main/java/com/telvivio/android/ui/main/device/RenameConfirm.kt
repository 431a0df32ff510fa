/*
 * Drives a confirm screen that renames a batch of devices to a shared base name plus a per-device
 * number and moves them into one target room or out of their current rooms. Arguments fill the
 * device id list and a sorted pool of free numbers; numbers leave the pool when assigned to a
 * device through the picker dialog or random(), and return to it when unassigned. The list can be
 * reordered by drag, which changes display order and the order random() fills. save() sends rename
 * and move requests through the Tuya SDK, and each callback bumps a counter on the main thread;
 * checkExit() closes the progress dialog and pops back once every request has answered.
 */
package com.telvivio.android.ui.main.device

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentRenameConfirmBinding
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.GridItemDecoration
import com.telvivio.android.widget.ItemTouchCallBack
import com.telvivio.android.widget.LinearItemDecoration
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.api.IResultCallback
import java.util.Collections

class RenameConfirm : BaseFragment() {
    private var pd: ProgressDialog? = null

    /**
     * Count of move callbacks received in the current save; compared with actualMoveIds.size in
     * checkExit().
     */
    var moveCount = 0
    private var move = false
    var renameCount = 0
    private var rename = false
    private var name = ""
    private var ids = arrayListOf<String>()
    /**
     * Ids that save() will rename or move; the rename list lines up index by index with the new
     * names built in save().
     */
    private var actualRenameIds = arrayListOf<String>()
    private var actualMoveIds = arrayListOf<String>()
    /**
     * Pool of numbers not yet assigned, kept in ascending order so random() always hands out the
     * lowest free number first.
     */
    private val numberList = arrayListOf<Int>()
    private var number: Int = 0
    /**
     * Ids ticked in the list; the cancel button removes these from ids.
     */
    private val selected = arrayListOf<String>()
    /**
     * Device id to assigned number; only devices in this map are renamed or moved by save().
     */
    private val numberMap = hashMapOf<String, Int>()
    private val adapter = DeviceAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private val moveCallback = object : IResultCallback {
        override fun onSuccess() {
            // Posted to the main looper so the counter and the navigation in checkExit() run on
            // the UI thread; errors are counted like successes so the screen still closes when a
            // request fails.
            handler.post {
                ++moveCount
                checkExit()
            }
        }

        override fun onError(code: String?, error: String?) {
            handler.post {
                ++moveCount
                checkExit()
            }
        }
    }
    private val renameCallback = object : IResultCallback {
        override fun onSuccess() {
            handler.post {
                ++renameCount
                checkExit()
            }
        }

        override fun onError(code: String?, error: String?) {
            handler.post {
                ++renameCount
                checkExit()
            }
        }
    }

    /**
     * Long.MIN_VALUE means no roomId argument, which save() treats as no target room.
     */
    private var newRoomId = Long.MIN_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = arguments?.getString("name", name) ?: name
        newRoomId = arguments?.getLong("roomId", newRoomId) ?: newRoomId
        number = arguments?.getInt("number", number) ?: number
        arguments?.getStringArrayList("ids")?.toMutableList()?.let { ids.addAll(it) }

        // Seeds the pool with one consecutive number per device, e.g. number 5 and three ids give
        // [5, 6, 7].
        ids.forEachIndexed { index, s ->
            numberList.add(number + index)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, s: Bundle?): View? {
        val binding = FragmentRenameConfirmBinding.inflate(inflater, container, false)
        binding.rv.run {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@RenameConfirm.adapter
        }
        binding.rv.addItemDecoration(LinearItemDecoration(UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)))

        itemTouchHelper.attachToRecyclerView(binding.rv)

        binding.ivBack.setOnClickListener { v: View -> Navigation.findNavController(v).navigateUp() }
        binding.tvNext.setOnClickListener { v ->
            if (ids.isEmpty()) {
                Navigation.findNavController(v).popBackStack(R.id.categoryFragment, false)
                return@setOnClickListener
            }

            // An empty map means no device has a number; devices left without a number are skipped
            // by save().
            if (numberMap.isEmpty()) {
                UiUtils.tip(v.context, "请先设置编号")
                return@setOnClickListener
            }
            if (!SystemUtil.isNetworkAvailable(v.context)) {
                UiUtils.tip(v.context, UiUtils.getString(R.string.network_disconnected))
                return@setOnClickListener
            }

            save(v)
        }

        binding.tvRandom.setOnClickListener { v ->
            if (numberMap.isNotEmpty()) {
                DialogUtil.showMsgDialog(
                    v.context, DialogUtil.DialogDetail(
                        "", UiUtils.getString(R.string.random_tip),
                        UiUtils.getString(R.string.random),
                        UiUtils.getString(R.string.keep_settings),
                        true
                    )
                ) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // On choice 0 every assignment is dropped and the pool rebuilt from number;
                    // otherwise existing numbers are kept and random() only fills devices that
                    // have none.
                    if (which == 0) {
                        numberMap.clear()
                        numberList.clear()
                        ids.forEachIndexed { index, s -> numberList.add(number + index) }
                    }
                    random()
                }
            } else {
                random()
            }
        }

        binding.tvCancel.setOnClickListener { v ->
            if (selected.isNotEmpty()) {
                DialogUtil.showMsgDialog(
                    v.context, DialogUtil.DialogDetail("取消设备提醒", "确定要取消设备？", null, null, true)
                ) { dialog: DialogInterface, which: Int ->
                    if (which == 1) {
                        // Numbers of the removed devices go back into the pool, which is then
                        // re-sorted to keep random() handing out the lowest first.
                        ids.removeAll(selected)
                        selected.forEach { id -> numberMap.remove(id)?.let { numberList.add(it) } }
                        numberList.sort()
                    }
                    adapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
            }
        }

        return binding.root
    }

    /**
     * Walks ids in list order and gives each unnumbered device the head of the pool, e.g. pool [5,
     * 6, 7] and ids a, b, c with b already on 6 leaves a on 5 and c on 7.
     */
    fun random() {
        for (id in ids) {
            if (!numberMap.containsKey(id)) {
                numberMap[id] = numberList.removeAt(0)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun save(v: View) {
        // Reuses the progress dialog from an earlier save if there is one.
        pd = (pd ?: ProgressDialog(v.context)).apply {
            setMessage(UiUtils.getString(R.string.saving_settings))
            show()
        }

        // A failed lookup is treated the same as having no target room.
        val newRoom: RoomBean? = if (newRoomId != Long.MIN_VALUE) {
            try {
                TuyaHomeSdk.getDataInstance().getRoomBean(newRoomId)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val removeRoom = arrayListOf<RoomBean>()
        val newNames = arrayListOf<String>()
        // Per-save state is reset because checkExit() compares the counters against these lists.
        actualRenameIds.clear()
        actualMoveIds.clear()
        moveCount = 0
        renameCount = 0

        numberMap.forEach { (id, num) ->
            val newName = "$name $num"
            val dataInstance = TuyaHomeSdk.getDataInstance()
            val oldName = dataInstance.getDeviceBean(id)?.name
            if (newName != oldName) {
                newNames.add(newName)
                actualRenameIds.add(id)
            }

            val oldRoom = dataInstance.getDeviceRoomBean(id)
            // Devices with no current room need no removal, so they are not queued here.
            if (newRoom == null) {
                // Without a target room, devices are taken out of their current room
                if (oldRoom != null) {
                    actualMoveIds.add(id)
                    removeRoom.add(oldRoom)
                }
            } else {
                // Only devices outside the target room are queued for adding.
                if (oldRoom == null || oldRoom.roomId != newRoomId) {
                    actualMoveIds.add(id)
                }
            }
        }

        rename = newNames.isNotEmpty()
        move = actualMoveIds.isNotEmpty()
        // Nothing changed, so no callback will arrive to close the screen; it is closed here.
        if (!move && !rename) {
            pd!!.dismiss()
            Navigation.findNavController(v).popBackStack(R.id.categoryFragment, false)
            return
        }
        actualRenameIds.forEachIndexed { index, s ->
            TuyaHomeSdk.newDeviceInstance(s).renameDevice(newNames[index], renameCallback)
        }

        // removeRoom is filled together with actualMoveIds, only when there is no target room, so
        // an empty list means adding to newRoomId and a non-empty one lines up index by index with
        // the ids to remove.
        if (removeRoom.isEmpty()) {
            val room = TuyaHomeSdk.newRoomInstance(newRoomId)
            actualMoveIds.forEach { id ->
                room?.addDevice(id, moveCallback)
            }
        } else {
            actualMoveIds.forEachIndexed { index, s ->
                val room = TuyaHomeSdk.newRoomInstance(removeRoom[index].roomId)
                room.removeDevice(s, moveCallback)
            }
        }

    }

    /**
     * Flags set in save() let a kind with no requests count as done; the screen closes only after
     * both kinds have received one callback per queued id.
     */
    fun checkExit() {
        if (!move || moveCount >= actualMoveIds.size) {
            if (!rename || renameCount >= actualRenameIds.size) {
                pd?.dismiss()
                view?.let { Navigation.findNavController(it).popBackStack(R.id.categoryFragment, false) }
            }
        }
    }

    private val itemTouchCallBack : ItemTouchCallBack = ItemTouchCallBack()
    private val itemTouchHelper = ItemTouchHelper(itemTouchCallBack)

    /**
     * Runs after the fields above are set, since property initialisers and init blocks run in
     * declaration order.
     */
    init {
        itemTouchCallBack.setOnItemTouchListener(object : ItemTouchCallBack.OnItemTouchListener {
            // Shifts the dragged id by adjacent swaps so the others move one place, e.g. moving 0
            // to 2 turns [a, b, c] into [b, c, a]; numbers stay with their ids through numberMap.
            override fun onMove(oldPosition: Int, targetPosition: Int) {
                if (oldPosition < targetPosition) {
                    for (i in oldPosition until targetPosition) {
                        Collections.swap(ids, i, i + 1)
                    }
                } else {
                    for (i in oldPosition downTo targetPosition + 1) {
                        Collections.swap(ids, i, i - 1)
                    }
                }
                adapter.notifyItemMoved(oldPosition, targetPosition)
                // Refreshes both rows after the move animation so their bindings, including click
                // handlers that capture position, match the new order.
                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(targetPosition)
            }

            override fun onSwiped(position: Int) {

            }

        })
    }

    private inner class DeviceAdapter : RecyclerView.Adapter<DeviceHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
            return DeviceHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_device_rename_confirm, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return ids.size
        }

        override fun onBindViewHolder(holder: RenameConfirm.DeviceHolder, position: Int) {
            // A row whose device bean is not found is left unbound.
            val device = TuyaHomeSdk.getDataInstance().getDeviceBean(ids[position])
            device ?: return

            val hasNumber = numberMap.containsKey(device.devId)

            holder.tvOrigin.text = device.name
            holder.tvName.text = name

            holder.tvOrder.text = if (hasNumber) {
                numberMap[device.devId].toString()
            } else {
                ""
            }

            TuyaSdkUtils.loadIcon(device, holder.ivIcon)
            // Selection is stored by device id, so it survives reordering.
            holder.ivSelect.isSelected = selected.contains(device.devId)

            holder.ivIcon.setOnClickListener { TuyaSdkUtils.toggleDevice(device.devId, null) }
            holder.ivSelect.setOnClickListener {
                if (holder.ivSelect.isSelected) {
                    selected.remove(device.devId)
                } else {
                    selected.add(device.devId)
                }
                notifyItemChanged(position)
            }
            holder.itemView.setOnClickListener {
                UiUtils.toast(device.name)
            }
            // Tapping the number area toggles: an assigned number returns to the sorted pool,
            // otherwise the picker dialog opens.
            holder.rlNumber.setOnClickListener { v ->
                if (numberMap.containsKey(device.devId)) {
                    numberMap.remove(device.devId)?.let {
                        numberList.add(it)
                        numberList.sort()
                    }
                } else {
                    pickNumber(v.context, device.devId)

                }
                notifyItemChanged(position)
            }
            // Shows the delete icon when the device has a number and the add icon when it has
            // none.
            holder.ivDelete.visibility = if (hasNumber) View.VISIBLE else View.GONE
            holder.ivAdd.visibility = if (hasNumber) View.GONE else View.VISIBLE
        }

        /**
         * Lists the current pool in an 8-column grid; choosing a value assigns it to the device,
         * takes it out of the pool and redraws that row by its current index in ids.
         */
        fun pickNumber(context: Context, devId: String) {
            val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_pick_number).create()
            // Views from setView are looked up once the dialog is shown, when findViewById can
            // find them.
            dialog.setOnShowListener {
                dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }
                dialog.findViewById<RecyclerView>(R.id.rv)?.layoutManager = GridLayoutManager(context, 8)
                dialog.findViewById<RecyclerView>(R.id.rv)?.addItemDecoration(
                    GridItemDecoration(
                        UiUtils.getDimensionPixelSize(
                            R.dimen.grid_item_space
                        ), 8
                    )
                )
                dialog.findViewById<RecyclerView>(R.id.rv)?.adapter = NumberAdapter(object : DataCallback<Int> {
                    override fun callback(data: Int) {
                        dialog.dismiss()
                        numberMap[devId] = data
                        numberList.remove(data)
                        notifyItemChanged(ids.indexOf(devId))
                    }
                })
            }
            dialog.show()
            // Set after show() so the layout's own shape is drawn without the default dialog
            // frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make binding fail at once if the item layout lacks one of these
         * views.
         */
        val ivSelect = itemView.findViewById<ImageView>(R.id.ivSelect)!!
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)!!
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
        val tvOrder = itemView.findViewById<TextView>(R.id.tvOrder)!!
        val tvOrigin = itemView.findViewById<TextView>(R.id.tvOrigin)!!
        val ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)!!
        val ivAdd = itemView.findViewById<ImageView>(R.id.ivAdd)!!
        val rlNumber = itemView.findViewById<RelativeLayout>(R.id.rlNumber)!!
    }

    private inner class NumberAdapter(val callback: DataCallback<Int>) : RecyclerView.Adapter<NumberHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberHolder {
            val view = layoutInflater.inflate(R.layout.item_number, parent, false)
            return NumberHolder(view)
        }

        override fun onBindViewHolder(holder: NumberHolder, position: Int) {
            holder.tv.text = numberList[position].toString()
            // Reads the pool at click time, so the value matches what is shown only while the pool
            // is unchanged.
            holder.itemView.setOnClickListener { callback.callback(numberList[position]) }
        }

        override fun getItemCount(): Int {
            return numberList.size
        }
    }

    private class NumberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView.findViewById<TextView>(R.id.tv)
    }
}
