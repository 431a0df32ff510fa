/*
 * Shows the devices of one category, either for one room or, when no room id is passed, for the
 * whole current home, as a three-column grid of device ids. Refreshes are triggered by resume,
 * pull-to-refresh, home changes and bus events for Bluetooth and room data. Each refresh rebuilds
 * the id list from the SDK's cached data. The fragment stays registered on EventBus from onCreate
 * to onDestroy, so handlers posted while no view exists find a null binding or adapter and skip
 * the UI work. A switch made through the adapter records its time, which holds later refreshes
 * back for one second.
 */
package com.telvivio.android.ui.main.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentCategoryDeviceListBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.BTSwitchEvent
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.global.event.DeviceInfoUpdateEvent
import com.telvivio.android.global.event.RoomDataUpdateEvent
import com.telvivio.android.ui.adapter.DeviceGridAdapter
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.GridItemDecoration
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CategoryDeviceList : BaseFragment() {
    private var binding: FragmentCategoryDeviceListBinding? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private val devices: MutableList<String> = ArrayList()
    /**
     * Long.MIN_VALUE is the marker for "whole home" that doRefresh checks.
     */
    private var roomId = Long.MIN_VALUE
    private var category = Category.OTHER
    private var grid = true
    /**
     * Time of the last on/off from the grid adapter, in milliseconds; 0 lets the next refresh run
     * at once.
     */
    private var lastOnOff = 0L
    val handler = Handler(Looper.getMainLooper())
    val padding = UiUtils.getDimensionPixelSize(R.dimen.grid_item_space_half)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getLong("roomId", roomId) ?: roomId
        // When arguments exist but lack the key, getInt returns 0, so ordinal 0 is used.
        category = Category.values()[arguments?.getInt("category") ?: category.ordinal]
        EventBus.getDefault().register(this)
    }

    // Shortly after a device was switched, postpone the refresh instead of running it right away
    fun refresh() {
        // Example: a switch at t and a refresh at t+300 ms cancel any pending task and reload at
        // t+1300 ms. Each further refresh within the window pushes it back again.
        if (System.currentTimeMillis() - lastOnOff < 1000) {
            handler.removeCallbacks(refreshTask)
            handler.postDelayed(refreshTask, 1000)
        } else {
            doRefresh()
        }
    }

    private val refreshTask = Runnable { doRefresh() }

    private fun doRefresh() {
        devices.clear()
        val deviceList = when (roomId) {
            // The home list holds every device of the current home.
            Long.MIN_VALUE -> TuyaHomeSdk.getDataInstance().getHomeDeviceList(Globals.currentHome.value!!.homeId) ?: ArrayList()
            else -> TuyaHomeSdk.getDataInstance().getRoomDeviceList(roomId) ?: ArrayList()
        }
        val categories = deviceList.filter { DeviceDefinition.getDeviceCategory(it) == category }
        // The list is sorted before ids are taken, so grid order follows CustomUtil's ordering.
        CustomUtil.sortDevices(categories)
        val list = categories.map {
            it.devId
        }
        devices.addAll(list)
        LogUtils.iTag("DeviceList", "$roomId: $devices")
        adapter?.notifyDataSetChanged()
        // The empty-state view is shown only when no device matched the category.
        binding?.llDeviceEmpty?.visibility = if (devices.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentCategoryDeviceListBinding.inflate(inflater, container, false)
        this.binding = binding
        val padding = padding
        binding.rv.setPadding(padding, 0, padding, 0)
        setupAdapter()
        binding.rv.overScrollMode = View.OVER_SCROLL_NEVER
        binding.srl.setOnRefreshListener {
            refresh()
            // The spinner is hidden after 500 ms whether or not the refresh ran or was postponed.
            handler.postDelayed({ binding.srl.isRefreshing = false }, 500)
        }
        binding.tvAdd.setOnClickListener { v: View ->
            Globals.currentHome.value ?: return@setOnClickListener
            // The room is handed to the add-device flow through Globals before navigating.
            Globals.roomId = roomId
            Navigation.findNavController(v)
                .navigate(R.id.action_homeFragment_to_add_device_nav)
        }
        Globals.currentHome.observe(
            viewLifecycleOwner
        ) { handler.post(::refresh) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears the postpone window, so the refresh in the next onResume runs at once.
        lastOnOff = 0L
    }

    @Subscribe
    fun onDeviceStatusChange(e: DeviceInfoUpdateEvent) {
        // Bus events can arrive off the main thread, so adapter calls are posted to the main
        // looper.
        handler.post {
            val position = devices.indexOf(e.deviceId)
            // The device may have left the list since the event was sent. In that case no item is
            // updated.
            if (position < 0 || position >= devices.size) return@post
            adapter?.notifyItemChanged(position)
        }
    }

    @Subscribe
    fun onBluetoothStatusChange(e: BTSwitchEvent) {
        handler.post(::refresh)
    }

    @Subscribe
    fun onBlueMeshDevicesStatusChange(e: BlueMeshDevicesStatusChangeEvent) {
        handler.post {
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onRoomDataUpdate(e: RoomDataUpdateEvent) {
        handler.post(::refresh)
    }

    private fun setupAdapter() {
        // The first decoration is removed so that repeated setup does not stack spacing.
        if (binding?.rv?.itemDecorationCount ?: 0 > 0) binding?.rv?.removeItemDecorationAt(0)
        (binding?.rv?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding?.rv?.apply { layoutManager = GridLayoutManager(context, 3) }
        binding?.rv?.apply {
            // The click callback stamps lastOnOff, which refresh uses to postpone reloads.
            adapter = DeviceGridAdapter(devices) { lastOnOff = System.currentTimeMillis() }
        }
        adapter = binding?.rv?.adapter
        binding?.rv?.overScrollMode = View.OVER_SCROLL_NEVER
        binding?.rv?.apply {
            addItemDecoration(
                if (grid) {
                    GridItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space), 3)
                } else {
                    LinearItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space))
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
