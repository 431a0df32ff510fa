/*
 * Shows the current home's scenes in a tabbed pager with one "all" page followed by one page per
 * room, and lets the user switch between click scenes and automatic scenes. The fragment and its
 * inner adapter share the rooms list and the showClick flag. The list is filled from the SDK when
 * the view is built and replaced whenever Globals.currentHome changes. A tab switch is posted as
 * ShowClickSceneEvent. The add button stores the room of the visible page in Globals.roomId and
 * then navigates to scene type selection.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.Navigation
import androidx.viewpager.widget.PagerAdapter
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSceneBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.ui.ShowClickSceneEvent
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.home.sdk.bean.RoomBean
import org.greenrobot.eventbus.EventBus

class SceneFragment : BaseFragment() {
    /**
     * Room at index i backs pager page i + 1, because page 0 is the whole-house page.
     */
    private val rooms = ArrayList<RoomBean>()
    /**
     * True while the click tab is selected and false for the auto tab; the add button sends its
     * negation as isAuto.
     */
    private var showClick = true
    /**
     * Creation is deferred to the first access in onCreateView, when childFragmentManager can be
     * used.
     */
    private val adapter = lazy { RoomAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scenes are only loaded when the global list is still empty, so revisiting this screen
        // does not reload them.
        if (Globals.scenes.isEmpty()) {
            Globals.loadScenes(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSceneBinding.inflate(inflater, container, false)
        binding.tvClick.let {
            // Both tabs take their state from showClick, which lives on the fragment and so
            // survives view recreation.
            it.isSelected = showClick
            binding.tvAuto.let { tvAuto ->
                tvAuto.isSelected = !showClick
                it.setOnClickListener { tvClick ->
                    if (!tvClick.isSelected) {
                        tvClick.isSelected = true
                        tvAuto.isSelected = false
                        showClick = true
                        EventBus.getDefault().post(ShowClickSceneEvent(showClick))
                    }
                }
                tvAuto.setOnClickListener { tvAutoV ->
                    if (!tvAutoV.isSelected) {
                        tvAutoV.isSelected = true
                        it.isSelected = false
                        showClick = false
                        EventBus.getDefault().post(ShowClickSceneEvent(showClick))
                    }
                }
            }
        }

        // The list is cleared first so that building the view again does not add duplicate rooms.
        rooms.clear()
        Globals.currentHome.value?.homeId?.let {
            TuyaSdkUtils.getHomeRoomList(it)?.let { roomList ->
                rooms.addAll(roomList)
            }
        }
        // 添加场景的入口
        binding.ivAdd.let {
            // The pager position picks the room: page 0 gives Long.MIN_VALUE, and page 2 gives
            // rooms[1].roomId.
            it.setOnClickListener { addView ->
                // 获取当前选中的房间信息
                val id = binding.pager.let { viewPager ->
                    when (val pos = viewPager.currentItem) {
                        0 -> Long.MIN_VALUE // 代表全屋的房间id
                        else -> rooms[pos - 1].roomId
                    }
                }
                // Only isAuto goes in the navigation bundle; the room id is handed over through
                // Globals.roomId.
                Globals.roomId = id
                Navigation.findNavController(addView).navigate(R.id.action_homeFragment_to_selectSceneType, bundleOf("isAuto" to !showClick))
            }
        }
        binding.pager.let {
            it.adapter = adapter.value
        }
        // Tab titles come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // LiveData delivers the current home once the view is active, so this replaces the list
        // built above; a null home leaves only the "all" page.
        Globals.currentHome.observe(viewLifecycleOwner) {
            rooms.clear()
            if (null != it) {
                rooms.addAll(it.rooms)
            }
            binding.pager.let { viewPager ->
                viewPager.adapter?.notifyDataSetChanged()
            }
        }
        return binding.root
    }

    /**
     * Holds rooms.size + 1 pages; for example, 3 rooms give 4 pages, with page 0 for the whole
     * house.
     */
    private inner class RoomAdapter :
        FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            // Each page receives roomId and showClick as they are at creation, so a later tab
            // switch does not change its arguments.
            val fragment = SceneListFragment()
            fragment.arguments = bundleOf(
                "roomId" to when (position) {
                    0 -> Long.MIN_VALUE
                    else -> rooms[position - 1].roomId
                },
                "showClick" to showClick
            )
            return fragment
        }

        override fun getCount(): Int {
            return rooms.size + 1
        }

        /**
         * Keying pages by room id instead of position ties each cached child fragment to its room.
         */
        override fun getItemId(position: Int): Long {
            return if (position == 0) Long.MIN_VALUE else rooms[position - 1].roomId
        }

        /**
         * POSITION_NONE makes the ViewPager drop and rebuild every page whenever
         * notifyDataSetChanged is called.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) {
                UiUtils.getString(R.string.m_all)
            } else {
                rooms[position - 1].name
            }
        }
    }
}
