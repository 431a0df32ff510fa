/*
 * Shows a three-column grid of device types to add, filtered by three tabs, and sends a tapped
 * type to one of three flows: a reset-tip screen, the Wi-Fi pairing screen (after the location
 * permission), or a bottom dialog that picks an online parent gateway. The home's device list is
 * fetched on a background task handler in onCreate and added on the main thread. EventBus device
 * updates replace entries in that list and refresh the open parent dialog. The `selection` field
 * is shared by the tab views and DeviceTypeAdapter, which reads `datas[selection]` for its count
 * and binding, so it must change before the adapter is notified. Only admins of the current home
 * get past a tap.
 */
package com.telvivio.android.ui.main.device.add

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectAddTypeBinding
import com.telvivio.android.databinding.ItemDeviceTypeBinding
import com.telvivio.android.entity.DeviceType
import com.telvivio.android.entity.DeviceType.*
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.event.DeviceInfoUpdateEvent
import com.telvivio.android.util.TaskUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.GridItemDecoration
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorManager
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tbruyelle.rxpermissions3.RxPermissions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectAddTypeFragment : BaseFragment() {

    /**
     * Index into `datas`: 0 is all types, 1 is centrals, 2 is devices; it is a field, so the
     * chosen tab survives the view being rebuilt.
     */
    var selection = 0

    private val all = DeviceType.values()
    /**
     * `centrals` and `devices` split `values()` by `isGatewayOrCentral`, so each type is in
     * exactly one of them and also in `all`.
     */
    private val centrals = DeviceType.values().filter { it.isGatewayOrCentral }.toTypedArray()
    private val devices = DeviceType.values().filter { !it.isGatewayOrCentral }.toTypedArray()
    // Type lists for the tabs: all, centrals, devices
    private val datas = arrayOf(all, centrals, devices)
    /**
     * Changed only inside `handler.post`, so on the main thread; it stays empty until the
     * background fetch lands, and selectParentDev then reports no gateway.
     */
    private var deviceList = ArrayList<DeviceBean>()
    val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no current home, nothing is fetched and no EventBus subscription is made.
        Globals.currentHome.value?.let {
            // If `taskHandler` is null the fetch is skipped and `deviceList` stays empty.
            TaskUtil.taskHandler?.post {
                TuyaHomeSdk.getDataInstance().getHomeDeviceList(it.homeId)?.let { list ->
                    handler.post {
                        deviceList.addAll(list)
                    }
                }
            }
            EventBus.getDefault().register(this)
        }
    }

    /**
     * With EventBus's default thread mode this runs on the poster's thread, hence the main-thread
     * post below.
     */
    @Subscribe
    fun onDeviceChanged(event: DeviceInfoUpdateEvent) {
        TuyaHomeSdk.getDataInstance().getDeviceBean(event.deviceId)?.let { dev ->
            handler.post {
                // `indexOfFirst` gives -1 for a device not in the list; such updates are dropped,
                // not appended.
                var index = deviceList.indexOfFirst { it.devId == event.deviceId }
                if (index >= 0 && index < deviceList.size) {
                    deviceList[index] = dev
                }
                // `parentDevAdapter` is null when no parent dialog is open, so this is then a
                // no-op.
                parentDevAdapter?.notifyDataSetChanged()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSelectAddTypeBinding.inflate(
            inflater,
            container,
            false
        )
        binding.rv.adapter = DeviceTypeAdapter()
        // Three columns here must match the span count given to GridItemDecoration below.
        binding.rv.layoutManager = GridLayoutManager(inflater.context, 3)
        binding.rv.addItemDecoration(
            GridItemDecoration(
                resources.getDimensionPixelSize(R.dimen.grid_item_space),
                3
            )
        )
        // Half-space padding on the sides of the list sits with the decoration's spacing around
        // the outer columns.
        val space = resources.getDimensionPixelSize(R.dimen.grid_item_space_half)
        binding.rv.setPadding(space, 0, space, 0)
        val views = arrayOf(binding.tvAll, binding.tvCentral, binding.tvDevice)
        // Sets the first highlight from `selection` before any tab is clicked.
        views.forEachIndexed { index, view ->
            view.isSelected = selection == index
            view.setBackgroundColor(
                UiUtils.getColor(
                    if (selection == index) R.color.m_highlight_color else R.color.m_white
                )
            )
            binding.rv.adapter?.notifyDataSetChanged()
        }
        views.forEachIndexed { index, view ->
            view.setOnClickListener {
                // Marks only the clicked tab as selected and highlighted and stores its index,
                // then rebinds the grid from the new `datas` row.
                views.forEachIndexed { i, v ->
                    v.isSelected = index == i
                    v.setBackgroundColor(
                        UiUtils.getColor(
                            if (i == index) R.color.m_highlight_color else R.color.m_white
                        )
                    )
                    selection = index
                    binding.rv.adapter?.notifyDataSetChanged()
                }
            }
        }
        binding.tvMore.setOnClickListener {
            // For an admin, `let` yields Unit, not null, so the elvis return fires only when there
            // is no current home.
            Globals.currentHome.value?.let {
                if (!it.isAdmin) {
                    UiUtils.toast(R.string.you_are_not_admin)
                    return@setOnClickListener
                }
            } ?: return@setOnClickListener
            Globals.currentHome.value?.let {
                // Hands control to the Tuya activator screen for the current home, reporting
                // through `Globals.activeListener`.
                TuyaDeviceActivatorManager.startDeviceActiveAction(
                    activity,
                    it.homeId,
                    Globals.activeListener
                )
            }
        }
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
        return binding.root
    }

    /**
     * Binds the types of the selected tab and routes a tap by type.
     */
    inner class DeviceTypeAdapter : RecyclerView.Adapter<DeviceTypeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTypeHolder {
            return DeviceTypeHolder(
                ItemDeviceTypeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }

        override fun getItemCount(): Int {
            return datas[selection].size
        }

        override fun onBindViewHolder(holder: DeviceTypeHolder, position: Int) {
            // The inflated item binding is attached to its root view, so it can be read back here;
            // `!!` throws if the view was inflated without data binding.
            val binding = DataBindingUtil.getBinding<ItemDeviceTypeBinding>(holder.itemView)!!
            val type = datas[selection][position]
            binding.type = type
            binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                Globals.currentHome.value?.let {
                    if (!it.isAdmin) {
                        UiUtils.toast(R.string.you_are_not_admin)
                        return@setOnClickListener
                    }
                } ?: return@setOnClickListener
                // E.g. BLE goes to the reset tip with only "type", WIFI goes through the
                // permission check, and IR or ZIGBEEE falls to the parent picker. Screens receive
                // `ordinal`, so they depend on the enum's declared order.
                when (type) {
                    BLE, SPEAKER, WIRED_ZIGBEE -> {
                        Navigation.findNavController(it).navigate(
                            R.id.action_selectAddTypeFragment_to_resetDeviceTipFragment,
                            bundleOf("type" to type.ordinal)
                        )
                    }
                    WIFI, OTHER_GATEWAY, IR_CENTRAL_CONTROL, BLE_GATEWAY, _2_4G_GATEWAY, WIRELESS_ZIGBEE -> {
                        toWifiFragment(it, type.ordinal)
                    }
                    else -> selectParentDev(it, type)
                }
            }
        }

        /**
         * Builds the candidate parent list for `type` from `deviceList` and shows it in a bottom
         * dialog.
         */
        fun selectParentDev(view: View, type: DeviceType) {
            val context = view.context
            val parents = deviceList.filter {
                when (type) {
                    IR -> it.isInfraredWifi
                    ZIGBEEE -> it.isZigBeeWifi
                    else -> {
                        // For other sub-device types, a parent is any device whose product has
                        // Wi-Fi but that is not a Wi-Fi, Bluetooth mesh, SIG mesh, infrared or
                        // ZigBee gateway.
                        it.productBean?.hasWifi() == true &&
                                !it.isWifiDevice &&
                                !it.isBlueMeshWifi &&
                                !it.isSigMeshWifi &&
                                !it.isInfraredWifi
                                && !it.isZigBeeWifi
                    }
                }
            }
            // No matching parent: only a toast, and no dialog or adapter is created.
            if (parents.isEmpty()) {
                UiUtils.toast(R.string.no_activated_gateway)
                return
            }
            val rv = RecyclerView(context)
            rv.addItemDecoration(UiUtils.getDivider(context))
            rv.layoutManager = LinearLayoutManager(context)
            // Picking a parent closes the dialog. IR opens that gateway's control screen instead
            // of pairing, and other types go to the reset tip with "parentId".
            parentDevAdapter = ParentDevAdapter(parents, callback = object : DataCallback<DeviceBean> {
                override fun callback(data: DeviceBean) {
                    parentDialog?.dismiss()
                    if (type == IR) {
                        TuyaSdkUtils.toControl(view.context, data)
                        return
                    }
                    Navigation.findNavController(view).navigate(
                        R.id.action_selectAddTypeFragment_to_resetDeviceTipFragment,
                        bundleOf(
                            "type" to type.ordinal,
                            "parentId" to data.devId
                        )
                    )
                }
            })
            rv.adapter = parentDevAdapter
            val dialog = AlertDialog.Builder(context).setView(rv).create().also {
                // Cancel clears both references, so later device updates stop touching this
                // adapter.
                it.setOnCancelListener { parentDevAdapter = null;parentDialog = null }
            }
            parentDialog = dialog
            UiUtils.showFromBottom(dialog, -1)
        }

        /**
         * Navigates to Wi-Fi pairing once fine location is granted, which the Wi-Fi screen needs
         * to read network info.
         */
        fun toWifiFragment(v: View, ordinal: Int) {
            if (PermissionChecker.checkCallingOrSelfPermission(
                    v.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {//有权限
                Navigation.findNavController(v).navigate(
                    R.id.action_selectAddTypeFragment_to_wiFiFragment,
                    bundleOf("type" to ordinal)
                )
            } else {
                // Shows the reason first; the system request starts only when the tip is
                // dismissed.
                UiUtils.tip(
                    v.context,
                    UiUtils.getString(R.string.need_location_permission_to_get_wifi_info)
                ).setOnDismissListener {
                    val rxPermissions = RxPermissions(this@SelectAddTypeFragment)
                    // `requestEach` emits one result per requested permission, and `forEach`
                    // subscribes and handles each.
                    rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                        .forEach { permission -> // 遍历权限列表
                            when {
                                permission.granted -> {
                                    Navigation.findNavController(v).navigate(
                                        R.id.action_selectAddTypeFragment_to_wiFiFragment,
                                        bundleOf("type" to ordinal)
                                    )
                                }
                                // Denied but still askable: re-clicking the item goes through the
                                // admin check and this method again, so the tip and request
                                // repeat.
                                permission.shouldShowRequestPermissionRationale -> {
                                    v.callOnClick()
                                }
                                else -> { //点击了禁止后的回调
                                    // Denied with no rationale to show means the system won't ask
                                    // again, so the user is sent to the app settings page.
                                    UiUtils.toAppSettingPage(v.context)
                                }
                            }
                        }
                }
            }
        }
    }

    class DeviceTypeHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Lists candidate parent devices and passes the tapped one to `callback` only if it is
     * reachable.
     */
    inner class ParentDevAdapter(val parents: List<DeviceBean>, val callback: DataCallback<DeviceBean>) :
        RecyclerView.Adapter<ParentDevHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentDevHolder {
            return ParentDevHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_parent_device, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return parents.size
        }

        override fun onBindViewHolder(holder: ParentDevHolder, position: Int) {
            val dev = parents[position]
            holder.tvName.text = dev.name
            // Usable if the cloud reports it online, or if it is an infrared gateway that is
            // online; an IR gateway offline in the cloud but online locally still counts.
            val available = dev.isCloudOnline || (dev.isInfraredWifi && dev.isOnline)
            // The offline label is shown only for unusable parents; those rows just toast when
            // tapped.
            holder.tvOffline.findViewById<TextView>(R.id.tvOffline).visibility = if (available) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                if (available) {
                    callback.callback(dev)
                } else {
                    UiUtils.toast(R.string.disable_because_of_offline)
                }
            }
        }
    }

    class ParentDevHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvOffline: TextView = view.findViewById(com.chaoxiang.custom.android.R.id.tvOffline)
    }

    /**
     * Set by selectParentDev and read by onDeviceChanged to refresh the open dialog.
     */
    var parentDevAdapter: ParentDevAdapter? = null
    /**
     * Kept so the selection callback can dismiss the dialog it lives in.
     */
    var parentDialog : AlertDialog? = null
}
