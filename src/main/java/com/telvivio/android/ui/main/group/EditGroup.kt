/*
 * Lets the user build a new device group or edit an existing one by picking devices from a list
 * grouped by device type, then saves through either a Blue Mesh path or a Zigbee gateway path.
 * onCreate reads the navigation argument, decides between create and edit, sets connectType and
 * fills typeDevices; makeList flattens that into objects, which three binders render as a header
 * row, collapsible type rows and selectable device rows. The save button compares selected with
 * originSelected. The mesh path adds and removes devices one at a time through two shared
 * callbacks that step addCount and rmCount. The Zigbee path adds, removes, writes the full list to
 * the cloud and then aligns the room; the paths share the pd dialog, which their end and error
 * steps dismiss on the main-thread handler.
 */
package com.telvivio.android.ui.main.group

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentEditGroupBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.getRealProductId
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.sahooz.tuya.definition.DeviceDefinition.Type
import com.sahooz.tuya.definition.DeviceDefinition.Type.Curtain
import com.sahooz.tuya.definition.DeviceDefinition.Type.Light1
import com.sahooz.tuya.definition.DeviceDefinition.Type.Switch1
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaGroup
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.bean.GroupBean

class EditGroup : BaseFragment() {

    /**
     * Filters which devices are listed: only definitions whose type category equals this are kept.
     * It starts as LIGHT and is replaced by the Pair argument or by the edited group's product
     * definition.
     */
    private var category = Category.LIGHT
    /**
     * Flat row list backing adapter, rebuilt by makeList: one Boolean header, then each Type
     * followed by its devices when expanded.
     */
    val objects: ArrayList<Any> = ArrayList()
    val adapter: MultiTypeAdapter = MultiTypeAdapter(objects)
    /**
     * Devices that may join the group, keyed by definition type; filled in onCreate in the order
     * of the sorted home device list.
     */
    private val typeDevices: MutableMap<Type, ArrayList<DeviceBean>> = mutableMapOf()

    /**
     * Every listed home device (or every device under the gateway) by devId, including ones whose
     * type was filtered out; later lookups with !! assume each selected id is in here.
     */
    private val devices: MutableMap<String, DeviceBean> = mutableMapOf()
    /**
     * Pin state toggled in the header; the save handler compares it with originStick so the pin
     * list is written only when it changed.
     */
    var stick: Boolean = false
    private var originStick: Boolean = false
    /**
     * Parent device of the group; null selects connectType 1 and, when editing, the Blue Mesh
     * group instance.
     */
    private var gateway: DeviceBean? = null
    /**
     * Device ids the user has chosen; originSelected keeps the members as loaded, and the two
     * sets' differences give the ids to add and remove. For a new group originSelected stays
     * empty, so every selected id is an addition.
     */
    val selected = HashSet<String>()
    val originSelected = HashSet<String>()
    var name: String = ""
    /**
     * Non-null when editing, or after a Blue Mesh group has been created; null makes the save
     * handler take the create path.
     */
    var group: GroupBean? = null
    /**
     * Handle used for rename, dismiss and mesh add/remove calls; null for a new group until mesh
     * creation succeeds, so a new group is never renamed through it.
     */
    var iGroup: ITuyaGroup? = null
    var room: RoomBean? = null
    /**
     * Collapse state per type; a missing entry counts as expanded in both makeList and TypeBinder.
     */
    var expandStatus = HashMap<Type, Boolean>()
    private var isNew = true
    /**
     * Cache of device rooms filled by DeviceBinder; only successful lookups are stored.
     */
    private val rooms: HashMap<String, RoomBean> = HashMap()
    private val padding = UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)

    /**
     * Rows are matched by item class, so the header is the one Boolean that makeList puts in
     * objects.
     */
    init {
        adapter.register(Boolean::class.javaObjectType, HeaderBinder())
        adapter.register(Type::class.java, TypeBinder())
        adapter.register(DeviceBean::class.java, DeviceBinder())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is either a Pair of gateway and category for a new group, or a GroupBean to
        // edit; anything else keeps the defaults.
        val data = UiUtils.getArg()
        if (data is Pair<*, *>) {
            val pair = data as Pair<DeviceBean?, Category>
            category = pair.second
            gateway = pair.first
        }
        val instance = TuyaHomeSdk.getDataInstance()
        if (data is GroupBean) {
            isNew = false
            group = data as GroupBean
            name = group!!.name
            // Pinned state comes from whether the group id is in Globals.commonGroupIds.
            originStick =
                Globals.commonGroupIds.contains(group!!.id)
            stick = originStick
            // The group's product definition may override the category; with no definition the
            // previous category stays.
            val definition = DeviceDefinition.definitions[getRealProductId(data)]
            category = definition?.type?.category ?: category
            val meshId = group?.meshId
            // A lookup that throws leaves room or gateway null; a null gateway then gives a Blue
            // Mesh instance and connectType 1.
            try {
                room = instance.getGroupRoomBean(group!!.id)
                // The group's meshId is used as a device id to find its gateway.
                gateway = instance.getDeviceBean(meshId)
            } catch (e: Exception) {
            }
            group!!.devIds?.let {
                selected.addAll(it)
                originSelected.addAll(it)
            }
            iGroup = if (gateway == null) {
                TuyaHomeSdk.newBlueMeshGroupInstance(data.id)
            } else {
                TuyaHomeSdk.newGroupInstance(data.id)
            }
        } else if (null == room) {
            try {
                room = TuyaHomeSdk.getDataInstance().getRoomBean(Globals.roomId)
            } catch (e: Exception) {
            }
        }
        // The value picks the save path: 1 leads to createBlueMeshGroup or checkMeshDelta, 2 to
        // the Zigbee calls. A gateway that is Blue Mesh Wi-Fi but not Zigbee Wi-Fi gives 1; any
        // other gateway gives 2.
        connectType = if (gateway == null) {
            1
        } else if (!gateway!!.isZigBeeWifi && gateway!!.isBlueMeshWifi) {
            1
        } else {
            2
        }
        LogUtils.v("${gateway?.name}: $connectType")

        // Filled only while empty, so a repeated call does not add devices to the per-type lists a
        // second time.
        if (typeDevices.isEmpty()) {
            Globals.currentHome.value?.let { home ->
                val devices = if (gateway == null) {
                    instance.getHomeDeviceList(home.homeId)
                } else {
                    // 只拿网关下面的
                    instance.getHomeDeviceList(home.homeId)?.filter {
                        it.parentId == gateway?.devId
                    }
                }
                // An empty or null list leaves typeDevices empty and the screen shows only the
                // header.
                devices?.takeIf { it.isNotEmpty() }?.let { list ->
                    CustomUtil.sortDevices(list)
                    for (device in list) {
                        this.devices[device.devId] = device
                        DeviceDefinition.definitions[device.productId]?.run {
                            // A device is offered only when its definition matches both the
                            // screen's category and connectType; devices without a definition stay
                            // in devices but are never shown.
                            if (type.category == this@EditGroup.category && this.connectType == this@EditGroup.connectType) {
                                val l = typeDevices[type] ?: ArrayList()
                                typeDevices[type] = l
                                l.add(device)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The name field is handled by EditGroupShowEditName, attached as the show listener.
     */
    fun showEditName(context: Context) {
        val ad = AlertDialog.Builder(context).setView(R.layout.dialog_edit_group_name).create()
        ad.setOnShowListener(EditGroupShowEditName(this, ad))
        ad.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentEditGroupBinding.inflate(inflater, container, false)
        b.ivBack.setOnClickListener { findNavController().navigateUp() }

        // A RoomBean argument replaces the room chosen in onCreate; it is read each time the view
        // is created.
        val data = UiUtils.getArg()
        if (data is RoomBean) {
            room = data
        }

        makeList()

        b.rv.layoutManager = LinearLayoutManager(inflater.context)
        b.rv.adapter = adapter
        b.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = padding
            }
        })

        // Delete is offered only when editing an existing group.
        b.tvDelete.visibility = if (isNew) View.GONE else View.VISIBLE

        b.tvDelete.setOnClickListener {
            UiUtils.showConfirm(it.context, getString(R.string.delete_group_tip)) { ok ->
                if (ok) removeGroup(b.tvDelete)
            }
        }

        b.tvSave.setOnClickListener {
            // A name is required for both create and edit.
            if (name.isEmpty()) {
                UiUtils.toast(R.string.set_group_name_first)
                return@setOnClickListener
            }
            // Rename and pin changes go out before the network check, so they are sent even when
            // the save stops there; renameGroup gets a null callback, so its outcome does not
            // affect the rest of the save.
            if (iGroup != null && name != group?.name) {
                iGroup?.renameGroup(name, null)
            }
            if (originStick != stick && group != null) {
                stick(group!!.id, stick)
            }
            Globals.currentHome.value?.let { home ->
                if (!SystemUtil.isNetworkAvailable(it.context)) {
                    UiUtils.tip(it.context, UiUtils.getString(R.string.network_disconnected))
                    return@setOnClickListener
                }
                // No group means create: at least one device must be selected, because both create
                // methods read the first selected id.
                if (group == null) {
                    if (selected.isEmpty()) {
                        UiUtils.toast(R.string.m_select_atleast_one_device)
                        return@setOnClickListener
                    }
                    showDialog(it.context)
                    if (connectType == 1)
                        createBlueMeshGroup()
                    else createZigbeeGroup()
                } else {
                    showDialog(it.context)
                    // For connectType 2 the gateway is non-null, since that value is set only when
                    // a gateway exists, so the !! below holds.
                    if (connectType == 1) {
                        checkMeshDelta()
                    } else {
                        showDialog(it.context)
                        deltaZigbeeDevices(
                            home.homeId,
                            gateway!!.devId,
                            group!!.id,
                            group!!.localId
                        )
                    }
                }
            }
        }

        // The tip row is shown only for switch and light groups.
        when (category) {
            Category.SWITCH -> {
                b.tvTip.visibility = View.VISIBLE
                b.tvTip.setText(R.string.switch_group_diff_tip)
            }
            Category.LIGHT -> {
                b.tvTip.visibility = View.VISIBLE
                b.tvTip.setText(R.string.light_group_diff_tip)
            }
            else -> {
                b.tvTip.visibility = View.GONE
            }
        }
        return b.root
    }

    /**
     * Returns null without a call when iGroup is null, as for a new group, where delete is hidden.
     * On success the tip's dismissal sets a null result and leaves the screen; on error only a
     * toast is shown.
     */
    fun removeGroup(view: View) = iGroup?.run {
        val pd = ProgressDialog(view.context)
        pd.setCancelable(false)
        pd.setMessage(UiUtils.getString(R.string.deleting))
        dismissGroup(object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                LogUtils.e(code, error)
                // UI work from the callback goes through handler, which runs it on the main
                // looper.
                handler.post {
                    UiUtils.toast(error, code)
                }
            }

            override fun onSuccess() {
                handler.post {
                    pd.dismiss()
                    UiUtils.tip(view.context, UiUtils.getString(R.string.operation_success))
                        .setOnDismissListener {
                            UiUtils.setResult(null, view)
                            findNavController().navigateUp()
                        }
                }
            }

        })
    }

    /**
     * Reuses the one pd instance across saves, so each end step can dismiss it through the field.
     */
    private fun showDialog(context: Context) {
        val pd = pd ?: ProgressDialog(context)
        pd.also { this.pd = it }
        pd.setCancelable(false)
        pd.setMessage(UiUtils.getString(R.string.saving_settings))
        pd.show()
    }

    /**
     * Copies the current pinned id list, adds or removes this id, and stores the new list; remove
     * takes the id as an element, so a missing id leaves the list unchanged.
     */
    fun stick(id: Long, stick: Boolean) {
        val list = ArrayList<Long>(Globals.commonGroupIds)
        if (stick) list.add(id)
        else list.remove(id)
        Globals.setCommonGroupIds(list)
    }

    /**
     * Shared progress dialog, created by showDialog and dismissed by the completion and error
     * steps.
     */
    internal var pd: ProgressDialog? = null

    /**
     * Creates the Zigbee group from the first selected device's productId and meshId; its members
     * are then set only by updateToCloud with the whole selected list, not by the gateway add call
     * used when editing.
     */
    private fun createZigbeeGroup() {
        // selected is non-empty here because the save handler checked it; the !! assumes that id
        // is in devices.
        val bean = devices[selected.first()]!!
        val homeId = Globals.currentHome.value!!.homeId
        val home = TuyaHomeSdk.newHomeInstance(homeId)
        home.createZigbeeGroup(bean.productId, bean.meshId, name, object : ITuyaResultCallback<Long> {
            override fun onSuccess(result: Long?) {
                LogUtils.i("创建成功", result)
                result?.let { groupId ->
                    // A new group is pinned here: the save handler pins only an existing one.
                    if (stick) stick(groupId, true)
                    updateToCloud(groupId, homeId)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                LogUtils.e("创建失败", errorCode, errorMessage)
                handler.post {
                    pd?.dismiss()
                    UiUtils.toast(errorMessage, errorCode)
                }
            }

        })
    }

    /**
     * Splits the edit into additions and removals. For example originSelected {a, b} and selected
     * {b, c} give addIds [c] and rmIds [a]: c is added through the gateway, then a is removed,
     * then updateToCloud writes {b, c}.
     */
    private fun deltaZigbeeDevices(
        homeId: Long,
        meshId: String,
        groupId: Long,
        localId: String
    ) {
        val addIds = selected.filterNot { originSelected.contains(it) }
        val rmIds = originSelected.filterNot { selected.contains(it) }
        if (addIds.isNotEmpty()) {
            addZigbeeDevices(
                homeId,
                meshId,
                groupId,
                localId,
                addIds,
                rmIds
            )
        } else if (rmIds.isNotEmpty()) {
            rmZigbeeDevices(homeId, meshId, groupId, localId, rmIds)
        } else {
            // Membership is unchanged, so only the room is brought in line before finishing.
            checkRoom(
                groupId,
                Runnable {
                    endZigbee()
                }
            )
        }
    }

    /**
     * Gateway add of the new ids; removals are passed along so they run only after this call
     * answers.
     */
    fun addZigbeeDevices(
        homeId: Long,
        meshId: String,
        groupId: Long,
        localId: String,
        addIds: List<String>,
        rmIds: List<String>
    ) {
        TuyaHomeSdk.newZigbeeGroupInstance(groupId)
            .addDeviceToGroup(meshId, addIds.toMutableList(), localId, object : ITuyaResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    LogUtils.i("添加设备到群组$result, $addIds")
                    // A true result sends any pending removals to the gateway, then the cloud
                    // update writes the whole selected set.
                    if (result == true) {
                        // 然后删除 通过云端
                        if (rmIds.isNotEmpty()) rmZigbeeDevices(homeId, meshId, groupId, localId, rmIds)
                        else updateToCloud(groupId, homeId)
                    } else {
                        // When the add reports false, pending removals still go ahead; with none
                        // pending the save ends with a failure toast and no cloud update.
                        if (rmIds.isNotEmpty()) {
                            rmZigbeeDevices(
                                homeId,
                                meshId,
                                groupId,
                                localId,
                                rmIds
                            )
                        } else {
                            handler.post {
                                pd?.dismiss()
                                UiUtils.toast("添加设备到群组失败")
                            }
                        }
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    LogUtils.e("添加设备到群组失败", errorCode, errorMessage)
                    handler.post {
                        pd?.dismiss()
                        UiUtils.toast("添加设备到群组失败 $errorCode, $errorMessage")
                    }
                }

            })
    }

    /**
     * Gateway removal; success continues to the cloud update, failure ends the save with a toast.
     */
    fun rmZigbeeDevices(
        homeId: Long,
        meshId: String,
        groupId: Long,
        localId: String,
        rmIds: List<String>
    ) {
        TuyaHomeSdk.newZigbeeGroupInstance(groupId).delDeviceToGroup(meshId, rmIds.toMutableList(), localId, object : ITuyaResultCallback<Boolean> {
            override fun onError(code: String?, error: String?) {
                LogUtils.e("删除群组的设备失败", code, error)
                handler.post {
                    pd?.dismiss()
                    UiUtils.toast("删除群组的设备失败 $error $code")
                }
            }

            override fun onSuccess(result: Boolean?) {
                LogUtils.e("删除群组的设备成功", rmIds)
                updateToCloud(groupId, homeId)
            }
        })
    }

    /**
     * Writes the complete selected set, not a delta, as the member list, then makes the room match
     * and ends with endZigbee.
     */
    fun updateToCloud(groupId: Long, homeId: Long) {
        TuyaHomeSdk.newZigbeeGroupInstance(groupId)
            .updateGroupDeviceList(homeId, selected.toMutableList(), object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    LogUtils.e("通过云端修改群组的设备失败", code, error)
                    handler.post {
                        pd?.dismiss()
                        UiUtils.toast("通过云端修改群组的设备失败 $error $code")
                    }
                }

                override fun onSuccess() {
                    val roomId = room?.roomId
                    LogUtils.e("通过云端修改群组的设备成功", roomId)
                    checkRoom(groupId, Runnable {
                        endZigbee()
                    })
                }

            })
    }

    /**
     * Makes the group's room match room and runs callback once they agree. No current room and no
     * target (null or id 0), or equal room ids, run callback at once; a target with non-zero id
     * gets the group added; otherwise the group is removed from its current room. For example a
     * group in room 5 with target null is removed from room 5, then callback runs.
     */
    fun checkRoom(groupId: Long, callback: Runnable) {
        var roomBean: RoomBean? = null
        try {
            roomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId)
        } catch (e: Exception) {
        }
        if ((roomBean == null && (room == null || room?.roomId == 0L)) || roomBean?.roomId == room?.roomId) {
            callback.run()
        } else {
            if (room != null && room!!.roomId != 0L) {
                val id = room!!.roomId
                TuyaHomeSdk.newRoomInstance(id).addGroup(groupId, object : IResultCallback {
                    // On failure callback is not run, so the save stops with the dialog dismissed
                    // and a toast.
                    override fun onError(code: String?, error: String?) {
                        LogUtils.e("添加群组到房间失败", code, error)
                        handler.post {
                            pd?.dismiss()
                            UiUtils.toast(error, code)
                        }
                    }

                    override fun onSuccess() {
                        LogUtils.e("添加群组到房间成功", id)
                        callback.run()
                    }
                })
            } else if (roomBean != null) {
                TuyaHomeSdk.newRoomInstance(roomBean.roomId)
                    .removeGroup(groupId, object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            LogUtils.e("从房间删除群组失败", code, error)
                            handler.post {
                                pd?.dismiss()
                                UiUtils.toast(error, code)
                            }
                        }

                        override fun onSuccess() {
                            LogUtils.e("从房间删除群组成功", roomBean.roomId)
                            callback.run()
                        }
                    })
            }
        }
    }

    /**
     * Last step of each successful Zigbee save: dismiss the dialog and, if the view still exists,
     * show a success tip whose dismissal sets a null result and navigates up.
     */
    fun endZigbee() {
        handler.post {
            pd?.dismiss()
            view?.let { vw ->
                UiUtils.tip(vw.context, UiUtils.getString(R.string.operation_success))
                    .setOnDismissListener {
                        UiUtils.setResult(null, vw)
                        // Navigation is posted to the view so it runs after the dismiss listener
                        // has returned.
                        vw.post { findNavController().navigateUp() }
                    }

            }
        }
    }

    /**
     * Creates a Blue Mesh group named name, with a group id derived from the first mesh network's
     * meshId, through the mesh controller of the first selected device.
     */
    private fun createBlueMeshGroup() {
        val blueMeshList = TuyaHomeSdk.getMeshInstance().blueMeshList
        // When no Blue Mesh network exists the progress dialog is closed and the save stops.
        if (blueMeshList.isEmpty()) {
            handler.post {
                pd?.dismiss()
                UiUtils.toast("创建失败")
            }
            return
        }
        // Only the first entry of blueMeshList is used when several exist.
        val id = TuyaSdkUtils.generateBlueMeshGroupId(blueMeshList[0].meshId)
        Globals.getMeshController(devices[selected.first()]).addGroup(
            name,
            getPcc(),
            id,
            object : IAddGroupCallback {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    endBlue(errorMsg, "创建失败")
                }

                override fun onSuccess(groupId: Int) {
                    // The new mesh group is empty: the chosen devices join it (and it goes to its
                    // room) the way an edited group's are, which ends the save.
                    handler.post {
                        group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId.toLong())
                        iGroup = TuyaHomeSdk.newBlueMeshGroupInstance(groupId.toLong())
                        if (stick) stick(groupId.toLong(), true)
                        checkMeshDelta()
                    }
                }

            }
        )
    }

    /**
     * A null or empty error counts as success: the tip shows the success string followed by text.
     * Otherwise error and text are shown as a toast and the screen stays open.
     */
    private fun endBlue(error: String?, text: String) {
        handler.post {
            pd?.dismiss()
            if (error.isNullOrEmpty()) {
                view?.let { vw ->
                    UiUtils.tip(
                        vw.context,
                        UiUtils.getString(R.string.operation_success) + "；" + text
                    ).setOnDismissListener {
                        UiUtils.setResult(null, vw)
                        vw.post { findNavController().navigateUp() }
                    }
                }
            } else {
                UiUtils.toast(error, text)
            }
        }
    }

    /**
     * State for the sequential mesh chain: toBeAdd and toBeRm hold the ids, addCount and rmCount
     * the index of the call in flight, and errorBuilder gathers one line per failed device for
     * finish.
     */
    private var toBeAdd: List<String> = ArrayList()
    private var toBeRm: List<String> = ArrayList()
    private var addCount = 0
    private var rmCount = 0
    private var addFail = ArrayList<String>()
    private var rmFail = ArrayList<String>()
    private var errorBuilder = StringBuilder()

    /**
     * Mesh save for edited and newly created groups. The room check starts with an empty callback,
     * so the device chain below does not wait for it and its result does not change how the save
     * ends.
     */
    fun checkMeshDelta() {
        group?.let {
            checkRoom(it.id, Runnable { })
        }
        toBeAdd = selected.filterNot {
            originSelected.contains(it)
        }
        toBeRm = originSelected.filterNot {
            selected.contains(it)
        }
        // No membership change ends at once with a success tip.
        if (toBeAdd.isEmpty() && toBeRm.isEmpty()) {
            handler.post {
                pd?.dismiss()
                view?.let { vw ->
                    UiUtils.tip(vw.context, UiUtils.getString(R.string.operation_success))
                        .setOnDismissListener {
                            UiUtils.setResult(null, vw)
                            vw.post { findNavController().navigateUp() }
                        }

                }
            }
        } else {
            // Additions run first; removals start only after the last addition answers.
            if (toBeAdd.isNotEmpty()) {
                addMeshDevice(0)
            } else {
                rmMeshDevice(0)
            }
        }
    }

    /**
     * Issues one add; meshAddDeviceCallback picks the next index, so only one mesh call is pending
     * at a time.
     */
    private fun addMeshDevice(index: Int) {
        val devId = toBeAdd[index]
        LogUtils.v("Add $devId")
        iGroup?.addDevice(devId, meshAddDeviceCallback)
    }

    private fun rmMeshDevice(index: Int) {
        val devId = toBeRm[index]
        iGroup?.removeDevice(devId, meshRmDeviceCallback)
    }

    /**
     * Each answer moves addCount on. For example toBeAdd [x, y] and toBeRm [z]: x answers,
     * addCount 1, y is added; y answers, addCount 2 reaches size 2, so removal of z starts at
     * index 0.
     */
    private val meshAddDeviceCallback = object : IResultCallback {
        // A failure is recorded and the chain goes on with the next device instead of stopping.
        override fun onError(code: String?, error: String?) {
            LogUtils.e("添加设备到群组失败啦， $error, $code")
            // addCount is still the index of the failing call here, because next() increments it
            // only afterwards.
            val devId = toBeAdd[addCount]
            val device = devices[devId]!!
            addFail.add(devId)
            errorBuilder.append(device.name).append(":").append(error).append(",")
                .append(code).append("\n")
            next()
        }

        override fun onSuccess() {
            LogUtils.i("添加设备到群组成功啦")
            next()
        }

        private fun next() {
            addCount++
            if (addCount >= toBeAdd.size) {
                if (toBeRm.isNotEmpty()) {
                    rmMeshDevice(0)
                } else finish()
            } else {
                addMeshDevice(addCount)
            }
        }
    }

    /**
     * Same stepping as the add callback, using rmCount; when rmCount reaches toBeRm.size the save
     * finishes.
     */
    private val meshRmDeviceCallback = object : IResultCallback {

        override fun onError(code: String?, error: String?) {
            val devId = toBeRm[rmCount]
            val device = devices[devId]!!
            rmFail.add(devId)
            errorBuilder.append(device.name).append(":").append(error).append(",")
                .append(code).append("\n")
            next()
        }

        override fun onSuccess() {
            next()
        }

        private fun next() {
            rmCount++
            if (rmCount >= toBeRm.size) {
                finish()
            } else {
                rmMeshDevice(rmCount)
            }
        }
    }

    /**
     * Ends the mesh chain: an empty errorBuilder shows a success tip, otherwise a tip listing each
     * failed device; both leave the screen once dismissed, so partial failures still close it.
     */
    private fun finish() {
        handler.post {
            pd?.dismiss()
            view?.let { vw ->
                if (errorBuilder.isEmpty()) {
                    UiUtils.tip(vw.context, UiUtils.getString(R.string.operation_success))
                        .setOnDismissListener {
                            UiUtils.setResult(null, vw)
                            vw.post { findNavController().navigateUp() }
                        }
                } else {
                    UiUtils.tip(
                        vw.context,
                        UiUtils.getString(R.string.device_communite_failed, errorBuilder.toString())
                    )
                        .setOnDismissListener {
                            UiUtils.setResult(null, vw)
                            vw.post { findNavController().navigateUp() }
                        }
                }

            }
        }
    }

    /**
     * Picks the category string sent when creating a mesh group: the first selected device whose
     * type is Light1, Switch1 or Curtain for the screen's category, else the first selected
     * device. The !! lookups need every selected id in devices with a definition, and selected
     * must be non-empty.
     */
    private fun getPcc(): String {
        val first = selected.firstOrNull {
            val device = devices[it]!!
            val definition = DeviceDefinition.definitions[device.productId]!!
            when (category) {
                Category.LIGHT -> definition.type == Light1
                Category.SWITCH -> definition.type == Switch1
                else -> definition.type == Curtain
            }
        }
        return first?.let {
            devices[it]!!.category
        } ?: devices[selected.first()]!!.category
    }

    /**
     * Example: types A (expanded, two devices) and B (collapsed) give [true, A, d1, d2, B]. Types
     * follow typeDevices' insertion order, which mutableMapOf keeps.
     */
    private fun makeList() {
        objects.clear()
        objects.add(true)
        typeDevices.forEach { (type, devices) ->
            objects.add(type)
            val expand = expandStatus[type] ?: true
            if (expand) {
                objects.addAll(devices)
            }
        }
    }

    /**
     * Binds the single header row from fragment state; the Boolean item itself is not read.
     */
    inner class HeaderBinder : ItemViewBinder<Boolean, Header>() {
        val group = this@EditGroup
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Header {
            return Header(layoutInflater.inflate(R.layout.header_edit_group, parent, false))
        }

        override fun onBindViewHolder(holder: Header, item: Boolean) {
            holder.llName.setOnClickListener {
                showEditName(it.context)
            }
            // Pinning only flips stick here; it is written out by the save button.
            holder.ivHome.setOnClickListener {
                stick = !stick
                it.isSelected = stick
            }

            holder.ivHome.isSelected = stick

            holder.tvName.setText(if (name.isEmpty()) UiUtils.getString(R.string.m_not_set) else name)
            holder.tvLocate.text = room?.name ?: UiUtils.getString(R.string.m_not_set)

            val bundle = Bundle()
            if (room != null) {
                bundle.putLong("roomId", room!!.roomId)
            }
            holder.llLocate.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_editGroup_to_sceneRoom))
        }


    }

    class Header(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * @see R.id.llName
         */
        val llName: LinearLayout = itemView.findViewById(R.id.llName)

        /**
         * @see R.id.llHome
         */
        val llHome: LinearLayout = itemView.findViewById(R.id.llHome)

        /**
         * @see R.id.llLocate
         */
        val llLocate: LinearLayout = itemView.findViewById(R.id.llLocate)

        /**
         * @see R.id.tvName
         */
        val tvName: TextView = itemView.findViewById(R.id.tvName)

        /**
         * @see R.id.ivHome
         */
        val ivHome: ImageView = itemView.findViewById(R.id.ivHome)

        /**
         * @see R.id.tvLocate
         */
        val tvLocate: TextView = itemView.findViewById(R.id.tvLocate)

    }

    /**
     * Binds a type row: the title shows the type name and its device count, the count line how
     * many of those devices are selected.
     */
    inner class TypeBinder : ItemViewBinder<Type, TypeHolder>() {
        val group = this@EditGroup
        override fun onBindViewHolder(holder: TypeHolder, item: Type) {
            val devices = typeDevices[item]!!
            val checked: Int = devices.count {
                selected.contains(it.devId)
            }
            holder.tvType.text = "${UiUtils.getString(item.typeName)}（${devices.size}）"
            holder.tvCount.text =
                UiUtils.getString(R.string.n_selected_device, checked)
            // Select all and select none change only selected and refresh every row, so device
            // marks and counts update together.
            holder.tvAll.setOnClickListener {
                selected.addAll(devices.map {
                    it.devId
                })
                adapter.notifyDataSetChanged()
            }
            holder.tvAllNot.setOnClickListener {
                selected.removeAll(devices.map {
                    it.devId
                })
                adapter.notifyDataSetChanged()
            }
            // Expanded, including no entry yet, shows the arrow at 0 degrees, collapsed at 180.
            holder.ivArrow.rotation = if (expandStatus[item] != false) 0f else 180f
            holder.llType.setOnClickListener {
                // Flips the stored state, treating a missing entry as expanded, then rebuilds
                // objects to add or drop this type's device rows.
                expandStatus[item] = !(expandStatus[item] ?: true)
                makeList()
                adapter.notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeHolder {
            return TypeHolder(inflater.inflate(R.layout.item_edit_group_type, parent, false))
        }
    }

    class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * @see R.id.llType
         */
        val llType: LinearLayout = itemView.findViewById(R.id.llType)

        /**
         * @see R.id.tvType
         */
        val tvType: TextView = itemView.findViewById(R.id.tvType)

        /**
         * @see R.id.tvCount
         */
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)

        /**
         * @see R.id.tvAll
         */
        val tvAll: TextView = itemView.findViewById(R.id.tvAll)

        /**
         * @see R.id.tvAllNot
         */
        val tvAllNot: TextView = itemView.findViewById(R.id.tvAllNot)

        /**
         * @see R.id.ivArrow
         */
        val ivArrow: ImageView = itemView.findViewById(R.id.ivArrow)

    }

    /**
     * Main-looper handler through which SDK callbacks run their UI work.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Binds a device row with name, icon, room and selection mark; a tap toggles its id in
     * selected.
     */
    inner class DeviceBinder : ItemViewBinder<DeviceBean, DeviceHolder>() {
        val group = this@EditGroup
        override fun onBindViewHolder(holder: DeviceHolder, item: DeviceBean) {
            holder.tvName.text = item.name
            TuyaSdkUtils.loadIcon(item, holder.ivIcon)

            // Checks the cache first; a failed or null lookup is retried on later binds, since
            // only non-null rooms are cached.
            val room = rooms[item.devId] ?: try {
                TuyaHomeSdk.getDataInstance().getDeviceRoomBean(item.devId)
            } catch (e: Exception) {
                null
            }

            room?.let {
                rooms[item.devId] = it
            }

            holder.tvRoom.text = room?.name

            holder.ivSelect.isSelected = selected.contains(item.devId)
            holder.itemView.setOnClickListener {
                if (selected.contains(item.devId)) selected.remove(item.devId) else selected.add(
                    item.devId
                )
                // Only this row is rebound, so its type row's selected count refreshes on the next
                // full change.
                adapter.notifyItemChanged(
                    holder.bindingAdapterPosition
                )
            }

            holder.ivIcon.setOnClickListener {
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DeviceHolder {
            return DeviceHolder(inflater.inflate(R.layout.item_device_edit_group, parent, false))
        }
    }

    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * @see R.id.ivIcon
         */
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)

        /**
         * @see R.id.tvName
         */
        val tvName: TextView = itemView.findViewById(R.id.tvName)

        /**
         * @see R.id.tvRoom
         */
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)

        /**
         * @see R.id.ivSelect
         */
        val ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)

    }

    /**
     * Set in onCreate before any save; 1 selects the Blue Mesh path, 2 the Zigbee path.
     */
    private var connectType: Int = 1

}
