/*
 * Runs the add-device screen: it picks one of three pairing paths from the navigation arguments,
 * runs it under a two-minute limit, and lists each paired device with its room. Token types fetch
 * an activation token and then start a wired-gateway or EZ-mode Wi-Fi activator. Bluetooth types
 * scan for mesh nodes and then activate them, and the remaining sub-device types pair through the
 * gateway named by parentId. The activator paths report to the shared listener, and the mesh path
 * forwards its results to it, so every device is appended to devices on the main thread. The
 * timeout task or the mesh finish callback calls stop(), which shows the finish state or a retry
 * dialog. The handler carries the timeout, the per-second progress ticker and all UI updates from
 * SDK callbacks.
 */
package com.telvivio.android.ui.main.device.add

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentAddWiredGatewayBinding
import com.telvivio.android.entity.DeviceType
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.DeviceMoveEvent
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean
import com.tuya.smart.android.blemesh.builder.SearchBuilder
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AddDeviceFragment : BaseFragment() {

    /**
     * Activator for the token and gateway sub-device paths; stop() stops it, and onDestroy both
     * stops and destroys it.
     */
    private var activator: ITuyaActivator? = null
    private var meshActivator: ITuyaBlueMeshActivator? = null
    private var meshSearch: ITuyaBlueMeshSearch? = null
    /**
     * Set while a mesh activation is running, so the two search-finish triggers in search() start
     * only one activation; onFinish clears it.
     */
    private var addingBlueMesh = false

    /**
     * Created once and reused across getToken retries.
     */
    internal var pd: ProgressDialog? = null
    internal var binding: FragmentAddWiredGatewayBinding? = null

    private var ssid: String? = null
    private var pwd: String? = null
    /**
     * Guards startFlow() in onCreateView, so a second onCreateView on the same fragment instance
     * does not restart pairing.
     */
    private var first = true
    internal var roomBean: RoomBean? = null
    /**
     * Devices paired in this session, in the order reported; backs the adapter and decides between
     * the searching and adding states.
     */
    internal var devices = ArrayList<DeviceBean>()
    /**
     * BLE scan results, deduplicated by device address and handed to the mesh activator.
     */
    private var searchDevices = ArrayList<SearchDeviceBean>()
    internal val adapter = AddDeviceAdapter()

    /**
     * Pairing mode flags set in onCreate from the type argument; a type outside every branch keeps
     * all four true and so takes the token path with the wired gateway builder.
     */
    private var needToken = true
    private var wired = true //有线？
    private var sub = true //子设备还是网关（Mesh）
    private var ble = true //蓝牙？
    /**
     * Gateway device id for sub-device pairing; empty when the argument is absent.
     */
    private var parentId = ""
    /**
     * Start of the current attempt in ms; the ticker and the BLE ten-second rule measure from it.
     */
    private var start = 0L
    //超时
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Two minutes in ms, used as the SDK timeouts and the stop timer; divided by 1000 it gives the
     * progress bar's 120-second cap.
     */
    private val timeout = 2 * 60 * 1000L
    private val timeoutTask = Runnable {
        stop()
    }
    /**
     * Ticks once a second and shows elapsed whole seconds on both progress bars, e.g. 45 s after
     * start it shows 45S; it re-posts itself until it reaches 120 and then stops.
     */
    private val timerTask = object : Runnable {
        override fun run() {
            var progress = ((System.currentTimeMillis() - start) / 1000).toInt()
            if (progress >= timeout) progress = (timeout / 1000).toInt()
            binding?.pbAdding?.setProgress(progress)
            binding?.pbAdding?.setProgressText("${progress}S")
            binding?.pbSearching?.setProgress(progress)
            binding?.pbSearching?.setProgressText("${progress}S")
            if (progress >= timeout / 1000) {
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    //房间信息
    internal val roomMap = HashMap<String, RoomBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mesh initialisation and the mesh client stay stopped for the life of this screen;
        // onDestroy starts mesh init again for the current home.
        Globals.stopInitMesh()
        TuyaHomeSdk.getTuyaBlueMeshClient()?.stopClient()
        ssid = arguments?.getString("ssid")
        pwd = arguments?.getString("pwd")
        // A roomId argument overrides the global room. Only positive ids are looked up, and a
        // failed lookup leaves roomBean null, so new devices get no room.
        var roomId = Globals.roomId
        arguments?.let {
            roomId = it.getLong("roomId", roomId)
        }
        if (roomId > 0) {
            try {
                roomBean = TuyaHomeSdk.getDataInstance().getRoomBean(roomId)
            } catch (e: Exception) {
            }
        }
        parentId = arguments?.getString("parentId") ?: ""
        // Falls back to WIRELESS_ZIGBEE only when there are no arguments at all.
        val type = arguments?.getInt("type") ?: DeviceType.WIRELESS_ZIGBEE.ordinal

        // These types need a token and use the activator; only WIRED_ZIGBEE selects the wired
        // gateway builder in start().
        if (type == DeviceType.WIRED_ZIGBEE.ordinal || type == DeviceType.WIFI.ordinal || type == DeviceType.WIRELESS_ZIGBEE.ordinal
            || type == DeviceType.IR_CENTRAL_CONTROL.ordinal || type == DeviceType._2_4G_GATEWAY.ordinal
            || type == DeviceType.SPEAKER.ordinal) {
            ble = false
            needToken = true
            wired = type == DeviceType.WIRED_ZIGBEE.ordinal
            sub = false
        } else if (type == DeviceType.BLE_GATEWAY.ordinal) {
            // BLE gateways are scanned, then activated over mesh with Wi-Fi credentials.
            needToken = false
            ble = true
            wired = false
            sub = false
        } else if (type == DeviceType.BLE.ordinal) {
            // Plain BLE devices are scanned and join the mesh as sub-devices.
            needToken = false
            ble = true
            wired = false
            sub = true
        } else if (type == DeviceType.ZIGBEEE.ordinal || type == DeviceType._2_4G.ordinal) {
            // Zigbee and 2.4G sub-devices pair through the gateway given by parentId.
            needToken = false
            ble = false
            wired = false
            sub = true
        }

        LogUtils.i("ssid: $ssid, pwd: ***, type: $type, needToken: $needToken, roomId: $roomId, ble: $ble, sub: $sub, wired: $wired")
        // Paired with unregister in onDestroy, so room moves are received for as long as the
        // fragment exists, even while it has no view.
        EventBus.getDefault().register(this)
    }

    /**
     * Keeps roomMap in step with room moves: a positive room id maps the device to that room, and
     * anything else clears its entry. The adapter refresh is posted to the main looper because the
     * event may arrive on another thread.
     */
    @Subscribe
    fun onDeviceRoomChange(event: DeviceMoveEvent) {
        if (event.nowRoom > 0) {
            try {
                val roomBean = TuyaHomeSdk.getDataInstance().getRoomBean(event.nowRoom)
                roomBean?.let {
                    roomMap[event.deviceId] = it
                }
            } catch (e: Exception) {
            }
        } else {
            roomMap.remove(event.deviceId)
        }
        handler.post { adapter.notifyDataSetChanged() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAddWiredGatewayBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.tvCancel.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        if (first) {
            first = false
            startFlow()
        }
        // Continue restarts the flow with the existing device list, so the screen opens in the
        // adding state.
        binding.tvContinue.setOnClickListener {
            startFlow()
        }
        // Finish and the no-device dialog both return to the add-type selection screen.
        binding.tvFinish.setOnClickListener {
            Navigation.findNavController(it)
                .popBackStack(R.id.selectAddTypeFragment, false)
        }
        return binding.root
    }

    /**
     * Shows the searching state when nothing is paired yet and the adding state otherwise, then
     * starts either the token fetch or the direct search.
     */
    internal fun startFlow() {
        adapter.notifyDataSetChanged()
        if (devices.isEmpty()) {
            switchState(STATE_SEARCHING)
        } else {
            switchState(STATE_ADDING)
        }
        if (needToken) {
            getToken()
        } else {
            search()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding cleared, every later binding?. call from SDK callbacks or the ticker does
        // nothing while the view is gone.
        this.binding = null
    }

    /**
     * Starts the timeout and ticker, then either scans for BLE mesh nodes or starts gateway
     * sub-device pairing under parentId.
     */
    private fun search() {
        start = System.currentTimeMillis()
        handler.postDelayed(timeoutTask, timeout)
        handler.postDelayed(timerTask, 1000L)
        if (ble) {
            searchDevices.clear()
            val listener = object : ITuyaBlueMeshSearchListener {
                override fun onSearched(bean: SearchDeviceBean) {
                    LogUtils.i("搜索到${bean.meshName}")
                    // Only the first result for each device address is kept.
                    var findSame = false
                    for (b in searchDevices) {
                        if (b.device.address == bean.device.address) {
                            findSame = true
                            break
                        }
                    }
                    if (!findSame) {
                        searchDevices.add(bean)
                    }
                    // The scan ends at the first result that arrives ten or more seconds after
                    // start, or at the very first result when pairing a BLE gateway; e.g. a
                    // sub-device seen at 12 s ends the scan with everything found so far.
                    if (System.currentTimeMillis() - start >= 10 * 1000 || (ble && !sub)
                    ) {
                        meshSearch?.stopSearch()
                        this.onSearchFinish()
                    }
                }

                override fun onSearchFinish() {
                    addBlueMeshDevices()
                }
            }
            val searchBuilder =
                SearchBuilder().setMeshName("out_of_mesh").setTimeOut(timeout.toInt())
                    .setTuyaBlueMeshSearchListener(listener).build()
            meshSearch =
                TuyaHomeSdk.getTuyaBlueMeshConfig().newTuyaBlueMeshSearch(searchBuilder)
            meshSearch?.startSearch()
            // Fallback: if results exist halfway through the timeout (60 s), activation starts
            // even without a later result; addingBlueMesh keeps it from starting twice.
            handler.postDelayed({ if (searchDevices.isNotEmpty()) listener.onSearchFinish() }, timeout / 2)
        } else {
            // Sub-devices pair through the gateway whose id is parentId and report to the shared
            // listener.
            val builder =
                TuyaGwSubDevActivatorBuilder().setDevId(parentId).setTimeOut(timeout)
                    .setListener(
                        listener
                    )
            activator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(builder)
            activator?.start()
        }
    }

    /**
     * Activates the scanned nodes into the current home's first mesh. The SDK timeout scales with
     * the count, e.g. 4 nodes give 6000 ms.
     */
    private fun addBlueMeshDevices() {
        if (addingBlueMesh) return
        addingBlueMesh = true
        val homeBean = Globals.currentHome.value!!
        val meshBean = homeBean.meshList[0] as BlueMeshBean
        val builder1 =
            TuyaBlueMeshActivatorBuilder().setSearchDeviceBeans(searchDevices)
                .setVersion(if (sub) "1.0" else "2.2")
                .setBlueMeshBean(meshBean)
                .setTimeOut(searchDevices.size * 1500)
                .setTuyaBlueMeshActivatorListener(object : ITuyaBlueMeshActivatorListener {
                    // Results go to the shared listener, so mesh devices join the same list and
                    // get the same room assignment.
                    override fun onSuccess(mac: String?, deviceBean: DeviceBean) {
                        listener.onActiveSuccess(deviceBean)
                    }

                    override fun onFinish() {
                        // Clearing the flag allows a new activation on a later search; stop() then
                        // shows the finish state or the retry dialog.
                        addingBlueMesh = false
                        stop()
                    }

                    override fun onError(mac: String?, errorCode: String?, errorMsg: String?) {
                        listener.onError(errorCode, errorMsg)
                    }
                })
        // Sub-devices only join the mesh; gateways also receive the Wi-Fi credentials and home id
        // through the Wi-Fi activator.
        if (sub) {
            meshActivator = TuyaHomeSdk.getTuyaBlueMeshConfig().newActivator(builder1)
        } else {
            builder1.setWifiSsid(ssid).setWifiPassword(pwd)
                .setHomeId(homeBean.homeId)
            meshActivator = TuyaHomeSdk.getTuyaBlueMeshConfig()
                .newWifiActivator(builder1)
        }
        meshActivator!!.startActivator()
    }

    /**
     * Shows a non-cancelable progress dialog while the activation token for the current home is
     * requested.
     */
    internal fun getToken() {
        if (pd == null) {
            pd = ProgressDialog(requireContext())
        }
        pd?.let {
            it.setCancelable(false)
            it.setMessage(UiUtils.getString(R.string.init_config_env))
            it.show()
        }
        val homeId = Globals.currentHome.value!!.homeId
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, object :
            ITuyaActivatorGetToken {
            override fun onSuccess(token: String) {
                LogUtils.iTag("AddGateway", "获取token成功")
                // Pairing starts directly from the callback; only the dismissal is posted to the
                // main looper.
                start(token)
                handler.post {
                    pd?.dismiss()
                }
            }

            override fun onFailure(code: String, msg: String) {
                handler.post {
                    pd?.dismiss()
                    // If the fragment has lost its activity or view by now, the failure is
                    // dropped.
                    val act = activity ?: return@post
                    val view = view ?: return@post
                    DialogUtil.showMsgDialog(
                        act,
                        DialogUtil.DialogDetail(
                            UiUtils.getString(R.string.failed_to_get_token),
                            UiUtils.getString(R.string.failed_and_retry, msg, code),
                            null,
                            null,
                            true
                        )
                    ) { dl, idx ->
                        dl.dismiss()
                        // Button index 0 leaves the screen; any other index retries the token
                        // request.
                        if (idx == 0) {
                            Navigation.findNavController(view).navigateUp()
                            return@showMsgDialog
                        }
                        getToken()
                    }
                }
            }

        })
    }

    /**
     * Starts the two-minute timeout and ticker and creates the activator: the wired gateway
     * builder when wired is set, otherwise an EZ-mode multi activator with ssid and pwd.
     */
    internal fun start(token: String) {
        start = System.currentTimeMillis()
        handler.postDelayed(timeoutTask, timeout)
        handler.postDelayed(timerTask, 1000L)
        activator = if (wired) {
            val builder = TuyaGwActivatorBuilder().setToken(token).setTimeOut(timeout)
                .setContext(context).setListener(listener)
            TuyaHomeSdk.getActivatorInstance().newGwActivator(builder)
        } else {
            val builder =
                ActivatorBuilder().setSsid(ssid).setContext(context).setPassword(pwd)
                    .setActivatorModel(ActivatorModelEnum.TY_EZ).setTimeOut(timeout)
                    .setToken(token).setListener(
                        listener
                    )
            TuyaHomeSdk.getActivatorInstance().newMultiActivator(builder)
        }
        activator!!.start()
    }

    /**
     * Ends the attempt, called from the timeout task or the mesh finish callback: it halts every
     * SDK session and the pending timeout, then shows the finish state or the no-device dialog.
     */
    private fun stop() {
        // Zeroing start makes the ticker's next elapsed value exceed 120, so the ticker shows 120S
        // and stops.
        start = 0L
        activator?.stop()
        meshActivator?.stopActivator()
        meshSearch?.stopSearch()
        handler.removeCallbacks(timeoutTask)
        handler.post {
            val act = activity ?: return@post
            val view = view ?: return@post
            // With nothing paired, index 0 returns to type selection and any other index searches
            // again.
            if (devices.isEmpty()) {
                DialogUtil.showMsgDialog(
                    act,
                    DialogUtil.DialogDetail(
                        UiUtils.getString(R.string.no_device_found_to_connect),
                        UiUtils.getString(R.string.try_to_add_again),
                        null,
                        null,
                        true
                    )
                ) { dl, i ->
                    dl.dismiss()
                    if (i == 0) {
                        Navigation.findNavController(view)
                            .popBackStack(R.id.selectAddTypeFragment, false)
                        return@showMsgDialog
                    }
                    switchState(STATE_SEARCHING)
                    startFlow()
                }.setCancelable(false)
            } else {
                switchState(STATE_FINISH)
            }
        }
    }

    /**
     * STATE_ADDING and STATE_FINISH share the adding layout and differ in title and in whether
     * Continue is visible; any other value shows the searching layout and leaves Continue as it
     * was.
     */
    internal fun switchState(state: Int) {
        LogUtils.iTag("AddGateway", "Switch to state $state")
        if (state == STATE_ADDING || state == STATE_FINISH) {
            binding?.llAdding?.visibility = View.VISIBLE
            binding?.llSearching?.visibility = View.GONE
            binding?.tvTitle?.setText(if (state == STATE_ADDING) R.string.adding_device else R.string.add_device_success)
            binding?.llActions?.visibility = View.VISIBLE
            binding?.tvContinue?.visibility = if (state == STATE_ADDING) View.GONE else View.VISIBLE
        } else {
            binding?.llAdding?.visibility = View.GONE
            binding?.llSearching?.visibility = View.VISIBLE
            binding?.llActions?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down all SDK sessions and removes every handler callback, including the ticker and
        // pending UI posts, then restarts the mesh init that onCreate stopped.
        activator?.stop()
        activator?.onDestroy()
        meshActivator?.stopActivator()
        meshSearch?.stopSearch()
        handler.removeCallbacksAndMessages(null)
        Globals.currentHome.value?.let {
            Globals.initMesh(it)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shared by every pairing path; successes are applied on the main looper, while errors and
     * steps are only logged.
     */
    val listener = object : ITuyaSmartActivatorListener {
        override fun onStep(step: String, data: Any?) {
            LogUtils.iTag("AddGateway", "Step: $step, data: $data")
        }

        override fun onActiveSuccess(devResp: DeviceBean) {
            LogUtils.iTag("AddGateway", "成功添加：${devResp.uiName} _ ${devResp.name}")
            handler.post {
                Globals.addDevice(devResp)
                devices.add(devResp)
                binding?.tvCounter?.text = UiUtils.getString(R.string.searched_n_devices, devices.size)
                // The first device switches the screen from searching to adding; later ones only
                // update the counter.
                if (devices.size == 1) {
                    switchState(STATE_ADDING)
                }
                adapter.notifyDataSetChanged()
                // When a room was chosen, each new device is added to it, and once the SDK
                // confirms, it is recorded in roomMap and Globals; a failed add leaves the device
                // without a room.
                val bean = roomBean
                if (bean != null) {
                    TuyaHomeSdk.newRoomInstance(bean.roomId)
                        .addDevice(devResp.devId, object : IResultCallback {
                            override fun onError(code: String?, error: String?) {
                            }

                            override fun onSuccess() {
                                handler.post {
                                    roomMap[devResp.devId] = bean
                                    adapter.notifyDataSetChanged()
                                    Globals.moveDevice(devResp.devId, bean.roomId)
                                }
                            }
                        })
                }
            }
        }

        override fun onError(errorCode: String?, errorMsg: String?) {
            LogUtils.eTag("AddGateway", "$errorMsg : $errorCode")
        }
    }

    /**
     * Binds devices by position and reads the room label from roomMap, so a change to either needs
     * notifyDataSetChanged.
     */
    inner class AddDeviceAdapter : RecyclerView.Adapter<AddDeviceHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddDeviceHolder {
            return AddDeviceHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_add_device, parent, false)
            )
        }

        override fun getItemCount(): Int = devices.size

        override fun onBindViewHolder(holder: AddDeviceHolder, position: Int) {
            val bean = devices[position]
            // A null or empty name falls back to a fixed label.
            var name = bean.name ?: ""
            if (name.isEmpty()) name = "未命名设备"
            holder.tvName.text = name
            holder.tvName.setOnClickListener {
                KtUtils.rename(it.context, bean, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {

                    }

                    override fun onSuccess() {
                        // Refreshes the bound position after a rename.
                        notifyItemChanged(position)
                    }
                })
            }
            TuyaSdkUtils.loadIcon(bean, holder.ivIcon)
            // Devices without a roomMap entry show a set-room label. Tapping opens the room screen
            // with the device id, and onDeviceRoomChange refreshes the label when a
            // DeviceMoveEvent arrives.
            holder.tvRoom.text = roomMap[bean.devId]?.name ?: "设置房间"
            holder.tvRoom.setOnClickListener {
                Navigation.findNavController(it).navigate(
                    R.id.action_addDeviceFragment_to_deviceRoomFragment,
                    bundleOf("deviceId" to bean.devId)
                )
            }
        }

    }

    class AddDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvRoom = itemView.findViewById<TextView>(R.id.tvRoom)
    }

    /**
     * Screen states passed to switchState and compared directly by value.
     */
    companion object {
        const val STATE_SEARCHING = 0
        const val STATE_ADDING = 1
        const val STATE_FINISH = 2
    }
}
