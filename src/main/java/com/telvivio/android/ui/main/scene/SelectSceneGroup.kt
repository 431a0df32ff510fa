/*
 * Lets the user pick Tuya groups of the current home, on one tab listing all of the home's groups
 * plus one tab per room, and passes the chosen ids on to the next screen. onCreateView reads the
 * groups from the SDK data instance, drops excluded ids, sorts each list and builds a ViewPager
 * whose pages each hold a RecyclerView backed by a GroupLinearAdapter. All adapters share the
 * fragment's `selected` list, so a group picked on one tab shows as picked on every tab that lists
 * it. The select-all and select-none buttons act only on the page tracked by `position`. Save
 * needs at least one selection, hands the stored condition back through UiUtils.passArg and
 * navigates with the ids under "selectedGroups".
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
import com.telvivio.android.databinding.FragmentSelectSceneGroupBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.sdk.bean.GroupBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectSceneGroup : BaseFragment() {

    /**
     * Index of the shown page into roomGroups, where 0 is the all-groups page; it changes only in
     * onPageSelected.
     */
    private var position: Int = 0
    /**
     * Room i is shown on page i + 1.
     */
    private val rooms: ArrayList<RoomBean> = ArrayList()
    /**
     * Index 0 holds the home's groups and index i + 1 the groups of rooms[i], so its size matches
     * getCount.
     */
    private val roomGroups: ArrayList<List<GroupBean>> = ArrayList()
    /**
     * Filled lazily by instantiateItem, so entry i exists only once page i or a later page has
     * been built. Every use is guarded by a size check.
     */
    private val adapters: ArrayList<GroupLinearAdapter> = ArrayList()
    /**
     * Taken from UiUtils.getArg in onCreate, never read here, and handed back unchanged on save.
     */
    private var condition: Any? = null
    /**
     * Shared by every page's adapter; tvAll adds an id only when it is missing, so ids stay
     * unique.
     */
    internal val selected: ArrayList<Long> = ArrayList()
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Group ids hidden from every page; stays empty when the "excludes" argument is absent.
     */
    private var excludes: List<Long> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        excludes = arguments?.getLongArray("excludes")?.toMutableList() ?: excludes
        UiUtils.getArg()?.let { condition = it }
        // Registration spans onCreate to onDestroy, so events also arrive while the view is
        // destroyed; they then only refresh adapters kept in the list.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        // @Subscribe without a thread mode runs on the posting thread, so the refresh is moved to
        // the main looper before touching the adapters.
        handler.post {
            adapters.forEach { it.notifyDataSetChanged() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectSceneGroupBinding.inflate(
            inflater,
            container, false
        )

        val homeBean = Globals.currentHome.value
        // With no current home, the bare layout is returned with no pager adapter and no click
        // listeners.
        if (homeBean != null) {
            val homeId = homeBean.homeId
            val dataInstance = TuyaHomeSdk.getDataInstance()
            // Fields outlive the view, so a recreated view would otherwise append duplicate pages;
            // `selected` is kept across recreation on purpose of these clears not touching it.
            rooms.clear()
            roomGroups.clear()
            adapters.clear()
            // A null group list is treated as empty.
            val gs = ArrayList((dataInstance.getHomeGroupList(homeId) ?: ArrayList()).filter { g -> g.id !in excludes })
            CustomUtil.sortGroups(gs)
            roomGroups.add(gs)
            val homeRoomList = dataInstance.getHomeRoomList(homeId)
            if (null != homeRoomList) {
                rooms.addAll(homeRoomList)
                homeRoomList.forEach {
                    val groups = ArrayList((dataInstance.getRoomGroupList(it.roomId) ?: ArrayList()).filter { g -> g.id !in excludes })
                    CustomUtil.sortGroups(groups)
                    roomGroups.add(groups)
                }
            }
            binding.pager.run {
                adapter = RoomAdapter()
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        this@SelectSceneGroup.position = position
                        // The adapter for this page may not have been built yet.
                        if (adapters.size > position) {
                            // Rebinds the page so selections made on other tabs show here.
                            adapters[position].notifyDataSetChanged()
                        }
                    }
                })
            }
            binding.ivBack.setOnClickListener {
                Navigation.findNavController(it).navigateUp()
            }
            binding.tabLayout.setupWithViewPager(binding.pager)
            binding.tvAll.setOnClickListener {
                // Example: the page holds groups 5 and 7 and selected is [7]; it becomes [7, 5].
                roomGroups[position].forEach { g ->
                    if (!selected.contains(g.id))
                        selected.add(g.id)
                }
                if (adapters.size > position)
                    adapters[position].notifyDataSetChanged()
            }
            binding.tvAllNot.setOnClickListener {
                // Ids of other pages stay selected.
                roomGroups[position].forEach { g ->
                    selected.remove(g.id)
                }
                if (adapters.size > position)
                    adapters[position].notifyDataSetChanged()
            }
            binding.tvSave.setOnClickListener {
                // Saving with nothing selected only shows a toast and stays on this screen.
                if (selected.isEmpty())
                    UiUtils.toast(R.string.m_select_atleast_one_group)
                else {
                    if (null != condition)
                        UiUtils.passArg(condition)
                    val bundle = Bundle()
                    bundle.putLongArray("selectedGroups", selected.toLongArray())
                    Navigation.findNavController(it)
                        .navigate(R.id.action_selectSceneGroup_to_deviceStatusSetting, bundle)
                }
            }
        }
        return binding.root
    }

    private inner class RoomAdapter : ViewPagerAdapter() {
        /**
         * Read once when the pager adapter is created and used as left and right padding of every
         * page.
         */
        val padding = resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        // The first page holds all groups of the home, followed by one page per room
        override fun getCount(): Int = rooms.size + 1

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return RecyclerView(container.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setPadding(padding, 0, padding, 0)
                layoutManager = LinearLayoutManager(container.context)
                // Existing adapters are reused when a page is recreated, so its list is not
                // rebuilt. A new adapter is appended at this position after any missing earlier
                // entries are filled, so pages may be created in any order.
                adapter =
                    if (adapters.size > position)
                        adapters[position]
                    else roomGroups[position].let {
                        // Example: if page 2 is built first with no adapters yet, adapters for
                        // pages 0 and 1 are added, then the new one takes index 2.
                        while (adapters.size < position)
                            adapters.add(GroupLinearAdapter(roomGroups[adapters.size]))
                        GroupLinearAdapter(it).apply {
                            adapters.add(this)
                        }
                    }
                overScrollMode = View.OVER_SCROLL_NEVER
                val space = resources.getDimensionPixelSize(R.dimen.grid_item_space)
                addItemDecoration(LinearItemDecoration(space))
                // The page view must be added to the container here before it is returned as the
                // page key.
                container.addView(this)
            }
        }

        override fun getPageTitle(position: Int): String {
            // Page 0 is the all-groups tab, so room pages are shifted by one.
            return if (position == 0) UiUtils.getString(R.string.m_all) else rooms[position - 1].name
        }
    }

    /**
     * Binds one page's fixed group list; the checked state comes from the fragment's shared
     * `selected` list.
     */
    internal inner class GroupLinearAdapter(val groups: List<GroupBean>) :
        RecyclerView.Adapter<GroupLinearHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupLinearHolder {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_scene_select_device_linear, parent, false)
                .run {
                    GroupLinearHolder(this)
                }
        }

        override fun getItemCount(): Int = groups.size

        override fun onBindViewHolder(holder: GroupLinearHolder, position: Int) {
            val bean = groups[position]
            holder.tvRoom.apply {
                text =
                    TuyaHomeSdk.getDataInstance().getGroupRoomBean(bean.id)?.name ?: ""
            }
            holder.tvName.text = bean.name
            TuyaSdkUtils.loadGroupIcon(bean, holder.ivIcon)
            // Set from `selected` on every bind, so a full refresh picks up changes made on other
            // pages.
            holder.ivSelected.isSelected = selected.contains(bean.id)
            holder.itemView.setOnClickListener {
                // The toggle follows the icon's current state, which matches `selected` as of the
                // last bind.
                if (holder.ivSelected.isSelected) {
                    selected.remove(bean.id)
                } else {
                    selected.add(bean.id)
                }
                // Uses the position captured at bind time; rebinding redraws the checked state
                // from `selected`.
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    internal class GroupLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }
}
