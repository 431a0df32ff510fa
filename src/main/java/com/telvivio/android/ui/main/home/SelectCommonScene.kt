/*
 * A screen for choosing which scenes count as common, with an "all" page followed by one page per
 * room of the current home. onCreateView loads the scenes that have no conditions into roomScenes:
 * index 0 holds all of them and index i+1 holds the scenes for rooms[i]. RoomAdapter builds one
 * RecyclerView per page, and that page's SceneLinearAdapter is cached in adapters at the same
 * index. Every page reads and changes the shared selected list, which is written back to Globals
 * only by the save button.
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
import com.telvivio.android.databinding.FragmentSelectCommonSceneBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectCommonScene : BaseFragment() {

    private val rooms = ArrayList<RoomBean>()
    private val roomScenes = ArrayList<List<SceneBean>>()
    private val adapters = ArrayList<SceneLinearAdapter>()
    /**
     * Working copy of the saved common scene ids. Edits stay here until tvSave passes them to
     * Globals.setCommonSceneIds, so leaving through ivBack drops them.
     */
    val selected = ArrayList<String>(Globals.commonSceneIds)

    /**
     * Index of the page on screen, kept current by onPageSelected so that tvAll and tvAllNot act
     * on roomScenes[position].
     */
    private var position: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    private var excludes: List<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the empty default when there are no arguments or no "excludes" entry.
        excludes = arguments?.getStringArrayList("excludes") ?: excludes
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is torn down and only cached adapters are refreshed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        // EventBus's default @Subscribe delivers on the posting thread, so the refresh is posted
        // to the main looper before any adapter is touched.
        handler.post { for (adapter in adapters) adapter.notifyDataSetChanged() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSelectCommonSceneBinding.inflate(inflater, container, false)

        // With no current home, the bare layout is returned with no pager adapter and no click
        // listeners.
        val homeBean = Globals.currentHome.value
        if (homeBean != null) {
            val homeId = homeBean.homeId
            val mgr = TuyaHomeSdk.getDataInstance()
            // Page 0 lists every scene without conditions; the following pages list them per room
            val allScenes = Globals.scenes.filter { it.conditions.isNullOrEmpty() }
            // A copy is stored so page 0 keeps its own list object.
            roomScenes.add(ArrayList(allScenes))
            val homeRoomList = mgr.getHomeRoomList(homeId)
            if (homeRoomList != null) {
                rooms.addAll(homeRoomList)
                for (room in homeRoomList) {
                    // A room page keeps the scenes whose cover icon URL parses to that room's id.
                    // For example, with two rooms roomScenes holds three lists, which matches
                    // RoomAdapter.getCount of 3.
                    roomScenes.add(allScenes.filter {
                        CustomUtil.parseSceneIconUrl(it.coverIcon).first == room.roomId
                    })
                }
            }

            binding.pager.adapter = RoomAdapter()
            binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    this@SelectCommonScene.position = position
                    // Checks the size first because a page can be selected before instantiateItem
                    // has created its adapter.
                    if (adapters.size > position) adapters[position].notifyDataSetChanged()
                }
            })
            binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }
            binding.tabLayout.setupWithViewPager(binding.pager)
            binding.tvAll.setOnClickListener {
                val scenes = roomScenes[position]
                for (bean in scenes) {
                    // The contains check keeps ids unique when some of this page's scenes are
                    // already selected.
                    if (selected.contains(bean.id).not()) {
                        selected.add(bean.id)
                    }
                }
                if (adapters.size > position) adapters[position].notifyDataSetChanged()
            }
            binding.tvAllNot.setOnClickListener {
                val scenes = roomScenes[position]
                for (bean in scenes) {
                    selected.remove(bean.id)
                }
                if (adapters.size > position) adapters[position].notifyDataSetChanged()
            }
            binding.tvSave.setOnClickListener {
                Globals.setCommonSceneIds(selected)
                Navigation.findNavController(it).navigateUp()
            }
            return binding.root
        }
        return binding.root
    }

    private inner class RoomAdapter : ViewPagerAdapter() {
        /**
         * Resolved once, when the pager adapter is created.
         */
        val padding = resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        /**
         * The extra page is the "all" list at index 0.
         */
        override fun getCount(): Int = rooms.size + 1

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            // Each page's adapter is cached by page index and reused when the pager rebuilds that
            // page. Indexing checks the size first because adapters exist only up to the highest
            // page index built so far; missing ones are created in index order.
            val adapter = if (adapters.size > position) adapters[position]
            else {
                while (adapters.size <= position) {
                    // Adapters are filled in index order so that adapters[i] always wraps
                    // roomScenes[i]. For example, if adapters has size 1 and page 3 is requested,
                    // the loop creates adapters for pages 1, 2 and 3.
                    val scenes = roomScenes[adapters.size]
                    adapters.add(SceneLinearAdapter(scenes))
                }
                adapters[position]
            }
            recyclerView.adapter = adapter
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            recyclerView.addItemDecoration(
                    LinearItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space)))
            // The pager expects the page view to be added to the container and returned as the
            // page key.
            container.addView(recyclerView)
            return recyclerView
        }

        override fun getPageTitle(position: Int): String {
            // Page titles are offset by one against rooms because page 0 is the "all" list.
            return if (position == 0) UiUtils.getString(R.string.m_all)
            else rooms[position - 1].name
        }
    }

    internal inner class SceneLinearAdapter(val scenes: List<SceneBean>)
        : RecyclerView.Adapter<GroupLinearHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupLinearHolder {
            return GroupLinearHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scene_select_device_linear, parent, false))
        }

        override fun getItemCount(): Int {
            return scenes.size
        }

        override fun onBindViewHolder(holder: GroupLinearHolder, position: Int) {
            val bean = scenes[position]

            val parseSceneIconUrl = CustomUtil.parseSceneIconUrl(bean.coverIcon)
            // The room label uses the room id parsed from the cover icon. The !! throws when no id
            // is parsed, and the catch turns that, or any SDK failure, into null text, which
            // leaves the label blank.
            holder.tvRoom.text = try {
                TuyaHomeSdk.getDataInstance()
                    .getRoomBean(parseSceneIconUrl.first!!)?.name
            } catch (_: Exception) {
                null
            }
            holder.tvName.text = bean.name
            CustomUtil.loadSceneIcon(bean, holder.ivIcon)
            // The selection state comes from the shared selected list, so a tick survives
            // rebinding, page changes and the tvAll or tvAllNot buttons.
            holder.ivSelected.isSelected = selected.contains(bean.id)
            holder.itemView.setOnClickListener {
                // The toggle follows the icon's current state. notifyItemChanged then rebinds the
                // row so the icon reflects the updated list.
                if (holder.ivSelected.isSelected) {
                    selected.remove(bean.id)
                } else {
                    selected.add(bean.id)
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Looks up the four child views of item_scene_select_device_linear once per holder, so binding
     * does not search the view tree again.
     */
    class GroupLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }
}
