/*
 * Shows the current home's multi-control devices in a tabbed pager, one tab for all of them and
 * one per room, so the user can pick one. onCreate starts the device fetch, or records a network
 * error if there is no connection. The fetch keeps devices that have at least one
 * multi-control-capable datapoint and are not in the "excludes" argument, groups them by room
 * name, and posts the result to the main thread, where it replaces the devices map and room list
 * and refreshes the pager. Errors are kept in a string and shown as a dialog only while the
 * fragment is resumed; dismissing the dialog navigates up. Tapping a device hands its bean on
 * through UiUtils.passArg and navigates to the datapoint screen.
 */
package com.telvivio.android.ui.main.device.control

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectMultiControlDeviceBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tryNavigateUp
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback

class SelectMultiControlDevice : BaseFragment() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Updated by the pager's page listener; after loading, only the adapter at this index is
     * refreshed.
     */
    private var selectedPosition = 0 //当前选择的Room位置
    private var errorDialog: AlertDialog? = null
    /**
     * An empty string means no error; showError does nothing until this is set.
     */
    private var error = ""

    /**
     * Keyed by room name, including the "all" label; the whole map is swapped on the main thread
     * once loading finishes.
     */
    private var devices: HashMap<String, ArrayList<MultiControlDevInfoBean>> = hashMapOf()
    private var rooms = ArrayList<String>()
    private val pAdapter = RoomAdapter()
    /**
     * One DeviceAdapter per pager index, in the same order as rooms; adapters are created lazily
     * and reused when a page is instantiated again.
     */
    private val adapters = arrayListOf<DeviceAdapter>()
    private val excludes = arrayListOf<String>() //排除已选的设备

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SystemUtil.isNetworkAvailable(UiUtils.getContext())) {
            loadDevices()
        } else {
            error = UiUtils.getString(R.string.network_disconnected)
        }
        // The load callback reads excludes when filtering, so excludes must be filled before the
        // result is processed.
        arguments?.getStringArrayList("excludes")
            ?.let {
                excludes.addAll(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSelectMultiControlDeviceBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).tryNavigateUp() }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = position
            }
        })
        binding.pager.adapter = pAdapter
        binding.tabLayout.setupWithViewPager(binding.pager)
        return binding.root
    }

    /**
     * 加载多控设备
     */
    private fun loadDevices() {
        Globals.currentHome.value?.let {
            TuyaHomeSdk.getDeviceMultiControlInstance()
                .getMultiControlDeviceList(
                    it.homeId,
                    object : ITuyaDataCallback<java.util.ArrayList<MultiControlDevInfoBean>> {
                        override fun onSuccess(result: ArrayList<MultiControlDevInfoBean>?) {
                            // Built locally and swapped in only inside handler.post, so the
                            // adapters never see a half-filled map.
                            val devs = hashMapOf<String, ArrayList<MultiControlDevInfoBean>> () //key: roomName
                            val allRoomName = UiUtils.getString(R.string.m_all)
                            val rooms = arrayListOf(allRoomName)
                            // Puts the "all" key in the map even when the result is null, so
                            // RoomAdapter's non-null lookup for tab 0 still succeeds.
                            devs[allRoomName] = arrayListOf()
                            result?.let { list ->
                                LogUtils.v(JSON.toJSONString(result))
                                val allRoomDevices = arrayListOf<MultiControlDevInfoBean>()
                                devs[allRoomName] = allRoomDevices
                                list.forEach {
                                    // A device with null datapoints is dropped. Example: A
                                    // (Kitchen), B (Hall) and C (Kitchen) all pass, giving rooms
                                    // [all, Kitchen, Hall] with all = [A, B, C] and Kitchen = [A,
                                    // C].
                                    it.datapoints?.let { dps ->
                                        if (dps.any { dp -> TuyaSdkUtils.isDpSupportMultiControl(dp.code) }) { //是可选设备 & 没有选中
                                            if (!excludes.contains(it.devId)) {
                                                allRoomDevices.add(it)
                                                // A device without a room name is listed only under
                                                // the "all" tab.
                                                it.roomName?.let { roomName ->
                                                    //房间
                                                    val roomDevices = devs[roomName] ?: arrayListOf()
                                                    devs[roomName] = roomDevices
                                                    roomDevices.add(it)
                                                    if (!rooms.contains(roomName)) rooms.add(roomName)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            handler.post{
                                devices = devs
                                this@SelectMultiControlDevice.rooms = rooms
                                pAdapter.notifyDataSetChanged()
                                // No adapter may exist yet for the selected page, so indexing is
                                // bounds-checked first.
                                if (selectedPosition < adapters.size) {
                                    adapters[selectedPosition].notifyDataSetChanged()
                                }
                            }
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            // The failure text is built from the SDK's message and code, then
                            // shown by showError.
                            error = UiUtils.getString(R.string.failed, errorMessage, errorCode)
                            showError()
                        }
                    })
        }
    }

    override fun onResume() {
        super.onResume()
        showError()
    }

    /**
     * Posted to the main thread. The dialog appears only once at a time, only for a non-empty
     * error and only while resumed; onResume calls this again, so an error recorded while the
     * fragment was not resumed is shown when it resumes.
     */
    private fun showError() {
        handler.post {
            if (errorDialog == null && error.isNotEmpty() && isResumed) {
                errorDialog = UiUtils.tip(requireContext(), error).apply {
                    // Clearing the reference lets a later error show a new dialog; the screen is
                    // then left by navigating up.
                    setOnDismissListener {
                        errorDialog = null
                        Navigation.findNavController(requireView()).tryNavigateUp()
                    }
                }
            }
        }
    }

    inner class RoomAdapter : ViewPagerAdapter() {
        val padding = UiUtils.getDimensionPixelSize(R.dimen.grid_item_space_half)

        /**
         * The page count follows rooms, which is replaced after loading, followed by
         * notifyDataSetChanged.
         */
        override fun getCount() = rooms.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            // Fills any gap so that list indexes match page positions. Example: with 1 adapter and
            // position 3, adapters are added for 1 and 2, then the new one for 3, leaving 4. The
            // non-null lookups rely on onSuccess adding a map entry for every room it lists.
            val adapter = if (adapters.size > position) {
                adapters[position]
            } else {
                while (adapters.size < position) adapters.add(DeviceAdapter(devices[rooms[adapters.size]]!!))
                DeviceAdapter(devices[rooms[position]]!!).apply {
                    adapters.add(this)
                }
            }
            recyclerView.adapter = adapter
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // Each page gets a fresh RecyclerView, so the divider is added only once per view.
            recyclerView.addItemDecoration(
                LinearItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space))
            )
            container.addView(recyclerView)
            return recyclerView
        }

        /**
         * The tab label is the room name; index 0 is the "all" label.
         */
        override fun getPageTitle(position: Int): String {
            return rooms[position]
        }
    }

    /**
     * Holds the same list object that is stored in the devices map, so the adapter shows the list
     * it was built with.
     */
    class DeviceAdapter(val devices: ArrayList<MultiControlDevInfoBean>) : RecyclerView.Adapter<DeviceHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
            return DeviceHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_multi_control_device,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            val dev = devices[position]
            TuyaSdkUtils.loadIcon(dev.devId, holder.ivIcon, dev.iconUrl)
            holder.tvName.text = dev.name
            // The bean is passed through UiUtils.passArg before navigating, so the next screen can
            // read it.
            holder.itemView.setOnClickListener {
                UiUtils.passArg(dev)
                Navigation.findNavController(it).navigate(R.id.action_selectMultiControlDevice_to_selectMultiControlDp)
            }
        }

        override fun getItemCount() = devices.size
    }

    /**
     * Looks up the icon and name views once, at creation, for reuse in onBindViewHolder.
     */
    class DeviceHolder(root: View) : RecyclerView.ViewHolder(root) {
        val ivIcon = root.findViewById<ImageView>(R.id.ivIcon)
        val tvName = root.findViewById<TextView>(R.id.tvName)
    }
}
