/*
 * Shows and drives a one- to four-gang wall switch, which is either a single Tuya device or a
 * device group, chosen from the "id" argument. onCreate turns that id into a DeviceBean or, if no
 * device bean exists, a numeric group id. It takes the switch Type from DeviceDefinition and
 * registers the device listener, the mesh listener and EventBus. onCreateView tags each gang tile
 * and link label with its Dp through setupControlView, then setupStatus paints on/off from cached
 * dp values. Taps publish dp values, and incoming dp updates are merged into device.dps before a
 * repaint. Multi-control link info is queried per dp, kept in linkInfos and rendered by
 * showLinkInfo, and SDK callbacks reach the UI only through the main-thread handler.
 */
package com.telvivio.android.ui.main.device.control

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSwitchControlBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.SimpleTextWatcher
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.global.event.NetworkChangeEvent
import com.telvivio.android.ui.main.device.info.DeviceInfoActivity
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.getRealProductId
import com.telvivio.android.util.tryNavigateUp
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.sahooz.tuya.definition.DeviceDefinition.Dp
import com.sahooz.tuya.definition.DeviceDefinition.Dp.Switch1
import com.sahooz.tuya.definition.DeviceDefinition.Dp.Switch2
import com.sahooz.tuya.definition.DeviceDefinition.Dp.Switch3
import com.sahooz.tuya.definition.DeviceDefinition.Dp.Switch4
import com.sahooz.tuya.definition.DeviceDefinition.Type
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl
import com.tuya.smart.android.device.bean.MultiControlBean
import com.tuya.smart.android.device.bean.MultiControlLinkBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SwitchControl : BaseFragment() {
    /**
     * Set by toRNControl before leaving this screen; the next onCreateView reloads device and
     * group from the SDK data instance, then clears it.
     */
    private var fromRN: Boolean = false
    /**
     * Null outside the view lifecycle; every use goes through ?. so callbacks that arrive after
     * onDestroyView touch nothing.
     */
    protected var binding: FragmentSwitchControlBinding? = null
    /**
     * onCreate sets at most one of device and group: group is looked up only when the id did not
     * resolve to a device bean.
     */
    protected var device: DeviceBean? = null
    protected var group: GroupBean? = null
    private var iDevice: ITuyaDevice? = null
    private var iBlueMeshDevice: ITuyaBlueMeshDevice? = null
    /**
     * Main-looper handler that all SDK callbacks post UI work to; onDestroyView removes everything
     * still queued on it.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Drives the llOffline overlay. It starts true, and groups are always treated as online.
     */
    var online: Boolean = true
    protected var id: String = ""

    /**
     * A remote dp update repaints only when more than gap ms (3000) have passed since this time.
     */
    protected var lastOperateTime: Long = 0
    protected var gap = 3000
    /**
     * Falls back to Switch1 when the product has no definition or its definition has no type.
     */
    private var type: Type = Type.Switch1
    private var offlineDlg: AlertDialog? = null
    /**
     * Makes sure removal navigates up only once, even if both the device listener and the mesh
     * listener report it.
     */
    protected var removed: Boolean = false

    private var iMcMngr: ITuyaDeviceMultiControl =
        TuyaHomeSdk.getDeviceMultiControlInstance()
    /**
     * Dps of the gangs laid out by setupControlView, in tile order; requestMultiControlInfo walks
     * this list.
     */
    private var dps: ArrayList<Dp> = ArrayList()
    /**
     * Link info per Dp; an empty MultiControlLinkBean means the dp was checked and has no links,
     * while a missing key means no answer has been stored yet.
     */
    var linkInfos: HashMap<Dp, MultiControlLinkBean?> = HashMap()

    /**
     * Also fed by the mesh listener in onCreate, which forwards only updates for this device's
     * node.
     */
    private val devListener = object : IDevListener {
        override fun onDpUpdate(devId: String?, dpStr: String?) {
            LogUtils.i("Device change: $dpStr")
            device?.let { device ->
                DeviceDefinition.definitions[device.productId]?.let { _ ->
                    try {
                        // Parses the update into a map keyed by dp id string; putAll overwrites
                        // only the keys present and keeps the rest of device.dps.
                        val newDps = JSON.parseObject(
                            dpStr,
                            object : TypeReference<HashMap<String, Any>>() {}
                        )
                        device.dps.putAll(newDps)
                        // For example, with lastOperateTime at 10000 an update at 12000 gives
                        // 2000, which is not over 3000, so device.dps changes but the screen is
                        // not repainted; an update at 13500 repaints.
                        if (System.currentTimeMillis() - lastOperateTime > gap) {
                            handler.post { setupStatus() }
                        }
                    } catch (e: Exception) {
                        // On a parse failure the exception is printed and device.dps stays as it
                        // was.
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onRemoved(devId: String?) {
            // Posted so the flag check and navigation run on the main thread, in order with other
            // posted UI work.
            handler.post {
                if (removed) return@post
                removed = true
                view?.let { view ->
                    try {
                        // findNavController throws when the view has no NavController; that case
                        // is ignored.
                        Navigation.findNavController(view).navigateUp()
                    } catch (_: Exception) {
                    }
                }
            }
        }

        override fun onStatusChanged(devId: String?, online: Boolean) {
            // onlineStatusChange posts to the handler, so this is safe to call from an SDK
            // callback thread.
            this@SwitchControl.online = online;onlineStatusChange()
        }

        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
        }

        override fun onDevInfoUpdate(devId: String?) {
            // Replaces the cached bean, so later reads of names, dp names and dps use the updated
            // device info.
            devId?.let { id -> device = TuyaHomeSdk.getDataInstance().getDeviceBean(id) }
        }
    }

    /**
     * Called by EventBus after registration in onCreate; it refreshes only a device, never a
     * group, and a bean that can no longer be found counts as offline.
     */
    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        device?.let {
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(it.devId)
            online = (device?.isOnline) ?: false
            onlineStatusChange()
        }
    }


    /**
     * Shows the offline overlay when online is false; tapping the overlay navigates up.
     */
    fun onlineStatusChange() {
        handler.post {
            binding?.llOffline?.visibility = if (online) View.GONE else View.VISIBLE
            binding?.llOffline?.setOnClickListener { view ->
                Navigation.findNavController(view).tryNavigateUp()
            }
        }
    }

    /**
     * For example, "abc" with a device bean opens that device. "12345" with no device bean becomes
     * 12345L and opens a group. A non-numeric string with no bean opens neither.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var idObj: Any? = arguments?.get("id")
        if (idObj is String) {
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(idObj)
            // Missing bean counts as offline.
            online = device?.isOnline ?: false

            // Created for any string id, even when no device bean was found for it.
            iDevice = TuyaHomeSdk.newDeviceInstance(idObj)
            // At this point group is still null, so only the device's own mesh flag is used.
            if (isBlueMesh()) {
                val meshId = device?.meshId ?: ""
                iBlueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId)
            }

            // Type comes from the product definition; without one the Switch1 default stays.
            device?.productId?.let { productId ->
                DeviceDefinition.definitions[productId]?.let { definition -> type = definition.type ?: type }
            }
            id = idObj
            // Turning idObj into a Long here lets the next block treat a numeric id that has no
            // device as a group id.
            if (device == null) {
                idObj = idObj.toLongOrNull()
            }
        }

        if (idObj is Long) {
            // Groups skip online tracking and are always shown as online.
            online = true
            group = TuyaHomeSdk.getDataInstance().getGroupBean(idObj)
            group?.let { group ->
                group.getRealProductId()?.let { productId ->
                    DeviceDefinition.definitions[productId]?.let { definition -> type = definition.type ?: type }
                }
            }
            // Keeps id as a string in both cases.
            id = idObj.toString()
        }

        TuyaSdkUtils.registerDevListener(iDevice, devListener)

        // The mesh listener reports for nodes across the mesh, so dp updates are filtered down to
        // this device's nodeId and handed to devListener.
        iBlueMeshDevice?.registerMeshDevListener(
            object : IMeshDevListener {
                override fun onDpUpdate(nodeId: String, dpStr: String, isFromLocal: Boolean) {
                    device?.let {
                        // Leaves onDpUpdate when the cached device has no devId.
                        val devId = it.devId ?: return
                        if (device?.nodeId == nodeId) {
                            devListener.onDpUpdate(devId, dpStr)
                        }
                    }
                }

                override fun onRemoved(devId: String?) {
                    devListener.onRemoved(devId)
                }

                // Mesh online lists, network, info and raw data events are ignored here.
                override fun onStatusChanged(
                    onlines: MutableList<String>?,
                    offlines: MutableList<String>?,
                    fromGwId: String?
                ) {
                }

                override fun onNetworkStatusChanged(meshId: String?, status: Boolean) {

                }

                override fun onDevInfoUpdate(devId: String?) {
                }

                override fun onRawDataUpdate(rawData: ByteArray?) {
                }

            }
        )
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSwitchControlBinding.inflate(inflater, container, false)

        // After returning from the RN panel, fresh beans pick up names and dps changed there; a
        // failed lookup keeps the old bean.
        if (fromRN) {
            device?.let {
                it.devId?.let { devId ->
                    val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                    if (deviceBean != null) {
                        device = deviceBean
                    }
                }
            }
            group?.let {
                val groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(it.id)
                if (groupBean != null) {
                    group = groupBean
                }
            }
        }
        // Cleared even when nothing was reloaded, so only the first view creation after
        // toRNControl refreshes.
        fromRN = false
        binding?.apply {
            ivBack.setOnClickListener { view -> Navigation.findNavController(view).tryNavigateUp() }
            // Device name, else group name.
            tvTitle.text = this@SwitchControl.getName()

            // Editing info and the tip banner apply only to a single device.
            ivEdit.visibility = if (device == null) View.GONE else View.VISIBLE
            ivEdit.setOnClickListener { v ->
                startActivity(
                    Intent(
                        v.context.applicationContext,
                        DeviceInfoActivity::class.java
                    ).also {
                        device?.devId?.let { devId -> it.putExtra("deviceId", devId) }
                    }
                )
            }

            // Also sets fromRN, so the beans are reloaded when this view is recreated.
            llMore.setOnClickListener { toRNControl(it.context) }
            llTip.visibility = if (device == null) View.INVISIBLE else View.VISIBLE
            ivHideTip.setOnClickListener {
                llTip.visibility = View.INVISIBLE
            }
        }

        // Order matters: setupControlView fills the tile tags and the dps list that setupStatus,
        // showLinkInfo and requestMultiControlInfo all read.
        setupControlView()
        setupStatus()

        // These switch every gang of the current Type at once.
        binding?.llOn?.setOnClickListener { toggle(true) }
        binding?.llOff?.setOnClickListener { toggle(false) }
        showLinkInfo()
        requestMultiControlInfo()
        return binding?.root
    }

    private fun onSystemNetworkStatusChange(event: NetworkChangeEvent) {
        context?.let {
            val network = SystemUtil.isNetworkAvailable(it)
            if (network) requestMultiControlInfo()
        }
    }

    /**
     * Only a device with a product definition is queried; groups never get link info.
     */
    private fun requestMultiControlInfo() {
        device?.let { device ->
            DeviceDefinition.definitions[device.productId]?.let { definition ->
                for (dp in dps) {
                    definition.getDpKey(dp)?.let {
                        if (supportMultiControl(it)) {
                            LogUtils.i("Dp id: $it  support multi control")
                            requestDpLinkInfo(device, it, dp)
                        } else {
                            LogUtils.w("Dp id: $it do not support multi control")
                        }
                    }
                }
            }
        }
    }

    /**
     * On success a link group with a single member is handed to removeSingleMultiControl, and any
     * other result is stored. Each error retries after 5 s for as long as binding exists, and
     * onDestroyView clears those pending retries.
     */
    private fun requestDpLinkInfo(
        dev: DeviceBean,
        dpId: String,
        dp: Dp
    ) {
        iMcMngr.queryLinkInfoByDp(dev.devId, dpId, object :
            ITuyaDataCallback<MultiControlLinkBean> {
            override fun onSuccess(result: MultiControlLinkBean?) {
                // A null result is stored as an empty bean, so the label shows a count of 0 rather
                // than nothing.
                val controlLinkBean = result ?: MultiControlLinkBean()
                val currentHome = Globals.currentHome.value
                // A group with exactly one member, while a current home is known, goes to
                // removeSingleMultiControl and is not stored here.
                controlLinkBean.multiGroup?.let { multiControlBean ->
                    if (multiControlBean.groupDetail != null
                        && multiControlBean.groupDetail.size == 1
                        && currentHome != null
                    ) {
                        removeSingleMultiControl(
                            dev,
                            dpId,
                            dp,
                            controlLinkBean,
                            currentHome.homeId
                        )
                        return
                    }
                }
                // linkInfos is changed only on the main thread, where showLinkInfo also reads it.
                handler.post {
                    linkInfos[dp] = controlLinkBean
                    showLinkInfo()
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                // Retries only if the view still exists when the delay ends.
                handler.postDelayed({
                    binding?.let {
                        requestDpLinkInfo(dev, dpId, dp)
                    }
                }, 5000)
            }
        })
    }

    // A link group whose only member is this dp is saved without members, which dissolves it
    private fun removeSingleMultiControl(
        dev: DeviceBean,
        dpId: String,
        dp: Dp,
        controlLinkBean: MultiControlLinkBean,
        currentHomeId: Long
    ) {
        // Only the first member is checked; it must be this device, with dpId compared as an Int,
        // so a non-numeric dpId becomes null.
        val groupDetailBean = controlLinkBean.multiGroup?.groupDetail?.get(0)
        if (groupDetailBean?.devId == device?.devId && groupDetailBean?.dpId == dpId.toIntOrNull()) {
            // Carries the group's type, id (0 if missing) and name but no member list.
            val multiControlBean = MultiControlBean().apply {
                this.groupType = controlLinkBean.multiGroup?.groupType
                this.id = controlLinkBean.multiGroup?.id ?: 0
                this.groupName = controlLinkBean.multiGroup?.groupName
            }

            iMcMngr.saveDeviceMultiControl(currentHomeId, multiControlBean, object : ITuyaResultCallback<MultiControlBean>{
                override fun onSuccess(result: MultiControlBean?) {
                    handler.post {
                        // Stores an empty bean so the label shows 0 links after the group is
                        // dissolved.
                        linkInfos[dp] = MultiControlLinkBean()
                        showLinkInfo()
                    }
                }
                override fun onError(errorCode: String, errorMessage: String) {
                    // A failed save re-queries the link info, which will try removing it again if
                    // the group is still single.
                    handler.postDelayed({
                        binding?.let {
                            requestDpLinkInfo(dev, dpId, dp)
                        }
                    }, 5000)
                }
            })
        }
    }

    /**
     * Fills each link label tagged with a Dp from linkInfos, and leaves the text empty while no
     * entry is stored. Any tagged label is made visible, and labels without a tag are left as they
     * are.
     */
    fun showLinkInfo() {
        arrayOf(
            binding?.tvLinkTL,
            binding?.tvLinkTR,
            binding?.tvLinkBL,
            binding?.tvLinkBR
        ).forEach {
            it?.let { view ->
                val dp = view.tag
                if (dp != null) {
                    if (dp is Dp) {
                        val text = linkInfos[dp]?.let {

                            // Member count of the link group, including this dp itself; a missing
                            // group or member list counts as 0.
                            val size =
                                linkInfos[dp]?.multiGroup?.groupDetail?.size ?: 0
                            // A missing group counts as enabled.
                            val enabled = linkInfos[dp]?.multiGroup?.isEnabled ?: true

                            // Shows the other members only: 3 members give 2, and 0 members give 0
                            // rather than -1.
                            val countArg = if (size > 0) size - 1 else 0
                            if (enabled) {
                                R.string.linkage_count
                            } else {
                                R.string.disable_linkage_count
                            }.let { resId ->
                                UiUtils.getString(resId, countArg)
                            }

                        } ?: ""
                        view.text = text
                    }
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns true when the schema or its code is missing. Otherwise the code must fully match
     * switch_ or sub_switch_ plus digits: "switch_1" and "sub_switch_2" pass, "switch_led" fails.
     */
    private fun supportMultiControl(dpId: String): Boolean {

        device?.schemaMap?.get(dpId)?.let {
            LogUtils.v("Schema: " + JSON.toJSONString(it))
        }

        device?.schemaMap?.get(dpId)?.let {

            it.code?.let { code ->
                val single = Regex("""switch_[0-9]*""").matchEntire(code)
                val multi = Regex("""sub_switch_[0-9]*""").matchEntire(code)
                return single != null || multi != null
            }

        }

        return true
    }

    /**
     * Builds one value for every gang of the current Type; any other Type sends an empty map.
     */
    private fun toggle(on: Boolean) {
        val dps = HashMap<Dp, Any>()
        when (type) {
            Type.Switch1 -> {
                dps[Switch1] = on
            }

            Type.Switch2 -> {
                dps[Switch1] = on
                dps[Switch2] = on
            }

            Type.Switch3 -> {
                dps[Switch1] = on
                dps[Switch2] = on
                dps[Switch3] = on
            }

            Type.Switch4 -> {
                dps[Switch1] = on
                dps[Switch2] = on
                dps[Switch3] = on
                dps[Switch4] = on
            }

            else -> {}
        }

        // The device path wins; the group path runs only when device is null.
        device?.let {
            TuyaSdkUtils.publishDps(it, dps, null)
        } ?: TuyaSdkUtils.publishDps(group, dps)
        // Repaints from whatever getBooleanValue reads now.
        setupStatus()
    }

    /**
     * Positions per Type: 1 uses TL; 2 uses TL and BL; 3 uses TL, TR and BL; 4 uses all four.
     * Tiles and link labels that share a position get the same Dp tag, and dps follows the same
     * order.
     */
    private fun setupControlView() {
        dps.clear()
        when (type) {
            Type.Switch1 -> {
                binding?.llSwitchTL?.tag = Switch1
                binding?.tvLinkTL?.tag = Switch1
                binding?.llSwitchTL?.visibility = View.VISIBLE
                binding?.llSwitchTR?.visibility = View.GONE
                binding?.llSwitchBL?.visibility = View.GONE
                binding?.llSwitchBR?.visibility = View.GONE
                binding?.dividerT?.visibility = View.GONE
                binding?.dividerB?.visibility = View.GONE
                binding?.dividerH?.visibility = View.GONE
                // Hidden only for a single gang.
                binding?.llSwitchB?.visibility = View.GONE
                dps.add(Switch1)
            }

            Type.Switch2 -> {
                binding?.llSwitchTL?.tag = Switch1
                binding?.tvLinkTL?.tag = Switch1
                binding?.llSwitchTL?.visibility = View.VISIBLE
                binding?.llSwitchTR?.visibility = View.GONE
                binding?.llSwitchBL?.visibility = View.VISIBLE
                binding?.llSwitchBL?.tag = Switch2
                binding?.tvLinkBL?.tag = Switch2
                binding?.llSwitchBR?.visibility = View.GONE
                binding?.dividerT?.visibility = View.GONE
                binding?.dividerB?.visibility = View.GONE
                binding?.dividerH?.visibility = View.VISIBLE
                dps.add(Switch1)
                dps.add(Switch2)
            }

            Type.Switch3 -> {
                binding?.llSwitchTL?.tag = Switch1
                binding?.tvLinkTL?.tag = Switch1
                binding?.llSwitchTL?.visibility = View.VISIBLE
                binding?.llSwitchTR?.visibility = View.VISIBLE
                binding?.llSwitchTR?.tag = Switch2
                binding?.tvLinkTR?.tag = Switch2
                binding?.llSwitchBL?.visibility = View.VISIBLE
                binding?.llSwitchBL?.tag = Switch3
                binding?.tvLinkBL?.tag = Switch3
                binding?.llSwitchBR?.visibility = View.GONE
                binding?.dividerT?.visibility = View.VISIBLE
                binding?.dividerB?.visibility = View.GONE
                binding?.dividerH?.visibility = View.VISIBLE
                dps.add(Switch1)
                dps.add(Switch2)
                dps.add(Switch3)
            }

            Type.Switch4 -> {
                binding?.llSwitchTL?.visibility = View.VISIBLE
                binding?.llSwitchTL?.tag = Switch1
                binding?.tvLinkTL?.tag = Switch1
                binding?.llSwitchTR?.visibility = View.VISIBLE
                binding?.llSwitchTR?.tag = Switch2
                binding?.tvLinkTR?.tag = Switch2
                binding?.llSwitchBL?.visibility = View.VISIBLE
                binding?.llSwitchBL?.tag = Switch3
                binding?.tvLinkBL?.tag = Switch3
                binding?.llSwitchBR?.visibility = View.VISIBLE
                binding?.llSwitchBR?.tag = Switch4
                binding?.tvLinkBR?.tag = Switch4
                binding?.dividerT?.visibility = View.VISIBLE
                binding?.dividerB?.visibility = View.VISIBLE
                binding?.dividerH?.visibility = View.VISIBLE
                dps.add(Switch1)
                dps.add(Switch2)
                dps.add(Switch3)
                dps.add(Switch4)
            }

            else -> {}
        }

        // Needs the tags set above, since names and listeners are bound by tag.
        setNameAndEvents()
    }

    /**
     * Binds each tagged tile's name and its click and long-click handlers, and each link label's
     * click handler. Running it again rebinds everything, which is how a renamed dp gets its new
     * label.
     */
    fun setNameAndEvents() {
        val list = arrayOfNulls<LinearLayout>(4)
        list[0] = binding?.llSwitchTL
        list[1] = binding?.llSwitchTR
        list[2] = binding?.llSwitchBL
        list[3] = binding?.llSwitchBR
        for (index in list.indices) {
            val it = list[index]
            val tag = it?.tag

            if (tag != null && tag is Dp) {
                // Child 0 of a tile holds the name and child 1 holds the on/off text used by
                // setupStatus.
                val tv = it.getChildAt(0) as? TextView
                tv?.text = getDpName(tag)
            }

            it?.setOnClickListener { view ->
                val tag = view.tag
                if (tag != null && tag is Dp) {
                    // The new state is the inverse of the tile's selected state, shown at once
                    // before the publish.
                    val on = !it.isSelected
                    setupOnStatus(it, on)
                    device?.let { device -> TuyaSdkUtils.publishDps(device, tag, on, null) }
                        ?: TuyaSdkUtils.publishDps(group, tag, on)
                }
            }

            it?.setOnLongClickListener { view ->
                device?.let { device ->
                    val tag = view.tag
                    if (tag != null && tag is Dp) {
                        editDpName(view.context, device, tag)
                    }
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }

        arrayOf(
            binding?.tvLinkTL,
            binding?.tvLinkTR,
            binding?.tvLinkBL,
            binding?.tvLinkBR
        ).forEach {
            it?.setOnClickListener { view ->
                val dp = it.tag
                if (dp != null && dp is Dp) {
                    val multiBean = linkInfos[dp]
                    // Does nothing until link info for this dp has been loaded.
                    if (multiBean != null) {

                        val parentRules = linkInfos[dp]?.parentRules
                        // A dp used by automation rules only shows a tip, with the first rule's
                        // name and the rule count, and does not open the detail screen.
                        if (!parentRules.isNullOrEmpty()) {
                            UiUtils.tip(
                                it.context,
                                UiUtils.getString(
                                    R.string.dp_linked_auto,
                                    parentRules[0].name,
                                    parentRules.size
                                )
                            )
                            return@setOnClickListener
                        }

                        // Reached only when linkInfos has an entry, and entries are stored only
                        // for devices.
                        val bean = device!!
                        // The device, dp and link bean are passed through UiUtils.passArg before
                        // navigating.
                        UiUtils.passArg(Triple(bean, dp, multiBean))
                        Navigation.findNavController(view)
                            .navigate(R.id.action_switchControl_to_multiControlDetail)
                    }
                }
            }
        }
    }

    /**
     * Sets each tagged tile's selected state and on/off text; a missing or non-Boolean value shows
     * as off.
     */
    fun setupStatus() {
        val list = arrayOfNulls<LinearLayout>(4)
        list[0] = binding?.llSwitchTL
        list[1] = binding?.llSwitchTR
        list[2] = binding?.llSwitchBL
        list[3] = binding?.llSwitchBR

        for (index in list.indices) {
            list[index]?.let {
                val tag = it.tag
                if (tag != null && tag is Dp) {
                    val on = getBooleanValue(tag, false)
                    setupOnStatus(it, on)
                    (it.getChildAt(1) as TextView).setText(if (on) R.string.on else R.string.off)
                }
            }
        }
    }

    /**
     * Rename dialog for one gang; saving needs a name of 1 to 10 characters and an available
     * network.
     */
    private fun editDpName(context: Context, dev: DeviceBean, dp: Dp) {
        val dialog = AlertDialog
            .Builder(context)
            .setView(R.layout.dialog_edit_dp_name)
            .create()

        // Views set through setView(int) exist only once the dialog is shown, so lookups and
        // listeners are wired here.
        dialog.setOnShowListener {

            dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                dialog.dismiss()
            }

            val tvCounter = dialog.findViewById<TextView>(R.id.tvCounter)
            val etName = dialog.findViewById<EditText>(R.id.etName)

            val oldName = getDpName(dp)
            etName?.setText(oldName)
            // Puts the cursor after the current name.
            etName?.setSelection(oldName.length)
            etName?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // Counter against the 10-character limit checked on save.
                    tvCounter?.text = s.length.toString() + "/10"
                }
            })

            dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                val name = etName?.text?.toString()
                // Rejects empty names and names longer than 10 characters, leaving the dialog
                // open.
                if (name.isNullOrEmpty() || name.length > 10) {
                    UiUtils.toast("请输入长度为1 ～ 10的有效名称")
                    return@setOnClickListener
                }

                // Without a network the dialog stays open.
                if (!SystemUtil.isNetworkAvailable(context)) {
                    UiUtils.toast(R.string.network_disconnected)
                    return@setOnClickListener
                }

                dialog.dismiss()
                TuyaSdkUtils.updateDpName(dev, dp, name, null)
                // Rebinds labels and listeners on all four tiles so the name can update.
                setNameAndEvents()
            }
        }

        dialog.show()
        // Set after show(), when the window exists, to clear the dialog window's background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Order: the device's dpName for the dp key, then the group's dpName under its real product
     * id, then the default string resource of the Dp.
     */
    fun getDpName(dp: Dp): String {
        device?.let {
            DeviceDefinition.definitions[it.productId]?.getDpKey(dp)?.let { dpKey ->
                it.dpName?.get(dpKey)?.let { return it }
            }
        }

        group?.let {
            val productId = it.getRealProductId()
            if (productId != null) {
                DeviceDefinition.definitions[productId]?.getDpKey(dp)?.let { dpKey ->
                    it.dpName?.get(dpKey)?.let { return it }
                }
            }
        }

        return UiUtils.getString(dp.dpName)
    }

    /**
     * Reads the cached device dps by dp key, or the group status through TuyaSdkUtils.getDpStatus.
     * A missing value or a non-Boolean value yields defValue.
     */
    private fun getBooleanValue(dp: Dp, defValue: Boolean): Boolean {
        device?.let {
            val dps = it.dps
            it.productId?.let { productId ->
                DeviceDefinition.definitions[productId]?.getDpKey(dp)?.let { dpKey ->
                    dps.get(dpKey)?.let { value ->
                        return value as? Boolean ?: return defValue
                    }
                }
            }
            return defValue
        } ?: group?.let {
            TuyaSdkUtils.getDpStatus(it.id, dp)?.let { value ->
                return value as? Boolean ?: return defValue
            }
        }
        return defValue
    }

    /**
     * Sets the selected state on the tile and its direct children, so selector resources on both
     * switch together.
     */
    private fun setupOnStatus(layout: LinearLayout, on: Boolean) {
        layout.isSelected = on

        val count = layout.childCount

        for (index in 0 until count) {
            val child = layout.getChildAt(index)
            child.isSelected = on
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the offline overlay, which can change while the screen is hidden.
        onlineStatusChange()
        // Applies the highlight status bar color while visible; onPause hands the window to
        // KtUtils.setupStatusBar.
        activity?.window?.statusBarColor = UiUtils.getColor(R.color.m_highlight_color)
    }

    override fun onPause() {
        super.onPause()
        KtUtils.setupStatusBar(activity?.window)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Drops pending UI posts and link-info retries so none run against the cleared binding.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in onCreate, which is why they live here rather than in
        // onDestroyView.
        iBlueMeshDevice?.unRegisterMeshDevListener()
        iBlueMeshDevice?.onDestroy()
        iDevice?.unRegisterDevListener()
        iDevice?.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Device name first, then group name; null when neither is set.
     */
    protected fun getName(): String? = device?.name ?: group?.name

    protected fun toRNControl(context: Context) {
        // Set before leaving, so onCreateView reloads the beans on return.
        fromRN = true
        device?.let { TuyaSdkUtils.toControl(context, it) } ?: TuyaSdkUtils.toControl(
            context,
            group
        )
    }

    protected fun isBlueMesh(): Boolean {
        // Uses the device's mesh flag; with no device, a group of type 1 counts as mesh.
        return device?.isBlueMesh ?: (group?.type == 1)
    }
}
