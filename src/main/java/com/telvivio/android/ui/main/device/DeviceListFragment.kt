/*
 * Lists the current home's or room's devices or groups in one RecyclerView, as a per-device grid
 * or as one cell per Category. Lifecycle callbacks, the currentHome observer and EventBus events
 * all lead to refresh(), which may debounce into doRefresh(). doRefresh() loads and buckets the
 * lists on TaskUtil's handler, then applies them on the main handler, dropping results from older
 * runs. The adapters read the shared devices, groups and categoryDevices fields. setupAdapter()
 * picks the layout manager, adapter and decoration from showDevice, grid and category, and must
 * run again after any of those change.
 */
package com.telvivio.android.ui.main.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDeviceListBinding
import com.telvivio.android.databinding.ItemCategoryGridBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.event.BTSwitchEvent
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.global.event.DeviceInfoUpdateEvent
import com.telvivio.android.global.event.RoomDataUpdateEvent
import com.telvivio.android.global.event.ui.CategoryModeEvent
import com.telvivio.android.global.event.ui.ShowDeviceEvent
import com.telvivio.android.ui.adapter.DeviceGridAdapter
import com.telvivio.android.ui.adapter.GroupGridAdapter
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.TaskUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.realProductId
import com.telvivio.android.widget.GridItemDecoration
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DeviceListFragment : BaseFragment() {
    private var binding: FragmentDeviceListBinding? = null
    /**
     * Long.MIN_VALUE is the sentinel for the whole home; any other value limits both queries in
     * doRefresh() to that room.
     */
    private var roomId = Long.MIN_VALUE // 当前房间ID
    private var grid = true // 网格样式/列表样式
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Applied as left and right padding of the list in onCreateView.
     */
    val padding = UiUtils.getDimensionPixelSize(R.dimen.grid_item_space_half)
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * The same list instance is handed to DeviceGridAdapter, so doRefresh() clears and refills it
     * instead of reassigning it.
     */
    val devices = mutableListOf<String>()
    val groups = mutableListOf<Long>()
    /**
     * When true in device grid mode, CategoryGridAdapter replaces the per-device grid; it is
     * re-read from Globals on CategoryModeEvent.
     */
    var category = Globals.categoryMode
    private val categories = Category.values()
    /**
     * Keyed only by categories that have at least one device; CategoryGridAdapter treats a missing
     * key as zero devices.
     */
    val categoryDevices = hashMapOf<Category, ArrayList<String>>()
    val categoryGroups = hashMapOf<Category, ArrayList<Long>>()
    /**
     * Bumped by every doRefresh(); the main-thread step applies results only if its captured value
     * still matches. For example, if runs 1 and 2 overlap, run 1's results are skipped because
     * refreshCounter is already 2.
     */
    private var refreshCounter = 0L
    /**
     * Zero makes the gap in refresh() far above 1000 ms, so refresh runs at once.
     */
    private var lastOnOff = 0L
    /**
     * True lists devices, false lists groups; if set before onCreate, the "showDevice" argument is
     * ignored.
     */
    var showDevice: Boolean? = null // 是否显示设备列表
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the current value, so a missing argument keeps the whole-home sentinel.
        roomId = arguments?.getLong("roomId", roomId) ?: roomId
        if (showDevice == null) {
            showDevice = arguments?.getBoolean("showDevice", true) ?: true
        }
        // Stays registered from onCreate to onDestroy, so events also arrive while no view exists;
        // that is why the handlers use binding and adapter null-safely.
        EventBus.getDefault().register(this)
    }

    /**
     * A single Runnable instance lets removeCallbacks cancel the refresh that is already pending.
     */
    private val refreshTask = Runnable {
        doRefresh()
    }

    fun refresh() {
        // If the last on/off was 400 ms ago, any pending refresh is cancelled and a new one is
        // posted 1000 ms later, so a burst becomes one reload.
        if (System.currentTimeMillis() - lastOnOff < 1000) {
            // 距上次开关操作不足1秒时延迟刷新
            handler.removeCallbacks(refreshTask)
            handler.postDelayed(refreshTask, 1000)
        } else {
            doRefresh()
        }
    }

    private fun doRefresh() {
        // Captured before the background work so the result can later be compared with the newest
        // run.
        val counter = ++refreshCounter
        // If taskHandler is null, nothing is posted and the lists stay as they were.
        TaskUtil.taskHandler?.post {
            // run in background thread
            val k = hashMapOf<Category, ArrayList<String>>()
            val g = hashMapOf<Category, ArrayList<Long>>()
            // In whole-home mode this needs a current home, because of the non-null assertion on
            // its value.
            val ds: List<DeviceBean> =
                if (roomId == Long.MIN_VALUE) // 设备列表
                    TuyaHomeSdk.getDataInstance().getHomeDeviceList(Globals.currentHome.value!!.homeId)
                        ?: arrayListOf()
                else // 某个房间的设备列表
                    TuyaHomeSdk.getDataInstance().getRoomDeviceList(roomId) ?: arrayListOf()
            // Each device id is appended to its category's list; a list is created the first time
            // its category is seen.
            for (d in ds) {
                val category = DeviceDefinition.getDeviceCategory(d)
                val list = k[category] ?: arrayListOf()
                list.add(d.devId)
                k[category] = list
            }
            CustomUtil.sortDevices(ds) // 排序
            val gs = // 群组列表
                if (roomId == Long.MIN_VALUE) // 整个家庭的群组列表
                    TuyaHomeSdk.getDataInstance()
                        .getHomeGroupList(Globals.currentHome.value!!.homeId) ?: arrayListOf()
                else // 某个房间的群组列表
                    TuyaHomeSdk.getDataInstance().getRoomGroupList(roomId) ?: arrayListOf()
            for (group in gs) {
                val type = DeviceDefinition.definitions[group.realProductId]
                // Groups whose realProductId has no definition are counted under OTHER.
                val category = if (type == null) Category.OTHER else type.type.category
                val list = g[category] ?: arrayListOf()
                list.add(group.id)
                g[category] = list
            }
            // All shared fields change only here on the main thread, so adapters never read them
            // while the background step runs.
            handler.post {
                // run in main thread
                if (counter != refreshCounter) {
                    // 以最新的刷新任务为准
                    return@post
                }
                // Clearing before putAll replaces the previous buckets instead of merging them.
                devices.clear()
                categoryDevices.clear()
                categoryGroups.clear()
                categoryDevices.putAll(k)
                categoryGroups.putAll(g)
                devices.addAll(ds.map { it.devId })
                groups.clear()
                groups.addAll(gs.map { it.id })
                // Every list is replaced, so the whole adapter is redrawn.
                adapter?.notifyDataSetChanged()
                // For example, device mode with category off and no devices shows the empty view;
                // any device, or group mode, hides it.
                binding?.llDeviceEmpty?.visibility =
                    if (category || showDevice != true || devices.isNotEmpty()) View.GONE else View.VISIBLE // 如果显示分类，则该view一直处于隐藏
                // Shown only in group mode when the room or home has no groups.
                binding?.llGroupEmpty?.visibility =
                    if (showDevice == true || groups.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDeviceListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.rv.setPadding(padding, 0, padding, 0)
        setupAdapter()
        binding.rv.overScrollMode = View.OVER_SCROLL_NEVER
        // The spinner always stops after 500 ms, whether or not loading is done; fresh data
        // reaches the list through the currentHome observer.
        binding.srl.setOnRefreshListener {
            // 下拉刷新
            Globals.currentHome.value?.homeId?.let { it1 ->
                Globals.loadCurrentHome(it1, false, null)
            }
            handler.postDelayed({
                binding.srl.isRefreshing = false
            }, 500)
        }
        binding.tvAdd.setOnClickListener {
            // 添加设备或群组
            Globals.roomId = roomId
            if (showDevice == true) {
                Navigation.findNavController(it)
                    .navigate(R.id.action_homeFragment_to_add_device_nav) // 跳转到设备配网
            } else {
                Navigation.findNavController(it)
                    .navigate(R.id.action_homeFragment_to_selectGroupType) // 跳转到创建群组
            }
        }
        binding.tvAddGroup.setOnClickListener {
            // 跳转到创建群组
            Globals.roomId = roomId
            Navigation.findNavController(it)
                .navigate(R.id.action_homeFragment_to_selectGroupType)
        }
        // Bound to the view lifecycle, so it stops when the view is destroyed; posting defers
        // refresh() until the current dispatch finishes.
        Globals.currentHome.observe(viewLifecycleOwner) {
            handler.post {
                refresh()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so the first refresh after the view is recreated is not delayed.
        lastOnOff = 0L
    }

    @Subscribe
    fun onDeviceStatusChange(event: DeviceInfoUpdateEvent) {
        // EventBus delivers on the posting thread unless told otherwise, so the work moves to the
        // main thread; indexOf returns -1 for unknown ids, and the range check skips them.
        handler.post {
            val idx = devices.indexOf(event.deviceId)
            if (idx in devices.indices)
                adapter?.notifyItemChanged(idx)
        }
    }

    @Subscribe
    fun onBluetoothStatusChange(event: BTSwitchEvent) {
        handler.post {
            refresh()
        }
    }

    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        handler.post {
            // Any device may be affected, so every item is rebound.
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onRoomDataUpdate(event: RoomDataUpdateEvent) {
        handler.post {
            refresh()
        }
    }

    @Subscribe
    fun onCategoryModeChange(event: CategoryModeEvent) {
        handler.post {
            // Skips the rebuild once the fragment is no longer attached.
            context ?: return@post
            category = Globals.categoryMode
            setupAdapter()
        }
    }

    @Subscribe
    fun onShowDeviceUpdate(event: ShowDeviceEvent) {
        handler.post {
            // Only a real change rebuilds the adapter, and the refresh afterwards recomputes both
            // empty views, which depend on showDevice.
            if (showDevice != event.showDevice) {
                showDevice = event.showDevice
                binding?.rv?.removeItemDecorationAt(0)
                setupAdapter()
                refresh()
            }
        }
    }

    private fun setupAdapter() {
        // Removing the old decoration first keeps spacing from stacking up across repeated
        // setupAdapter() calls.
        if ((binding?.rv?.itemDecorationCount ?: 0) > 0) {
            binding?.rv?.removeItemDecorationAt(0)
        }
        (binding?.rv?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        if (showDevice == true) {
            // 设置布局
            binding?.rv?.layoutManager =
                if (grid) {
                    // Devices use three columns and groups use two, matching the span passed to
                    // GridItemDecoration.
                    GridLayoutManager(binding?.rv?.context, 3)
                } else {
                    LinearLayoutManager(binding?.rv?.context)
                }
            // 设置适配器
            binding?.rv?.adapter =
                if (grid) {
                    if (category) {
                        CategoryGridAdapter()
                    } else {
                        DeviceGridAdapter(devices, DataCallback<String> { })
                    }
                } else {
                    DeviceLinearAdapter()
                }
            // Cached so the refresh and event handlers can notify whichever adapter is current.
            adapter = binding?.rv?.adapter
            binding?.rv?.overScrollMode = View.OVER_SCROLL_NEVER
            binding?.rv?.addItemDecoration(
                if (grid) {
                    GridItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space), 3)
                } else {
                    LinearItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space))
                }
            )
        } else {
            // 设置布局
            binding?.rv?.layoutManager =
                if (grid) {
                    GridLayoutManager(binding?.rv?.context, 2)
                } else {
                    LinearLayoutManager(binding?.rv?.context)
                }
            // 设置适配器
            binding?.rv?.adapter =
                if (grid) {
                    GroupGridAdapter(groups)
                } else {
                    DeviceLinearAdapter()
                }
            adapter = binding?.rv?.adapter
            binding?.rv?.addItemDecoration(
                if (grid) {
                    GridItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space), 2)
                } else {
                    LinearItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space))
                }
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return to the screen, subject to the one-second debounce.
        refresh()
    }

    /**
     * Old runs for the previous room are discarded through refreshCounter.
     */
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
        refresh()
    }

    /**
     * One row per listed device (or group); list mode is not offered, the grid is always used.
     */
    private inner class DeviceLinearAdapter : RecyclerView.Adapter<DeviceLinearHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceLinearHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_device_grid, parent, false)
            return DeviceLinearHolder(view)
        }

        /**
         * The count follows the current mode, even though rows are never bound.
         */
        override fun getItemCount(): Int {
            return if (showDevice == true) devices.size else groups.size
        }

        override fun onBindViewHolder(holder: DeviceLinearHolder, position: Int) {

        }
    }

    private class DeviceLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows every Category value, including those with zero devices, in declaration order.
     */
    inner class CategoryGridAdapter : RecyclerView.Adapter<CategoryGridHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryGridHolder {
            val binding = ItemCategoryGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CategoryGridHolder(binding.root)
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun onBindViewHolder(holder: CategoryGridHolder, position: Int) {
            // The non-null assertion relies on onCreateViewHolder inflating the view through
            // ItemCategoryGridBinding.
            val binding = DataBindingUtil.getBinding<ItemCategoryGridBinding>(holder.itemView)!!
            val category = categories[position]
            binding.category = category
            binding.ivIcon.setColorFilter(UiUtils.getColor(R.color.m_highlight_color))
            val list = categoryDevices[category]
            // A category with no key shows a count of 0.
            binding.count = list?.size ?: 0
            binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                // The list captured at bind time decides the click; an empty or missing category
                // only shows a toast.
                if (list.isNullOrEmpty()) {
                    UiUtils.toast(R.string.category_no_device)
                    return@setOnClickListener
                }
                // The category travels as its ordinal, so its meaning depends on the declaration
                // order of Category.
                val bundle = bundleOf(
                    "roomId" to roomId,
                    "category" to category.ordinal
                )
                Navigation.findNavController(it)
                    .navigate(R.id.action_homeFragment_to_categoryFragment, bundle)
            }
        }
    }

    class CategoryGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
