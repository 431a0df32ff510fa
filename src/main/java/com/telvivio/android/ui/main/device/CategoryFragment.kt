/*
 * Shows the devices of one category as a tab pager, with an "all" page first and then one page per
 * room of the current home. The category ordinal and an optional room id come from the arguments.
 * The room list is loaded once into a field and reused when the view is rebuilt. Each page index
 * maps to a room by subtracting one, and page 0 uses Long.MIN_VALUE as its room id for the child
 * lists and for the rename and edit screens.
 */
package com.telvivio.android.ui.main.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.findNavController
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentCategoryBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.Category
import com.tuya.smart.home.sdk.bean.RoomBean

class CategoryFragment : BaseFragment() {

    /**
     * Kept when the arguments carry no "category"; otherwise the stored ordinal indexes
     * Category.values(), so it must be in range.
     */
    private var category = Category.OTHER
    /**
     * Filled only while empty, so a recreated view keeps the rooms loaded the first time; with no
     * current home it stays empty and only the "all" page shows.
     */
    private val rooms = ArrayList<RoomBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = Category.values()[arguments?.getInt("category") ?: category.ordinal]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var binding = FragmentCategoryBinding.inflate(inflater, container, false)

        if (rooms.isEmpty()) {
            Globals.currentHome.value?.let {
                rooms.addAll(TuyaSdkUtils.getHomeRoomList(it.homeId))
            }
        }
        binding.pager.adapter = RoomAdapter()
        binding.tabLayout.setupWithViewPager(binding.pager)

        //默认跳转到的房间
        val defaultRoom = rooms.indexOfFirst {
            it.roomId == arguments?.getLong("roomId")
        }
        // indexOfFirst gives -1 when no room matches, which falls outside rooms.indices; a match
        // is shifted one past the "all" page, e.g. ids [5, 9] with roomId 9 gives index 1 and page
        // 2.
        if (defaultRoom in rooms.indices) {
            binding.pager.currentItem = defaultRoom + 1
        } else {
            binding.pager.currentItem = 0
        }

        binding.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        binding.ivMore.setOnClickListener {
            // homeId falls back to 0L when no home is selected.
            it.findNavController().navigate(
                R.id.action_categoryFragment_to_roomManageFragment,
                bundleOf(
                    "homeId" to (Globals.currentHome.value?.homeId ?: 0L)
                )
            )
        }

        binding.tvTitle.setText(category.categoryName)

        binding.tvRename.setOnClickListener rename@{
            val index = binding.pager.currentItem
            // A room page whose device list is null or empty is refused with a toast; page 0
            // always proceeds.
            if (index > 0 && rooms[index - 1].deviceList.isNullOrEmpty()) {
                UiUtils.toast(R.string.current_room_no_category_device)
                return@rename
            }
            it.findNavController().navigate(
                R.id.action_categoryFragment_to_batchRename,
                bundleOf(
                    "category" to category.ordinal,
                    "roomId" to if (index == 0) Long.MIN_VALUE else rooms[index - 1].roomId
                )
            )
        }
        binding.tvEdit.setOnClickListener edit@{
            val index = binding.pager.currentItem
            if (index > 0 && rooms[index - 1].deviceList.isNullOrEmpty()) {
                UiUtils.toast(R.string.current_room_no_category_device)
                return@edit
            }
            it.findNavController().navigate(
                R.id.action_categoryFragment_to_editDevices,
                bundleOf(
                    "category" to category.ordinal,
                    "roomId" to if (index == 0) Long.MIN_VALUE else rooms[index - 1].roomId
                )
            )
        }

        return binding.root
    }

    private inner class RoomAdapter :
        FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment {
            // Position 0 lists the whole category under Long.MIN_VALUE; position p shows rooms[p -
            // 1].
            return CategoryDeviceList().apply {
                arguments = bundleOf(
                    "roomId" to if (position == 0)
                        Long.MIN_VALUE
                    else
                        rooms[position - 1].roomId,
                    "category" to category.ordinal
                )
            }
        }

        override fun getCount(): Int {
            // One extra page for the "all" tab, so zero rooms still yields one page.
            return rooms.size + 1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) UiUtils.getString(R.string.m_all)
            else rooms[position - 1].name

        }
    }

}
