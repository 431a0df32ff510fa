/*
 * Shows the current home's devices as a tabbed pager with one "all" page first and then one page
 * per room, plus a device/group switch, an add button and a "more" menu. The `rooms` list is
 * shared by the pager adapter, the add button and the home observer, and it is always offset by
 * one from the pager position because of the leading "all" page. The switch stores its choice in
 * `showDevice`, broadcasts it through `EventBus`, and hands it to newly created pages as an
 * argument. When the observed home changes, `rooms` is replaced and each page fragment that
 * already exists is given its new room id directly. The category adapters show how many of the
 * home's devices fall into each `Category`.
 */
package com.telvivio.android.ui.main.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDeviceBinding
import com.telvivio.android.databinding.ItemCategoryGridBinding
import com.telvivio.android.databinding.ItemCategoryLinearBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.event.ui.ShowDeviceEvent
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.popmenu.ActionItem
import com.telvivio.android.widget.popmenu.PopMenu
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import org.greenrobot.eventbus.EventBus

class DeviceFragment : BaseFragment() {
    private val rooms: ArrayList<RoomBean> = ArrayList()

    private var grid = true

    /**
     * Created lazily on first access, which happens in `onCreateView` once `childFragmentManager`
     * is available; the same instance is reused if the view is recreated.
     */
    private val adapter: Lazy<RoomAdapter> = lazy { RoomAdapter() }

    /**
     * This is a fragment field rather than view state, so it survives view recreation and restores
     * the switch selection. It is also passed to every newly created page.
     */
    private var showDevice = true

    /**
     * The order of this array fixes each category's position in both category adapters.
     */
    private val categories: Array<Category> = Category.values()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.v("FragmentLife", this::class.java.simpleName + " onCreateView")
        val binding = FragmentDeviceBinding.inflate(inflater, container, false)

        binding.tvDevice.isSelected = showDevice
        binding.tvGroup.isSelected = !showDevice
        binding.tvDevice.setOnClickListener {
            it.isSelected = true
            binding.tvGroup.isSelected = false
            showDevice = true
            // Existing pages learn of the switch only through this event, because their
            // `showDevice` argument is read only when they are created.
            EventBus.getDefault().post(ShowDeviceEvent(true))
        }
        binding.tvGroup.setOnClickListener {
            it.isSelected = true
            binding.tvDevice.isSelected = false
            showDevice = false
            EventBus.getDefault().post(ShowDeviceEvent(false))
        }

        // Filled from the SDK before the adapter is attached, so the first `getCount` and the tab
        // titles already include the rooms; the home observer replaces this list later.
        rooms.clear()
        Globals.currentHome.value?.homeId?.let {
            rooms.addAll(TuyaSdkUtils.getHomeRoomList(it))
        }

        binding.ivAdd.setOnClickListener {
            val position = binding.pager.currentItem
            // Page 0 is the "all" page; the others map to rooms[position - 1]
            Globals.roomId = if (position == 0) Long.MIN_VALUE else rooms[position - 1].roomId
            // The add screen reads the room from `Globals.roomId`; `Long.MIN_VALUE` stands for the
            // "all" page rather than a real room.
            if (showDevice) {
                Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_add_device_nav)
            } else {
                Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_selectGroupType)
            }
        }
        binding.ivMore.setOnClickListener { view ->
            val actionItemList: MutableList<ActionItem> = ArrayList()
            // Item 0 shows a checked or unchecked circle depending on the current
            // `Globals.categoryMode`, so the menu shows the mode it will toggle away from.
            actionItemList.add(
                ActionItem(
                    0,
                    UiUtils.getString(R.string.device_category),
                    if (Globals.categoryMode) R.drawable.circle_checked else R.drawable.circle
                )
            )
            val textColor = UiUtils.getString(R.string.room_manage)
            actionItemList.add(ActionItem(1, textColor))
            val popMenu: PopMenu = PopMenu.Builder(view.context)
                .setShowImage(true)
                .setCancelable(true)
                .setCornerRadius(10f)
                .build()
            popMenu.addData(actionItemList)
            // Position 0 flips the category mode; every other position, here only item 1, opens
            // room management for the current home, or for home id 0 when no home is set.
            popMenu.setOnItemClickListener(PopMenu.OnItemClickListener { item, position ->
                if (position == 0) {
                    Globals.setDeviceCategoryMode(!Globals.categoryMode)
                } else {
                    Navigation.findNavController(view).navigate(
                        R.id.action_homeFragment_to_roomManageFragment,
                        bundleOf("homeId" to (Globals.currentHome.value?.homeId ?: 0L))
                    )
                }
            })
            popMenu.show(view)
        }
        binding.pager.adapter = adapter.value
        binding.pager.adapter?.notifyDataSetChanged()
        // Tabs are built from `getPageTitle`, so each tab label follows the same offset-by-one
        // mapping onto `rooms`.
        binding.tabLayout.setupWithViewPager(binding.pager)

        // Bound to `viewLifecycleOwner`, so the observer is removed with the view and does not
        // touch a destroyed binding.
        Globals.currentHome.observe(viewLifecycleOwner, Observer {
            rooms.clear()
            if (it != null) {
                rooms.addAll(it.rooms)
            }
            binding.pager.adapter?.notifyDataSetChanged()

            // Update the room id of every page fragment that already exists
            for (i in 0..rooms.size) {
                // `FragmentPagerAdapter.getItemId` returns the position by default, so this
                // rebuilds the tag that the adapter gave the page. Pages not yet created are not
                // found and are skipped.
                val fragmentTag = makeFragmentName(binding.pager.id, adapter.value.getItemId(i))
                val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
                if (fragment is DeviceListFragment) {
                    if (i == 0) {
                        fragment.setRoomId(Long.MIN_VALUE)
                    } else {
                        fragment.setRoomId(rooms[i - 1].roomId)
                    }
                }
            }

        })

        return binding.root
    }

    /**
     * Lists one row per category with its device count; tapping any row opens the category screen.
     */
    private inner class CategoryLinearAdapter : RecyclerView.Adapter<CategoryLinearHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryLinearHolder {
            val binding = ItemCategoryLinearBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CategoryLinearHolder(
                binding.root
            )
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            holder: CategoryLinearHolder,
            position: Int
        ) {
            // The non-null assertion relies on the item view having been inflated through a
            // binding in `onCreateViewHolder`.
            val binding = DataBindingUtil.getBinding<ItemCategoryLinearBinding>(holder.itemView)!!
            binding.category = categories[position]
            binding.count = categoryCount(categories[position])
            holder.itemView.setOnClickListener {
                Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_categoryFragment)
            }
            // Applies the new values immediately, so a recycled row does not show the previous
            // category for a frame.
            binding.executePendingBindings()
        }
    }

    private class CategoryLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Grid form of the same per-category counts, without a click handler.
     */
    private inner class CategoryGridAdapter : RecyclerView.Adapter<CategoryGridHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryGridHolder {
            val binding = ItemCategoryGridBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CategoryGridHolder(
                binding.root
            )
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun onBindViewHolder(
            holder: CategoryGridHolder,
            position: Int
        ) {
            val binding = DataBindingUtil.getBinding<ItemCategoryGridBinding>(holder.itemView)!!
            binding.category = categories[position]
            binding.count = categoryCount(categories[position])
            binding.executePendingBindings()
        }
    }

    private class CategoryGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class RoomAdapter : FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            val fragment = DeviceListFragment()
            // Position 0 is the "all" page and gets `Long.MIN_VALUE`; position 3, for example,
            // gets `rooms[2]`.
            val roomId = if (position == 0) Long.MIN_VALUE else rooms[position - 1].roomId
            // These arguments are read once, at creation; later room changes arrive through
            // `setRoomId`, and device/group changes through `ShowDeviceEvent`.
            fragment.arguments = bundleOf("roomId" to roomId, "showDevice" to showDevice)
            return fragment
        }

        override fun getCount(): Int {
            // One extra page for "all", so a home with no rooms still has one page.
            return rooms.size + 1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) UiUtils.getString(R.string.m_all) else rooms[position - 1].name
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Counts the current home's devices whose category, as resolved by `DeviceDefinition`, equals
     * `category`. It queries the SDK on every bind and gives 0 when there is no home or the device
     * list is null.
     */
    private fun categoryCount(category: Category): Int = Globals.currentHome.value?.let { home ->
        TuyaHomeSdk.getDataInstance().getHomeDeviceList(home.homeId)?.count { DeviceDefinition.getDeviceCategory(it) == category }
    } ?: 0

    // Same tag format FragmentPagerAdapter uses for its fragments
    private fun makeFragmentName(viewId: Int, id: Long): String {
        // For example, pager id `P` and item id 2 give `"android:switcher:P:2"`.
        return "android:switcher:$viewId:$id"
    }
}
