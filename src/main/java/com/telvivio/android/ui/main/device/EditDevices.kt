/*
 * Lists the devices of one category, either in a room or in the whole current home, and lets the
 * user select, move, delete or rename them in batches. onCreate builds the list of device ids
 * once. The adapter reads each device's details from the Tuya data cache when a row is bound, and
 * the shared selected and newNames collections drive both the rows and the toolbar actions. Move
 * and delete send one SDK request at a time, and each callback starts the next request by index,
 * while rename sends every request at once and counts the replies. One shared ProgressDialog
 * covers each operation and is dismissed on the main looper once the reply count reaches the
 * expected total.
 */
package com.telvivio.android.ui.main.device

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentEditDevicesBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.SimpleTextWatcher
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean

class EditDevices : BaseFragment() {

    /**
     * Completion steps are posted here, so the list refresh, the dialog dismissal and the
     * navigation run on the main looper whatever thread the SDK callback arrives on.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pd: ProgressDialog? = null
    private var roomBean: RoomBean? = null
    /**
     * Long.MIN_VALUE is the default when no "roomId" argument is passed, and it selects the
     * whole-home device list in onCreate.
     */
    private var roomId = Long.MIN_VALUE
    private var category = Category.OTHER
    /**
     * Ids of the devices shown, in the order set by CustomUtil.sortDevices; each row's position
     * indexes this list.
     */
    val devices = ArrayList<String>()
    val adapter = DeviceAdapter()
    /**
     * Ids the user has ticked; the move and delete chains walk this list by index.
     */
    val selected = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key keeps the Long.MIN_VALUE default.
        roomId = arguments?.getLong("roomId", roomId) ?: roomId
        // The room lookup is wrapped in runCatching, so a failure leaves roomBean null instead of
        // breaking fragment creation.
        runCatching { TuyaHomeSdk.getDataInstance().getRoomBean(roomId) }.onSuccess {
            roomBean = it
        }
        // The category arrives as an enum ordinal and is turned back into a Category by indexing
        // values().
        val categoryIndex = arguments?.getInt("category") ?: category.ordinal
        val category = Category.values()[categoryIndex]
        val deviceList = if (roomId == Long.MIN_VALUE) {
            TuyaHomeSdk.getDataInstance().getHomeDeviceList(Globals.currentHome.value!!.homeId)
        } else {
            TuyaHomeSdk.getDataInstance().getRoomDeviceList(roomId)
        } ?: ArrayList()
        val list = deviceList.filter {
            category == DeviceDefinition.getDeviceCategory(it)
        }
        CustomUtil.sortDevices(list)
        devices.addAll(list.map { it.devId })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If UiUtils.getArg() returns a RoomBean when the view is created, the current selection
        // is moved into that room before the list is built.
        val arg = UiUtils.getArg()
        if (arg is RoomBean) {
            move(inflater.context, arg.roomId)
        }
        val binding = FragmentEditDevicesBinding.inflate(inflater, container, false)
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(
            LinearItemDecoration(
                UiUtils.getDimensionPixelSize(R.dimen.grid_item_space),
                false
            )
        )
        // Back navigation leaves straight away when no rename is pending; otherwise it asks
        // whether to save.
        binding.ivBack.setOnClickListener { view ->
            if (newNames.isEmpty()) {
                Navigation.findNavController(view).navigateUp()
                return@setOnClickListener
            }
            DialogUtil.showMsgDialog(
                view.context,
                DialogUtil.DialogDetail(
                    "保存提醒",
                    "是否需要保存？",
                    null,
                    null,
                    true
                )
            ) { dialog, which ->
                dialog.dismiss()
                // A which of 0 only closes the dialog and keeps the user on the screen with the
                // names still pending; any other value saves them through rename.
                if (which == 0) {
                    return@showMsgDialog
                }
                rename(view.context)
            }
        }
        // Save with nothing renamed just navigates up, because with an empty newNames no callback
        // would ever fire checkExit to close the screen.
        binding.tvSave.setOnClickListener { view ->
            if (newNames.isEmpty()) {
                Navigation.findNavController(view).navigateUp()
                return@setOnClickListener
            }
            rename(view.context)
        }
        binding.tvAll.setOnClickListener { view ->
            selected.clear()
            selected.addAll(devices)
            adapter.notifyDataSetChanged()
        }
        binding.tvAllCancel.setOnClickListener { view ->
            selected.clear()
            adapter.notifyDataSetChanged()
        }
        binding.tvMove.setOnClickListener { view ->
            if (selected.isEmpty()) {
                UiUtils.toast(R.string.m_select_atleast_one)
                return@setOnClickListener
            }
            if (!SystemUtil.isNetworkAvailable(view.context)) {
                UiUtils.tip(view.context, UiUtils.getString(R.string.network_disconnected))
                return@setOnClickListener
            }
            // Moving goes through the room-picker destination; the move itself starts later in
            // onCreateView when a RoomBean arrives through UiUtils.getArg().
            Navigation.findNavController(view).navigate(R.id.action_editDevices_to_sceneRoom)
        }
        binding.tvDelete.setOnClickListener { view ->
            if (selected.isEmpty()) {
                UiUtils.toast(R.string.m_select_atleast_one)
                return@setOnClickListener
            }
            (pd ?: ProgressDialog(view.context)).apply {
                pd = this
                setMessage(UiUtils.getString(R.string.m_deleting_device))
                show()
            }
            // The error text, the success list and the index are reset before every batch, then
            // the chain starts at the first selected device.
            error.clear()
            deleteSuccess.clear()
            deleteCount = 0
            delete(0)
        }
        return binding.root
    }

    /**
     * Counts rename replies, whether they succeed or fail, and is compared against newNames.size
     * in checkExit.
     */
    private var renameCount = 0
    /**
     * Maps a device id to the name the user typed; an entry exists only while it differs from the
     * device's current name.
     */
    val newNames = HashMap<String, String>()

    fun rename(context: Context) {
        (pd ?: ProgressDialog(context)).apply {
            pd = this
            setMessage(UiUtils.getString(R.string.m_deleting_device))
            show()
        }
        // Every rename request is sent at once; renameCallback counts the replies rather than
        // chaining the requests.
        for (i in newNames) {
            val controller = Globals.getDeviceController(i.key)
            controller.renameDevice(i.value, renameCallback)
        }
    }

    /**
     * For example, with 3 pending names the third reply raises renameCount to 3, which reaches
     * newNames.size, so the dialog closes and the screen navigates up.
     */
    private fun checkExit() {
        handler.post {
            renameCount++
            if (renameCount >= newNames.size) {
                pd?.dismiss()
                // view is null once the fragment's view is gone, and in that case the navigation
                // is skipped.
                view?.apply { Navigation.findNavController(this).navigateUp() }
            }
        }
    }

    /**
     * Failures count the same as successes, so the screen closes once every request has been
     * answered.
     */
    private val renameCallback = object : IResultCallback {

        override fun onSuccess() {
            checkExit()
        }

        override fun onError(code: String?, error: String?) {
            checkExit()
        }
    }

    /**
     * Builds actualMove, the list of ids that really need a request, then starts the one-at-a-time
     * chain at index 0.
     */
    private fun move(context: Context, roomId: Long) {
        (pd ?: ProgressDialog(context)).apply {
            pd = this
            setMessage(UiUtils.getString(R.string.moving_device))
            show()
        }
        // A target room id of 0 means taking the devices out of their current rooms
        moveOut = roomId == 0L
        newRoomId = roomId
        moveCount = 0
        actualMove.clear()
        rooms = ArrayList()
        val sdk = TuyaHomeSdk.getDataInstance()
        if (moveOut) {
            // When moving out, devices that have no room are skipped, and rooms[i] holds the
            // current room of actualMove[i] so that moveOut can remove each device from its own
            // room.
            for (id in selected) {
                sdk.getDeviceRoomBean(id)?.apply {
                    actualMove.add(id)
                    rooms.add(this)
                }
            }
        } else {
            for (id in selected) {
                val bean = sdk.getDeviceRoomBean(id)
                // Devices already in the target room are skipped. For example, with A, B and C
                // selected and A already in the room, actualMove becomes [B, C] and two requests
                // are made.
                if (bean != null && bean.roomId == roomId) {
                    continue
                }
                actualMove.add(id)
            }
        }
        // If nothing needs moving, no callback will ever fire, so the dialog has to be dismissed
        // here.
        if (actualMove.isEmpty()) {
            pd?.dismiss()
            return
        }
        if (moveOut) {
            moveOut(0)
        } else {
            moveIn(0)
        }
    }

    private val actualMove = ArrayList<String>()
    private var moveCount = 0
    private var moveOut = false
    private var newRoomId = 0L
    private var rooms = ArrayList<RoomBean>()

    private fun moveIn(index: Int) {
        TuyaHomeSdk.newRoomInstance(newRoomId).addDevice(actualMove[index], moveCallback)
    }

    private fun moveOut(index: Int) {
        val room = rooms[index]
        TuyaHomeSdk.newRoomInstance(room.roomId).removeDevice(actualMove[index], moveCallback)
    }

    /**
     * Refreshes every row, since the displayed room names have changed.
     */
    private fun moveFinish() {
        handler.post {
            adapter.notifyDataSetChanged()
            pd?.dismiss()
        }
    }

    private val moveCallback = object : IResultCallback {

        override fun onSuccess() {
            next()
        }

        override fun onError(code: String?, error: String?) {
            next()
        }

        // moveCount is both the number of finished requests and the index of the next one: after B
        // finishes, the count 1 starts C, and the count 2 reaches the size of [B, C] and finishes.
        private fun next() {
            moveCount++
            if (moveCount >= actualMove.size) {
                moveFinish()
            } else {
                if (moveOut) {
                    moveOut(moveCount)
                } else {
                    moveIn(moveCount)
                }
            }
        }
    }

    private fun delete(index: Int) {
        // deleteCount and index stay equal during the chain, so selected[deleteCount] in
        // deleteCallback names the device handled here.
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(selected[index])
        // A device missing from the cache is counted as deleted, so it drops out of the list in
        // deleteFinish.
        if (deviceBean == null) {
            deleteCallback.onSuccess()
            return
        }
        // BLE mesh sub-devices are removed through their mesh controller; all other devices go
        // through their own device controller.
        if (deviceBean.isBleMesh) {
            Globals.getMeshController(deviceBean).removeMeshSubDev(deviceBean.devId, deleteCallback)
        } else {
            Globals.getDeviceController(deviceBean.devId).removeDevice(deleteCallback)
        }
    }

    private val deleteSuccess = ArrayList<String>()
    private var error = StringBuilder()
    private var deleteCount = 0

    /**
     * Only the ids that succeeded are taken out of selected and devices, so failed devices stay
     * listed and stay ticked.
     */
    private fun deleteFinish() {
        handler.post {
            selected.removeAll(deleteSuccess)
            devices.removeAll(deleteSuccess)
            adapter.notifyDataSetChanged()
            pd?.dismiss()
            if (error.isNotEmpty()) {
                context?.apply {
                    UiUtils.tip(this, UiUtils.getString(R.string.delete_devices_failed, error.toString()))
                }
            }
        }
    }

    private val deleteCallback = object : IResultCallback {

        override fun onSuccess() {
            deleteSuccess.add(selected[deleteCount])
            next()
        }

        override fun onError(code: String?, error: String?) {
            val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(selected[deleteCount])
            // Each failure adds one line of the form name:message,code to the text shown after the
            // batch finishes.
            this@EditDevices.error.append(deviceBean?.name).append(":").append(error).append(",").append(code).append("\n")
            next()
        }

        // When the count reaches selected.size the batch ends; otherwise the next device is
        // deleted.
        private fun next() {
            deleteCount++
            if (deleteCount >= selected.size) {
                deleteFinish()
            } else {
                delete(deleteCount)
            }
        }
    }

    /**
     * Caches the four views of an item_edit_device row.
     */
    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)
    }

    /**
     * An inner class, so it can read the fragment's devices, selected and newNames collections
     * directly.
     */
    inner class DeviceAdapter : RecyclerView.Adapter<DeviceHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_edit_device, parent, false)
            return DeviceHolder(view)
        }

        override fun getItemCount(): Int = devices.size

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            // A device missing from the data cache leaves the recycled row unbound.
            TuyaHomeSdk.getDataInstance().getDeviceBean(devices[position])?.apply {
                // Shows an empty room name when the device belongs to no room.
                holder.tvRoom.text = TuyaHomeSdk.getDataInstance()
                    .getDeviceRoomBean(this.devId)?.name ?: ""
                // A pending rename is displayed in place of the device's stored name.
                holder.tvName.text = newNames[devId] ?: name
                TuyaSdkUtils.loadIcon(this, holder.ivIcon)
                holder.ivSelect.isSelected = selected.contains(devId)
                // Tapping the icon toggles the device itself; it does not change the selection.
                holder.ivIcon.setOnClickListener {
                    TuyaSdkUtils.toggleDevice(devId, null)
                }
                holder.itemView.setOnClickListener {
                    // The selection is toggled based on the row's current ticked state, and only
                    // that row is redrawn.
                    if (holder.ivSelect.isSelected) {
                        selected.remove(devId)
                    } else {
                        selected.add(devId)
                    }
                    notifyItemChanged(position)
                }
                holder.tvName.setOnClickListener {
                    enterNewName(it.context, this)
                }
            }
        }

        /**
         * Opens a rename dialog whose views exist only after it is shown, which is why they are
         * looked up in the show listener.
         */
        fun enterNewName(context: Context, device: DeviceBean) {
            AlertDialog.Builder(context)
                .setView(R.layout.dialog_device_rename)
                .create().apply {
                    setOnShowListener {
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                            dismiss()
                        }
                        val etName = findViewById<EditText>(R.id.etName)
                        val tvCounter = findViewById<TextView>(R.id.tvCounter)
                        val tvLeft = findViewById<TextView>(R.id.tvLeft)
                        val tvRight = findViewById<TextView>(R.id.tvRight)
                        etName?.setText(newNames[device.devId] ?: device.name)
                        etName?.let { it.setSelection(it.text.length) }
                        // The counter shows the current length against a limit of 10; the limit is
                        // only enforced when the user confirms.
                        tvCounter?.text = "${etName?.text?.length ?: device.name?.length ?: 0}/10"
                        etName?.addTextChangedListener(object : SimpleTextWatcher() {
                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                super.onTextChanged(s, start, before, count)
                                tvCounter?.text = "${s?.length ?: 0}/10"
                            }
                        })
                        tvLeft?.setOnClickListener {
                            dismiss()
                        }
                        tvRight?.setOnClickListener {
                            val newName = etName?.text?.toString()
                            if (newName.isNullOrEmpty()) {
                                UiUtils.toast(R.string.enter_device_name)
                                return@setOnClickListener
                            }
                            if (newName.length > 10) {
                                UiUtils.toast(R.string.name_too_long)
                                return@setOnClickListener
                            }
                            // Typing the original name back removes the pending entry, so back
                            // navigation will no longer ask to save.
                            if (newName != device.name) {
                                newNames[device.devId] = newName
                            } else {
                                newNames.remove(device.devId)
                            }
                            // Redraws only the row of the renamed device, found by its id in
                            // devices.
                            adapter.notifyItemChanged(devices.indexOf(device.devId))
                            dismiss()
                        }
                    }
                }.show()
        }
    }
}
