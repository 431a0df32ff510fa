/*
 * Lets the user pick one or more condition-free scenes, shown on pager pages. Page 0 holds every
 * such scene, and each later page holds the scenes whose cover icon yields that room's id, minus
 * any ids passed in "excludeScenes". The page lists and their RecyclerView adapters are built in
 * onCreateView and kept in parallel lists indexed by page. A single selected list backs every row,
 * so ticking a scene on one page shows on every page that holds it. The current page index drives
 * the select-all and clear-all buttons, and saving passes the selection onward before navigating
 * back.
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
import com.telvivio.android.databinding.FragmentSelectSceneSceneBinding
import com.telvivio.android.entity.SceneSceneCreateData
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

class SelectSceneScene : BaseFragment() {

    /**
     * Rooms in pager order: page n+1 shows rooms[n], so getCount and getPageTitle rely on this
     * matching roomScenes.
     */
    private val rooms: ArrayList<RoomBean> = ArrayList()
    /**
     * Scene list per page, with index 0 the unfiltered list; indices line up with adapters and
     * pager positions.
     */
    private val roomScenes: ArrayList<List<SceneBean>> = ArrayList()
    private val adapters = ArrayList<SceneLinearAdapter>()
    /**
     * Selection shared by all pages; select-all skips scenes already present, so a scene appears
     * once even when it sits on several pages.
     */
    val selected = ArrayList<SceneBean>()
    /**
     * Main-looper handler so event callbacks touch adapters only on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var arg: Any? = null
    /**
     * Index of the page on screen, updated by the page listener; starts at 0, the all-scenes page.
     */
    private var position: Int = 0
    private var excludes: List<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument left by the previous screen; it is forwarded as a condition on save.
        arg = UiUtils.getArg()
        // Keeps the empty default when no list was passed.
        excludes = arguments?.getStringArrayList("excludeScenes") ?: excludes
        // Registration spans the fragment's lifetime rather than its view's, matching the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebinds every page, since rows on any page may need redrawing after a status change.
     */
    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        handler.post {
            for (adapter in adapters) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectSceneSceneBinding.inflate(inflater, container, false)
        // Without a current home nothing is set up and the bare layout is returned.
        val homeId = Globals.currentHome.value?.homeId ?: return binding.root
        val mNoRoom = TuyaHomeSdk.getDataInstance()
        // Only scenes without conditions can be selected; page 0 lists all of them
        val scenes = Globals.scenes.filter { scene ->
            scene.conditions == null || scene.conditions.isEmpty()
        }.apply {
            CustomUtil.sortScenes(this)
        }
        // Clearing first keeps the three parallel lists in step when the view is recreated while
        // the fragment lives.
        roomScenes.clear()
        this.rooms.clear()
        adapters.clear()
        roomScenes.add(ArrayList(scenes))
        val rooms = mNoRoom.getHomeRoomList(homeId)
        if (rooms != null) {
            this.rooms.addAll(rooms)
            for (room in rooms) {
                val list = scenes.filter {
                    // The room id is the first value parsed from the cover icon; for example, a
                    // scene whose icon parses to room 12 lands only on room 12's page.
                    val id = CustomUtil.parseSceneIconUrl(it.coverIcon).first
                    id == room.roomId && !excludes.contains(it.id)
                }.apply {
                    CustomUtil.sortScenes(this)
                }
                roomScenes.add(list)
            }
        }
        // One adapter per page, in the same order as roomScenes.
        roomScenes.mapTo(adapters) { SceneLinearAdapter(it) }
        binding.pager.adapter = RoomAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@SelectSceneScene.position = position
                // Refreshes the newly shown page so selections made on another page appear.
                adapters.getOrNull(position)?.notifyDataSetChanged()
            }
        })
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.tvAll.setOnClickListener {
            // Adds each scene on the current page that is not already selected.
            roomScenes[position].forEach {
                if (!selected.contains(it)) {
                    selected.add(it)
                }
            }
            adapters.getOrNull(position)?.notifyDataSetChanged()
        }
        binding.tvAllNot.setOnClickListener {
            roomScenes[position].forEach {
                // Removes only this page's scenes; selections from other pages stay.
                selected.remove(it)
            }
            adapters.getOrNull(position)?.notifyDataSetChanged()
        }
        binding.tvSave.setOnClickListener {
            if (selected.isEmpty()) {
                UiUtils.toast(R.string.select_atleast_one_scene)
            } else {
                val data = SceneSceneCreateData()
                // The incoming argument travels with the chosen scenes in one object.
                arg?.let { data.conditions.add(it) }
                data.scenes.addAll(selected)
                UiUtils.passArg(data)
                val controller = Navigation.findNavController(it)
                // Returns to the sort screen if it is on the back stack, else to an existing edit
                // screen; a new edit screen opens only when neither is found.
                if (controller.popBackStack(R.id.sortAction, false)) {
                    return@setOnClickListener
                }
                if (!controller.popBackStack(R.id.editScene, false)) {
                    controller.navigate(R.id.action_selectSceneScene_to_editScene)
                }
            }
        }
        return binding.root
    }

    /**
     * Row adapter for one page; it reads and writes the fragment's shared selected list.
     */
    inner class SceneLinearAdapter(val scenes: List<SceneBean>) :
        RecyclerView.Adapter<GroupLinearHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupLinearHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_scene_select_device_linear, parent, false)
            return GroupLinearHolder(view)
        }

        override fun getItemCount(): Int {
            return scenes.size
        }

        override fun onBindViewHolder(holder: GroupLinearHolder, position: Int) {
            val scene = scenes[position]
            val roomId = CustomUtil.parseSceneIconUrl(scene.coverIcon).first
            // A failed room lookup leaves the room label empty instead of breaking the bind.
            val room = try {
                TuyaHomeSdk.getDataInstance().getRoomBean(roomId)
            } catch (e: Exception) {
                null
            }
            holder.tvRoom.text = room?.name
            holder.tvName.text = scene.name
            CustomUtil.loadSceneIcon(scene, holder.ivIcon)
            // Selection state is drawn from the shared list on each bind, not stored in the
            // holder.
            holder.ivSelected.isSelected = selected.contains(scene)
            holder.itemView.setOnClickListener {
                // Toggles by the currently drawn state, then rebinds the row so its icon follows
                // the list.
                if (holder.ivSelected.isSelected) {
                    selected.remove(scene)
                } else {
                    selected.add(scene)
                }
                notifyItemChanged(position)
            }
        }
    }

    private inner class RoomAdapter : ViewPagerAdapter() {

        /**
         * Horizontal padding for each page's list, read once when the pager adapter is created.
         */
        val padding = resources.getDimensionPixelSize(R.dimen.grid_item_space_half)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = RecyclerView(container.context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setPadding(padding, 0, padding, 0)
                layoutManager = LinearLayoutManager(container.context)
                // One adapter per page is created with the page lists and reused when the pager
                // rebuilds a page, so rows keep the shared selection, whatever order pages are
                // instantiated in.
                adapter = adapters.getOrElse(position) {
                    val adapter = SceneLinearAdapter(roomScenes[position])
                    adapters.add(adapter)
                    adapter
                }
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                addItemDecoration(LinearItemDecoration(this@SelectSceneScene.resources.getDimensionPixelSize(R.dimen.grid_item_space)))
            }
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            // One page per room plus the leading all-scenes page.
            return rooms.size + 1
        }

        override fun getPageTitle(position: Int): String {
            // Position 0 is titled as the all page, so room titles are offset by one.
            return if (position == 0) UiUtils.getString(R.string.m_all) else rooms[position - 1].name
        }
    }

    class GroupLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvRoom = itemView.findViewById<TextView>(R.id.tvRoom)
        val ivSelected = itemView.findViewById<ImageView>(R.id.ivSelected)
    }
}
