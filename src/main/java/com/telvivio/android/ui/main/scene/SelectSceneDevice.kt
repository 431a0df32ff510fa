/*
 * Lets the user pick devices for a scene and then passes the chosen ids to the device status
 * setting screen. onCreate reads the edit flag, the excluded ids and any pending UiUtils argument,
 * and registers for EventBus. onCreateView builds the device lists for each page and wires up the
 * tabs and buttons. A ViewPager shows one page of all scene-capable devices of the home, then one
 * page per room, and each page is backed by a DeviceLinearAdapter cached in adapters by page
 * index. All adapters share the fragment's selected list, so a device picked on one page shows as
 * picked on every page that lists it.
 */
package com.telvivio.android.ui.main.scene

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
import com.telvivio.android.databinding.FragmentSelectSceneDeviceBinding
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

class SelectSceneDevice : BaseFragment() {
    private val rooms = ArrayList<RoomBean>()
    private val roomDevices = ArrayList<List<DeviceBean>>()
    private val adapters = ArrayList<DeviceLinearAdapter>()
    /**
     * Holds device ids in the order they were picked. Select-all skips ids already present, and a
     * row tap removes the id when the row shows as picked.
     */
    val selected = ArrayList<String>()
    private val handler = Handler(Looper.getMainLooper())
    private var excludes: ArrayList<String> = ArrayList()

    /**
     * Holds whatever UiUtils.getArg returned at creation, or stays null. It is handed back through
     * UiUtils.passArg before moving on, so the next screen can read it.
     */
    private var condition: Any? = null
    /**
     * Index of the pager page now shown, which select-all uses to choose which list to mark. It
     * starts at 0, the page of all devices.
     */
    private var position = 0
    private var isEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey("isEdit")) {
            isEdit = requireArguments().getBoolean("isEdit")
        }
        // With no arguments or no such key, the empty list is kept and nothing is excluded.
        excludes = arguments?.getStringArrayList("excludes") ?: excludes
        val arg = UiUtils.getArg()
        if (arg != null) {
            condition = arg
        }
        // Paired with the unregister in onDestroy, so events arrive for the whole life of the
        // fragment, not just while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        // EventBus may call this on the posting thread, so the refresh of every cached adapter is
        // posted to the main looper, where RecyclerView adapters must be notified.
        handler.post {
            for (adapter in adapters) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSelectSceneDeviceBinding.inflate(inflater, container, false)
        // With no current home, the bare layout is returned with no pages and no listeners.
        val homeId = Globals.currentHome.value?.homeId ?: return binding.root
        val dm = TuyaHomeSdk.getDataInstance()
        val homeDevices = (dm.getHomeDeviceList(homeId) ?: emptyList())
            .filter { DeviceDefinition.supportSceneOperate(it) && !excludes.contains(it.devId) }
        CustomUtil.sortDevices(homeDevices)
        // Page 0 holds every device of the home, the following pages one room each
        rooms.clear()
        roomDevices.clear()
        adapters.clear()
        roomDevices.add(homeDevices)
        // Keeps the lists aligned: room i sits at rooms[i] and its devices at roomDevices[i + 1].
        // A null room list leaves only page 0.
        val rms = dm.getHomeRoomList(homeId)
        if (rms != null) {
            rooms.addAll(rms)
            for (room in rms) {
                val devices = (dm.getRoomDeviceList(room.roomId) ?: emptyList())
                    .filter { DeviceDefinition.supportSceneOperate(it) && !excludes.contains(it.devId) }
                CustomUtil.sortDevices(devices)
                roomDevices.add(devices)
            }
        }
        binding.pager.adapter = RoomAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Other pages may have changed the shared selection, so the page that just became
                // visible is redrawn.
                this@SelectSceneDevice.position = position
                if (adapters.size > position) {
                    adapters[position].notifyDataSetChanged()
                }
            }
        })
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }
        binding.tabLayout.setupWithViewPager(binding.pager)

        binding.tvAll.setOnClickListener {
            // Example: the page lists a and b and selected is [b], so selected becomes [b, a].
            // Only this page's adapter is refreshed; other pages catch up when they are selected.
            roomDevices[position].forEach { device ->
                if (!selected.contains(device.devId)) {
                    selected.add(device.devId)
                }
            }
            if (adapters.size > position) {
                adapters[position].notifyDataSetChanged()
            }
        }

        binding.tvSetStatus.setOnClickListener {
            if (selected.isEmpty()) {
                UiUtils.toast(R.string.m_select_atleast_one)
                return@setOnClickListener
            }
            // Re-publishes the condition so the status setting screen can fetch it from UiUtils.
            condition?.let { UiUtils.passArg(it) }
            val bl = Bundle()
            bl.putStringArrayList("selectedDevices", selected)
            bl.putBoolean("isEdit", isEdit)
            Navigation.findNavController(it)
                .navigate(R.id.action_selectSceneDevice_to_deviceStatusSetting, bl)
        }
        return binding.root
    }

    private inner class RoomAdapter : ViewPagerAdapter() {
        /**
         * Half the item gap on the left and right of each page's list.
         */
        val padding =
            resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        override fun getCount(): Int {
            // One page per room plus the leading page of all devices.
            return rooms.size + 1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = RecyclerView(container.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            view.setPadding(padding, 0, padding, 0)
            view.layoutManager = LinearLayoutManager(container.context)
            // Adapters are created lazily in page order and cached by index, so adapters[i] serves
            // roomDevices[i]; reaching a later page first also creates the adapters of the pages
            // before it.
            while (adapters.size <= position) {
                adapters.add(DeviceLinearAdapter(roomDevices[adapters.size]))
            }
            val adapter = adapters[position]
            view.adapter = adapter
            view.overScrollMode = View.OVER_SCROLL_NEVER
            val itemSpace = resources.getDimensionPixelSize(R.dimen.grid_item_space)
            // Each page instantiation makes a new RecyclerView, so the decoration is added once
            // per view.
            view.addItemDecoration(LinearItemDecoration(itemSpace))
            container.addView(view)
            return view
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) {
                UiUtils.getString(R.string.m_all)
            } else {
                // Shifted by one because page 0 has no room.
                rooms[position - 1].name
            }
        }

    }

    /**
     * Lists one page's devices and reads and writes the fragment's shared selected list, so a pick
     * made here is seen by every other page.
     */
    inner class DeviceLinearAdapter(val devices: List<DeviceBean>) :
        RecyclerView.Adapter<DeviceLinearHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceLinearHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_scene_select_device_linear, parent, false)
            return DeviceLinearHolder(view)
        }

        override fun getItemCount(): Int {
            return devices.size
        }

        override fun onBindViewHolder(holder: DeviceLinearHolder, position: Int) {
            val device = devices[position]
            holder.tvRoom.text =
                TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.devId)?.name ?: ""
            holder.tvName.text = device.name
            TuyaSdkUtils.loadIcon(device, holder.ivIcon)
            holder.ivSelected.isSelected = selected.contains(device.devId)
            // Tapping the icon switches the device itself through TuyaSdkUtils and leaves the
            // selection unchanged; tapping elsewhere on the row toggles the selection.
            holder.ivIcon.setOnClickListener {
                TuyaSdkUtils.toggleDevice(device.devId, null)
            }
            holder.itemView.setOnClickListener {
                // The state drawn at the last bind decides whether to remove or add.
                // notifyItemChanged then rebinds the row so the mark matches selected.
                if (holder.ivSelected.isSelected) {
                    selected.remove(device.devId)
                } else {
                    selected.add(device.devId)
                }
                notifyItemChanged(position)
            }
        }

    }

    /**
     * Looks up the row's four views once per inflated row, so binding only sets their content.
     */
    class DeviceLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvRoom = itemView.findViewById<TextView>(R.id.tvRoom)
        val ivSelected = itemView.findViewById<ImageView>(R.id.ivSelected)
    }

}
