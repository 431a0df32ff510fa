/*
 * Shows a tabbed picker of the current home's devices that support observation. The first page
 * lists the whole home and each later page lists one room, each as a RecyclerView. onCreateView
 * fills rooms and roomDevices in step, so page 0 maps to the whole-home list and page i maps to
 * rooms[i - 1]; RoomAdapter reads both with that offset. Each page's list adapter is kept in
 * adapters so a mesh status event, delivered through EventBus and posted to the main thread, can
 * redraw the lists built so far. Tapping a row passes the device on and opens the status condition
 * screen, while tapping its icon toggles the device.
 */
package com.telvivio.android.ui.main.scene

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectObserveDeviceBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.bean.DeviceBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectObserveDevice : BaseFragment() {
    private val rooms = ArrayList<RoomBean>()
    /**
     * Index 0 holds the whole-home list and index i + 1 matches rooms[i], so after onCreateView
     * runs with a current home this list has rooms.size + 1 entries.
     */
    private val roomDevices = ArrayList<List<DeviceBean>>()
    /**
     * Grows by one each time the pager instantiates a page; the status event handler walks it to
     * refresh the lists.
     */
    private val adapters = ArrayList<DeviceLinearAdapter>()
    /**
     * Updated from onPageSelected; 0 means the whole-home page.
     */
    private var position: Int = 0

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Device ids from the "excludes" argument; matching devices are left off every page.
     */
    private val excludes = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty argument leaves excludes empty, so no device is dropped by id.
        arguments?.getStringArrayList("excludes")?.let {
            if (it.isNotEmpty()) {
                excludes.addAll(it)
            }
        }
        // Registered for the fragment's lifetime, not the view's, so events still arrive while the
        // view is rebuilt; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        // EventBus's default mode runs the subscriber on the posting thread, so the adapter
        // refresh is moved to the main looper first.
        handler.post {
            adapters.forEach {
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSelectObserveDeviceBinding.inflate(inflater, container, false)
        // With no current home nothing is built and no pager adapter is set, so only the bare
        // layout is returned.
        Globals.currentHome.value?.run {
            val homeBean = this
            val instance = TuyaHomeSdk.getDataInstance()

            // The first page lists every observable device of the home
            val homeId = homeBean.homeId
            // A null list from the SDK becomes an empty page instead of a crash; a device stays
            // only if its id is not excluded and DeviceDefinition.supportObserve accepts it.
            val overview = instance.getHomeDeviceList(homeId)?.filter {
                !excludes.contains(it.devId) && DeviceDefinition.supportObserve(it)
            } ?: arrayListOf()
            CustomUtil.sortDevices(overview)
            // Both lists are cleared before refilling, which keeps the one-page offset when the
            // view is created again.
            rooms.clear()
            roomDevices.clear()
            roomDevices.add(overview)

            val roomList = instance.getHomeRoomList(homeId)
            if (roomList != null) {
                rooms.addAll(roomList)
                // Each room adds exactly one list, even an empty one, so every room keeps its own
                // tab and the indexes stay aligned.
                for (roomBean in roomList) {
                    val devices = instance.getRoomDeviceList(roomBean.roomId)?.filter {
                        !excludes.contains(it.devId) && DeviceDefinition.supportObserve(it)
                    } ?: arrayListOf()
                    CustomUtil.sortDevices(devices)
                    roomDevices.add(devices)
                }
            }

            binding.pager.adapter = RoomAdapter()
            binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    this@SelectObserveDevice.position = position
                }
            })
            binding.ivBack.setOnClickListener {
                Navigation.findNavController(it).navigateUp()
            }
            // The tab labels come from RoomAdapter.getPageTitle.
            binding.tabLayout.setupWithViewPager(binding.pager)
        }
        return binding.root
    }

    private inner class RoomAdapter : ViewPagerAdapter() {
        val padding = resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        override fun getCount(): Int {
            // The extra page is the whole-home page; for example, three rooms give four pages.
            return rooms.size + 1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            // The page index maps straight into roomDevices because its index 0 is already the
            // whole-home list.
            val devices = roomDevices[position]
            val adapter = DeviceLinearAdapter(devices)
            adapters.add(adapter)
            recyclerView.adapter = adapter
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            recyclerView.addItemDecoration(
                LinearItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.grid_item_space
                    )
                )
            )
            container.addView(recyclerView)
            return recyclerView
        }

        override fun getPageTitle(position: Int): String? {
            // Room titles are shifted by one, so page 2 shows rooms[1].name.
            return if (position == 0) {
                UiUtils.getString(R.string.m_all)
            } else rooms[position - 1].name
        }
    }

    inner class DeviceLinearAdapter(val devices: List<DeviceBean>) :
        RecyclerView.Adapter<DeviceLinearHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceLinearHolder {
            return DeviceLinearHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_select_observe_device_linear, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return devices.size
        }

        override fun onBindViewHolder(holder: DeviceLinearHolder, position: Int) {
            val deviceBean = devices[position]
            // The room is looked up on each bind so the whole-home page can label every device
            // with its room; a device with no room gets a blank label.
            val roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(deviceBean.devId)
            holder.tvRoom.text = roomBean?.name ?: ""
            holder.tvName.text = deviceBean.name
            TuyaSdkUtils.loadIcon(deviceBean, holder.ivIcon)
            holder.ivIcon.setOnClickListener {
                // The icon has its own listener, so a tap on it toggles the device without opening
                // the condition screen.
                TuyaSdkUtils.toggleDevice(deviceBean.devId, null)
            }
            holder.itemView.setOnClickListener {
                // The device is handed over through UiUtils before navigating, so the destination
                // can read which device was chosen.
                UiUtils.passArg(deviceBean)
                Navigation.findNavController(it).navigate(R.id.action_selectObserveDevice_to_deviceStatusCondition)
            }
        }
    }

    class DeviceLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
    }
}
