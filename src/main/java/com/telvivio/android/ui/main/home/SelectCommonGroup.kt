/*
 * Lets the user choose common groups across a paged view. Page 0 lists every group of the current
 * home, and each later page lists one room's groups. All page adapters read and change one shared
 * `selected` list, which starts as a copy of `Globals.commonGroupIds`. Row taps toggle a single
 * group, while the all and none buttons act on the current page's groups. Save writes the list
 * back and navigates up. Bluetooth mesh status events make every built adapter rebind on the main
 * thread.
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
import com.telvivio.android.databinding.FragmentSelectCommonGroupBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.bean.GroupBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 选择常用群组
 */
class SelectCommonGroup : BaseFragment() {

    /**
     * Index of the page now shown, kept current by the page change listener; the all and none
     * buttons use it to pick their entry in roomGroups.
     */
    private var position: Int = 0
    private val rooms = ArrayList<RoomBean>()
    /**
     * Index 0 holds the whole home's groups and index i + 1 holds the groups of rooms[i], so its
     * size is rooms.size + 1, matching the pager's page count.
     */
    private val roomGroups = ArrayList<List<GroupBean>>()
    private val adapters = ArrayList<GroupLinearAdapter>()
    /**
     * A working copy of the saved ids; edits reach Globals only when save is tapped, so leaving by
     * back discards them.
     */
    private val selected = ArrayList<Long>(Globals.commonGroupIds)
    /**
     * Bound to the main looper so UI refreshes requested from event callbacks run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments carry no "excludes" long array, the empty default is kept.
        excludes = arguments?.getLongArray("excludes")?.toMutableList() ?: excludes

        // Registered for the fragment's whole life rather than its view's, matching the adapters
        // list, which also outlives the view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        // EventBus may call this on the posting thread, so adapter notifications are posted to the
        // main thread.
        handler.post {
            for (adapter in adapters) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectCommonGroupBinding.inflate(inflater, container, false)
        // Without a current home, the bare layout is returned with no pager adapter and no click
        // listeners.
        val home = Globals.currentHome.value?.homeId ?: return binding.root
        val sdk = TuyaHomeSdk.getDataInstance()

        // Added before any room so the whole-home list sits at index 0; a null result becomes an
        // empty page rather than a missing one.
        roomGroups.add(sdk.getHomeGroupList(home) ?: ArrayList())
        val roomsSrc = sdk.getHomeRoomList(home)
        if (roomsSrc != null) {
            rooms.addAll(roomsSrc)
            for (room in roomsSrc) {
                roomGroups.add(sdk.getRoomGroupList(room.roomId) ?: ArrayList())
            }
        }
        binding.pager.adapter = RoomAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@SelectCommonGroup.position = position
                // Size guard: a page can be selected before instantiateItem has built its adapter.
                if (adapters.size > position) {
                    adapters[position].notifyDataSetChanged()
                }
            }
        })

        binding.ivBack.setOnClickListener { btn ->
            Navigation.findNavController(btn).navigateUp()
        }
        // Tab labels come from RoomAdapter.getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.tvAll.setOnClickListener {
            // Adds only ids not yet present, so pressing twice creates no duplicates.
            for (group in roomGroups[position]) {
                if (!selected.contains(group.id)) {
                    selected.add(group.id)
                }
            }
            if (adapters.size > position) {
                adapters[position].notifyDataSetChanged()
            }
        }
        binding.tvAllNot.setOnClickListener {
            for (group in roomGroups[position]) {
                selected.remove(group.id)
            }
            if (adapters.size > position) {
                adapters[position].notifyDataSetChanged()
            }
        }
        binding.tvSave.setOnClickListener { btn ->
            Globals.setCommonGroupIds(selected)
            Navigation.findNavController(btn).navigateUp()
        }

        return binding.root
    }

    private var excludes: List<Long> = ArrayList()

    private inner class RoomAdapter : ViewPagerAdapter() {
        val padding =
            resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        override fun getCount(): Int {
            // One extra page in front for the whole-home list.
            return rooms.size + 1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            // An existing adapter is reused, so a rebuilt page shows the current selection without
            // a new adapter.
            if (adapters.size > position) {
                recyclerView.adapter = adapters[position]
            } else {
                // Adapters are created lazily and appended in index order, filling in any earlier
                // pages not built yet, so the adapter list stays aligned with roomGroups.
                while (adapters.size <= position) {
                    // Example: if page 2 is built first while adapters is empty, adapters for
                    // pages 0, 1 and 2 are created in that order.
                    val roomGroup = roomGroups[adapters.size]
                    val adapter = GroupLinearAdapter(
                        roomGroup
                    )
                    adapters.add(adapter)
                }
                recyclerView.adapter = adapters[position]
            }
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // Each call builds a fresh RecyclerView, so the decoration is added once per view.
            recyclerView.addItemDecoration(
                LinearItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.grid_item_space)
                )
            )

            container.addView(recyclerView)
            return recyclerView
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) {
                UiUtils.getString(R.string.m_all)
            } else {
                // Shifted by one because page 0 is the whole-home page.
                rooms[position - 1].name
            }
        }
    }

    inner class GroupLinearAdapter(val groups: List<GroupBean>) :
        RecyclerView.Adapter<GroupLinearHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupLinearHolder {
            return GroupLinearHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scene_select_device_linear, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return groups.size
        }

        override fun onBindViewHolder(holder: GroupLinearHolder, position: Int) {
            val group = groups[position]

            // Shows the group's room name, or blank when the SDK finds no room for it.
            holder.tvRoom.text =
                TuyaHomeSdk.getDataInstance().getGroupRoomBean(group.id)?.name ?: ""
            holder.tvName.text = group.name
            TuyaSdkUtils.loadGroupIcon(group, holder.ivIcon)
            // The indicator is read from the shared list, so the same group shows one state on
            // both the whole-home page and its room's page once each page rebinds.
            holder.ivSelected.isSelected = selected.contains(group.id)

            holder.itemView.setOnClickListener {
                if (holder.ivSelected.isSelected) {
                    selected.remove(group.id)
                } else {
                    selected.add(group.id)
                }
                // Rebinding the row reruns onBindViewHolder, which refreshes the indicator from
                // selected.
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Looks up the row's views once so binding does not repeat findViewById.
     */
    class GroupLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }
}
