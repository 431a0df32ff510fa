/*
 * Lets the user choose which devices of the current home count as common devices, with one page
 * listing every device and one page per room. onCreateView loads the device lists from the Tuya
 * data instance into roomDevices, then hands paging to RoomAdapter. RoomAdapter builds one
 * DeviceLinearAdapter per page on demand, and every adapter reads and edits the shared selected
 * list of device ids. The select-all and clear buttons act on the page stored in position. Save
 * writes selected to Globals and navigates up, and Bluetooth mesh status events redraw every
 * adapter built so far.
 */
package com.telvivio.android.ui.main.home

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
import com.telvivio.android.databinding.FragmentSelectCommonDeviceBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.bean.DeviceBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectCommonDevice : BaseFragment() {

    /**
     * Index of the page on screen, kept in step by the pager listener, and used to pick the entry
     * of roomDevices and adapters that the buttons act on.
     */
    private var position = 0
    private val rooms = ArrayList<RoomBean>()
    // Page 0 holds all devices of the home, the following pages follow the room order
    private val roomDevices = ArrayList<List<DeviceBean>>()
    /**
     * adapters[i] always belongs to page i, because instantiateItem fills any gap before adding a
     * new one.
     */
    private val adapters = ArrayList<DeviceLinearAdapter>()
    /**
     * Starts as a copy of the saved common ids, so edits stay local until Save is pressed.
     */
    val selected = ArrayList<String>(Globals.commonDevIds)
    private val handler = Handler(Looper.getMainLooper())
    private var excludes = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When the argument is absent the empty list is kept.
            excludes = it.getStringArrayList("excludes") ?: excludes
        }
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the handler only touches adapters that are already built.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        // EventBus delivers on the posting thread by default, so the refresh is posted to the main
        // looper, where adapter notifications must run.
        handler.post(object:Runnable{
            override fun run() {
                adapters.forEach {
                    it.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectCommonDeviceBinding.inflate(inflater, container, false)

        // Without a current home the bare layout is returned, with no pager adapter and no click
        // handlers.
        val home = Globals.currentHome.value ?: return binding.root
        val homeSdk = TuyaHomeSdk.getDataInstance()
        // orEmpty keeps index 0 filled even with no devices, so room i of rooms always maps to
        // roomDevices[i + 1].
        roomDevices.add(homeSdk.getHomeDeviceList(home.homeId).orEmpty())
        val homeRooms = homeSdk.getHomeRoomList(home.homeId)
        if (homeRooms != null) {
            rooms.addAll(homeRooms)
            // A null room list becomes an empty list, which keeps the one-to-one offset between
            // rooms and pages.
            homeRooms.forEach { room ->
                roomDevices.add(homeSdk.getRoomDeviceList(room.roomId) ?: ArrayList<DeviceBean>())
            }
        }

        binding.pager.adapter = RoomAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@SelectCommonDevice.position = position
                // A page can be selected before its adapter exists, so the size check avoids an
                // index error.
                if (adapters.size > position) {
                    adapters[position].notifyDataSetChanged()
                }
            }
        })
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.tvAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only the current page is touched; for example, on page 2 the devices of rooms[1]
                // are added, and ids already present are skipped so none appears twice.
                roomDevices[position].forEach {
                    if (!selected.contains(it.devId)) {
                        selected.add(it.devId)
                    }
                }
                // Other pages may still show old checkmarks; onPageSelected refreshes them when
                // they come into view.
                if (adapters.size > position) {
                    adapters[position].notifyDataSetChanged()
                }
            }
        })
        binding.tvAllNot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                roomDevices[position].forEach {
                    selected.remove(it.devId)
                }
                if (adapters.size > position) {
                    adapters[position].notifyDataSetChanged()
                }
            }
        })
        binding.tvSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Globals.setCommonDevIds(selected)
                Navigation.findNavController(v)
                    .navigateUp()
            }
        })
        return binding.root
    }

    /**
     * Looks up the row views once, so binding does not search the layout again.
     */
    class DeviceLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvRoom = itemView.findViewById<TextView>(R.id.tvRoom)
        val ivSelected = itemView.findViewById<ImageView>(R.id.ivSelected)
    }

    /**
     * Inner so that binding and clicks share the fragment's selected list across all pages.
     */
    inner class DeviceLinearAdapter(val devices: List<DeviceBean>) :
        RecyclerView.Adapter<DeviceLinearHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceLinearHolder {
            return DeviceLinearHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scene_select_device_linear, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return devices.size
        }

        override fun onBindViewHolder(holder: DeviceLinearHolder, position: Int) {
            val device = devices[position]
            val room =
                TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.devId)?.name.orEmpty()
            holder.tvRoom.text = room
            holder.tvName.text = device.name
            TuyaSdkUtils.loadIcon(device, holder.ivIcon)
            // Because the state comes from the shared list, a device on both the all page and its
            // room page shows the same mark after a refresh.
            holder.ivSelected.isSelected = selected.contains(device.devId)
            // Tapping the icon switches the device itself and leaves the selection unchanged.
            holder.ivIcon.setOnClickListener {
                TuyaSdkUtils.toggleDevice(
                    device.devId,
                    null
                )
            }
            holder.itemView.setOnClickListener {
                // The choice follows the checkmark drawn at bind time, then notifyItemChanged
                // rebinds the row so the mark matches the list again.
                if (holder.ivSelected.isSelected) {
                    selected.remove(device.devId)
                } else {
                    selected.add(device.devId)
                }
                notifyItemChanged(position)
            }
        }
    }

    private inner class RoomAdapter : ViewPagerAdapter() {

        /**
         * Read once when the adapter is created and used as side padding for every page.
         */
        val padding =
            resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        override fun getCount(): Int {
            // One page per room plus the leading all-devices page.
            return rooms.size + 1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = RecyclerView(container.context)
            view.layoutParams = ViewGroup.LayoutParams(-1, -1)
            view.setPadding(padding, 0, padding, 0)
            view.layoutManager = LinearLayoutManager(container.context)
            val adapter: RecyclerView.Adapter<*>
            if (adapters.size > position) {
                adapter = adapters[position]
            } else {
                val list: List<DeviceBean> = roomDevices[position]
                val deviceAdapter = DeviceLinearAdapter(list)
                // The pager may create a later page first; creating page 2 with no adapters yet
                // first adds adapters for pages 0 and 1, then page 2's.
                while (adapters.size < position) {
                    adapters.add(DeviceLinearAdapter(roomDevices[adapters.size]))
                }
                adapters.add(deviceAdapter)
                adapter = deviceAdapter
            }
            view.adapter = adapter
            view.overScrollMode = View.OVER_SCROLL_NEVER
            val margin = resources.getDimensionPixelSize(R.dimen.grid_item_space)
            // Each call makes a new RecyclerView, so the decoration is added once per view.
            view.addItemDecoration(LinearItemDecoration(margin))
            container.addView(view)
            return view
        }

        override fun getPageTitle(position: Int): String? {
            return if (position == 0) {
                // Page 0 is the all-devices page, so room pages read rooms at position minus one.
                UiUtils.getString(R.string.m_all)
            } else {
                val room = rooms[position - 1]
                room.name
            }
        }
    }

}
