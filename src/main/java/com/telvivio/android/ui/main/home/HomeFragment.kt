/*
 * Builds the home screen: a weather header for the current home, horizontal strips of common
 * scenes, devices, groups and cameras, a camera pop menu and a dialog for switching homes. Each
 * strip has a fragment-owned list that its adapter holds by reference. The make*List methods clear
 * and refill those lists in place from Globals and the Tuya SDK cache, then notify the adapters.
 * Rebuilds are triggered by EventBus events, which are registered for the whole fragment lifetime,
 * and by the Globals.currentHome LiveData. checkWeather paints from cached LocationUtil data,
 * starts a fetch when data is missing, and runs again when a weather event arrives.
 */
package com.telvivio.android.ui.main.home

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentHomeBinding
import com.telvivio.android.databinding.ItemDeviceGridBinding
import com.telvivio.android.databinding.ItemGroupBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.event.CommonDevsUpdate
import com.telvivio.android.global.event.CommonGroupsUpdate
import com.telvivio.android.global.event.CommonScenesUpdate
import com.telvivio.android.global.event.SceneRefreshEvent
import com.telvivio.android.global.event.SceneRemoveEvent
import com.telvivio.android.global.event.WeatherConditionEvent
import com.telvivio.android.global.event.WeatherDetailEvent
import com.telvivio.android.ui.adapter.DeviceGridAdapter
import com.telvivio.android.ui.adapter.DeviceGridHolder
import com.telvivio.android.ui.adapter.GroupGridAdapter
import com.telvivio.android.ui.adapter.GroupGridHolder
import com.telvivio.android.ui.adapter.SceneAdapter
import com.telvivio.android.ui.adapter.SceneHolder
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.LocationUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.popmenu.ActionItem
import com.telvivio.android.widget.popmenu.PopMenu
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.DashBoardBean
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.bean.DeviceBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment() {
    /**
     * Created in onCreateView; event handlers and SDK callbacks reach it through ?. because they
     * can run when no view has been inflated.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Main-looper handler used by loadHome to move SDK callbacks onto the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Backing list for sceneAdapter; the delete callback removes a scene here and from Globals, so
     * both copies stay in step.
     */
    private val scenes = ArrayList<SceneBean>()
    private val sceneAdapter = MySceneAdapter(scenes) {
        scenes.remove(it)
        Globals.removeScene(it)
    }
    /**
     * Ids of current-home devices that are also in Globals.commonDevIds, in SDK list order;
     * DeviceGridAdapter keeps this exact list, so it is only ever cleared and refilled, never
     * replaced.
     */
    private val devIds = ArrayList<String>()
    private val devAdapter = MyDeviceAdapter()
    /**
     * Same in-place rule as devIds, for group ids filtered by Globals.commonGroupIds.
     */
    private val groupIds = ArrayList<Long>()
    private val groupAdapter = MyGroupAdapter()
    /**
     * Every current-home device of category "sp", whether or not it is marked common; it backs
     * both cameraAdapter and the monitor pop menu, which indexes it by menu position.
     */
    val cameras = ArrayList<DeviceBean>()
    private val cameraAdapter = CameraAdapter(cameras)
    /**
     * Created on the first loadHome call and reused after that.
     */
    var pd: ProgressDialog? = null
    /**
     * The family picker; FamilyAdapter dismisses it on any row tap.
     */
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than per view, so subscribers can fire before onCreateView or
        // after the view is gone; they guard with runOnUiThread and binding?.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onSceneRemove(event: SceneRemoveEvent) {
        runOnUiThread {
            if (scenes.contains(event.scene)) {
                scenes.remove(event.scene)
                sceneAdapter.notifyDataSetChanged()
                binding?.tvAddScene?.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    @Subscribe
    fun onCommonDevsUpdate(event: CommonDevsUpdate) {
        runOnUiThread {
            makeDevList()
        }
    }

    @Subscribe
    fun onSceneRefresh(event: SceneRefreshEvent) {
        runOnUiThread {
            makeSceneList()
        }
    }
    @Subscribe
    fun onCommonGroupsUpdate(event: CommonGroupsUpdate) {
        runOnUiThread {
            makeGroupList()
        }
    }
    @Subscribe
    fun onCommonScenesUpdate(event: CommonScenesUpdate) {
        runOnUiThread {
            makeSceneList()
        }
    }

    @Subscribe
    fun onGotWeatherCondition(event: WeatherConditionEvent) {
        checkWeather()
    }

    @Subscribe
    fun onGotWeatherDetail(event: WeatherDetailEvent) {
        checkWeather()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Fills the lists before the adapters are attached below; the adapters read the filled
        // lists once they are attached.
        makeList()

        checkWeather()
        binding!!.llFamily.setOnClickListener {
            showFamilies(it.context)
        }
        binding!!.tvFamily.text = Globals.currentHome.value?.name

        binding!!.ivAdd.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_add_device_nav)
        }

        binding!!.rvCamera.adapter = cameraAdapter
        binding!!.rvCamera.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvCamera.addItemDecoration(HorizontalItemDecoration())

        binding!!.rvScene.adapter = sceneAdapter
        binding!!.rvScene.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvScene.addItemDecoration(HorizontalItemDecoration())
        binding!!.rvDevice.adapter = devAdapter
        binding!!.rvDevice.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvDevice.addItemDecoration(HorizontalItemDecoration())
        (binding!!.rvDevice.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding!!.rvGroup.adapter = groupAdapter
        binding!!.rvGroup.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        binding!!.rvGroup.addItemDecoration(HorizontalItemDecoration())

        // Tied to viewLifecycleOwner so the observer is dropped with the view; LiveData also
        // delivers the current value on start, which repeats the refresh done just above.
        Globals.currentHome.observe(viewLifecycleOwner) {
            checkWeather()
            makeList()
        }

        // In each section the text hint and the plus icon lead to the same destination.
        binding!!.tvAddScene.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_selectCommonScene)
        )
        binding!!.ivSceneAdd.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_selectCommonScene)
        )
        binding!!.tvAddDevice.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_selectCommonDevice)
        )
        binding!!.ivDeviceAdd.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_selectCommonDevice)
        )
        binding!!.tvAddGroup.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_selectCommonGroup)
        )
        binding!!.ivGroupAdd.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_selectCommonGroup)
        )
        // Example: cameras [A, B] gives items (0,"A"), (1,"B"); picking the second yields pos 1
        // and opens cameras[1] = B.
        binding!!.ivMonitor.setOnClickListener {
            if (cameras.isEmpty()) {
                UiUtils.toast(R.string.no_camera)
                return@setOnClickListener
            }
            // A tap while the menu is open is ignored, so no second copy is shown.
            if (menu?.isShowing == true) return@setOnClickListener
            val actionItems = ArrayList<ActionItem>()
            cameras.forEachIndexed { i, it -> actionItems.add(ActionItem(i, it.name)) }
            // The builder runs only on the first tap; the result is cached in menu at the end of
            // this listener.
            val popMenu =
                menu ?: PopMenu.Builder(it.context).setShowImage(false).setCancelable(true)
                    .setCornerRadius(10f).build()
            popMenu.addData(actionItems)
            popMenu.setOnItemClickListener { _, pos ->
                TuyaSdkUtils.toControl(it.context, cameras[pos])
            }
            popMenu.show(it)
            menu = popMenu
        }

        return binding!!.root
    }

    private fun checkWeather() {
        // The condition line and the detail panel are handled independently; llHead is hidden only
        // when both caches are empty.
        runOnUiThread {
            val home = Globals.currentHome.value ?: return@runOnUiThread
            val condition = LocationUtil.getCondition(home.geoName)
            if (condition == null) {
                binding?.llCondition?.visibility = View.GONE

                // A fetch starts only for a nonzero homeId. The callback is empty, so only a later
                // checkWeather call, such as from the weather event subscribers, shows the fetched
                // data.
                if (home.homeId != 0L) {
                    LocationUtil.getWeatherCondition(home) {

                    }
                }
            } else {
                // Reads as geo name (empty if null), the formatted current date, and the condition
                // text, separated by spaces.
                binding?.tvWeather?.text = "${home.geoName ?: ""} ${UiUtils.date(System.currentTimeMillis())} ${condition.condition}"
                binding?.ivWeather?.let {
                    Glide.with(it).load(condition.iconUrl).into(it)
                }
                binding?.llCondition?.visibility = View.VISIBLE
            }
            val detail = LocationUtil.getDetail(home)
            if (detail == null) {
                binding?.llWeather?.visibility = View.GONE

                if (home.homeId != 0L) {
                    LocationUtil.getWeatherDetail(home) {

                    }
                }
            } else {
                var temp: DashBoardBean? = null
                var pm: DashBoardBean? = null
                var aq: DashBoardBean? = null

                // Picks the entries by fieldName; if two share a name, the later one wins.
                // Example: [temp 23 "°C", aqi 40 ""] shows the temperature and AQ cells and hides
                // the PM cell and space2.
                detail.forEach {
                    when(it.fieldName) {
                        "temp" -> temp = it
                        "pm25" -> pm = it
                        "aqi" -> aq = it
                    }
                }
                // A non-null detail list with none of the three fields still hides the whole
                // panel.
                if (null == temp && null == pm && null == aq) {
                    binding?.llWeather?.visibility = View.GONE
                } else {
                    // space1 and space2 are spacers tied to the temperature and PM cells; the AQ
                    // cell has none because it is last.
                    if (null != temp) {
                        binding?.llTemp?.visibility = View.VISIBLE
                        binding?.space1?.visibility = View.VISIBLE
                        // Value and unit are joined with no space: "23" and "°C" become "23°C".
                        binding?.tvTemp?.text = "${temp!!.value}${temp!!.unit}"
                    } else {
                        binding?.llTemp?.visibility = View.GONE
                        binding?.space1?.visibility = View.GONE
                    }
                    if (null != pm) {
                        binding?.llPm?.visibility = View.VISIBLE
                        binding?.space2?.visibility = View.VISIBLE
                        binding?.tvPm?.text = "${pm!!.value}${pm!!.unit}"
                    } else {
                        binding?.llPm?.visibility = View.GONE
                        binding?.space2?.visibility = View.GONE
                    }
                    if (null != aq) {
                        binding?.llAQ?.visibility = View.VISIBLE
                        binding?.tvAQ?.text = "${aq!!.value}${aq!!.unit}"
                    } else {
                        binding?.llAQ?.visibility = View.GONE
                    }

                    binding?.llWeather?.visibility = View.VISIBLE
                }
            }
            if (null == condition && null == detail) {
                binding?.llHead?.visibility = View.GONE
            } else {
                binding?.llHead?.visibility = View.VISIBLE
            }
        }
    }

    private fun makeList() {
        makeSceneList()
        makeDevList()
        makeGroupList()
    }

    /**
     * Keeps only scenes that have no conditions and whose id is in commonSceneIds, in
     * Globals.scenes order. It runs without a view too, because binding is null-safe.
     */
    private fun makeSceneList() {
        scenes.clear()
        Globals.scenes.forEach {
            if ((it.conditions == null || it.conditions.isEmpty())
                && Globals.commonSceneIds.contains(it.id)
            ) {
                scenes.add(it)
            }
        }
        binding?.tvAddScene?.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
        sceneAdapter.notifyDataSetChanged()
    }

    /**
     * Without a current home only the clear happens; the hint and the adapter are left as they
     * were.
     */
    private fun makeGroupList() {
        groupIds.clear()
        Globals.currentHome.value?.let {
            // A null group list from the SDK cache is treated as empty.
            TuyaHomeSdk.getDataInstance().getHomeGroupList(it.homeId)?.let { list ->
                list.forEach {
                    if (Globals.commonGroupIds.contains(it.id)) {
                        groupIds.add(it.id)
                    }
                }
            }
            binding?.tvAddGroup?.visibility = if (groupIds.isEmpty()) View.VISIBLE else View.GONE
            groupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A single pass fills both lists, so a common camera appears in the device strip and in the
     * camera strip.
     */
    private fun makeDevList() {
        devIds.clear()
        cameras.clear()
        Globals.currentHome.value?.let {
            TuyaHomeSdk.getDataInstance().getHomeDeviceList(it.homeId)?.let { list ->
                list.forEach {
                    if (Globals.commonDevIds.contains(it.devId)) {
                        devIds.add(it.devId)
                    }
                    // "sp" is the camera product category
                    if ("sp" == it.productBean?.category) {
                        cameras.add(it)
                    }
                }
            }
            binding?.tvAddDevice?.visibility = if (devIds.isEmpty()) View.VISIBLE else View.GONE
            devAdapter.notifyDataSetChanged()
            cameraAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Scene cards are sized for two per screen width.
     */
    private class MySceneAdapter(scenes: List<SceneBean>, deleteCallback: DataCallback<SceneBean>) : SceneAdapter(scenes, deleteCallback) {
        /**
         * Two columns with three gaps: screen 1080, space 30 gives (1080 - 90) / 2 = 495. Computed
         * once, when the fragment's field initializers run.
         */
        val itemWidth = (UiUtils.getScreenWidth() - UiUtils.getDimensionPixelSize(R.dimen.grid_item_space) * 3) / 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene_grid, parent, false)
            // Parameters from inflation are kept and only their width is overridden, so the XML
            // width never applies.
            val params = view.layoutParams ?: ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = itemWidth
            view.layoutParams = params
            return SceneHolder(view)
        }
    }

    /**
     * Inner so it can hand the fragment's devIds list to the base adapter.
     */
    private inner class MyDeviceAdapter: DeviceGridAdapter(devIds) {
        /**
         * Three columns with four gaps: 1080 and 30 give (1080 - 120) / 3 = 320.
         */
        val itemWidth = (UiUtils.getScreenWidth() - UiUtils.getDimensionPixelSize(R.dimen.grid_item_space) * 4) / 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceGridHolder {
            val binding = ItemDeviceGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val params = binding.root.layoutParams ?: ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = itemWidth
            binding.root.layoutParams = params
            return DeviceGridHolder(binding)
        }
    }

    private inner class MyGroupAdapter : GroupGridAdapter(groupIds) {
        /**
         * Two columns, matching the scene cards: (1080 - 90) / 2 = 495.
         */
        val itemWidth = (UiUtils.getScreenWidth() - UiUtils.getDimensionPixelSize(R.dimen.grid_item_space) * 3) / 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupGridHolder {
            val binding = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val params = binding.root.layoutParams ?: ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = itemWidth
            binding.root.layoutParams = params
            return GroupGridHolder(binding.root)
        }
    }

    /**
     * Only the first item gets a left gap, and each item gets a right gap, so n items produce n +
     * 1 equal gaps. That matches the item-width formulas above, for example four gaps for three
     * device cards.
     */
    private class HorizontalItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val space = UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)
            // The super call clears outRect; every side is then set explicitly.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = if (parent.getChildAdapterPosition(view) == 0) space else 0
            outRect.right = space
            outRect.top = space
            outRect.bottom = space
        }
    }

    /**
     * The list is built in code at MATCH_PARENT size (-1). Its adapter copies the homes when it is
     * created, so homes added later show only on the next open.
     */
    private fun showFamilies(context: Context) {
        val rvFamilies = RecyclerView(context)
        rvFamilies.layoutParams = ViewGroup.LayoutParams(-1, -1)
        rvFamilies.layoutManager = LinearLayoutManager(context)
        rvFamilies.adapter = FamilyAdapter()
        rvFamilies.addItemDecoration(UiUtils.getDivider(context))
        dialog = AlertDialog.Builder(context)
            .setView(rvFamilies)
            .create()
        UiUtils.showFromTop(dialog!!, -1)
    }

    /**
     * Shows one row per home plus a trailing family-management row. With two homes the count is 3,
     * and position 2 is the management row.
     */
    inner class FamilyAdapter : RecyclerView.Adapter<FamilyHolder>() {
        /**
         * Copied from Globals.homes at construction; row order follows that map's value iteration
         * order.
         */
        val homes = ArrayList<HomeBean>(Globals.homes.values)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_family, parent, false)
            return FamilyHolder(view)
        }

        override fun getItemCount(): Int {
            return homes.size + 1
        }

        override fun onBindViewHolder(holder: FamilyHolder, position: Int) {
            if ( position < homes.size) {
                val currentId = Globals.currentHome.value?.homeId
                val home = homes[position]
                // Only the current home's row gets the icon; isSelected is set on every home row
                // so the drawable shows its selected state.
                holder.ivIcon.setImageDrawable(if (null != currentId && currentId == home.homeId) UiUtils.getDrawable(R.drawable.city_selector) else null)
                holder.ivIcon.isSelected = true

                holder.tvName.text = home.name
            } else {
                holder.ivIcon.setImageDrawable(null)
                holder.tvName.setText(R.string.family_manage)
            }
            holder.itemView.setOnClickListener {
                dialog?.dismiss()

                if (position >= homes.size) {
                    Navigation.findNavController(requireView()).navigate(R.id.action_home_to_family_manage)
                    return@setOnClickListener
                }
                val currentId = Globals.currentHome.value?.homeId
                val home = homes[position]
                // Any homeStatus other than 2 shows the home_not_accept message instead of
                // switching. Choosing the button reported as which == 1 opens family management.
                if (home.homeStatus != 2) {
                    DialogUtil.showMsgDialog(
                        it.context,
                        DialogUtil.DialogDetail("", UiUtils.getString(R.string.home_not_accept), null, null, true)
                    ) { dialog, which ->
                        dialog.dismiss()
                        if (which == 1) {
                            Navigation.findNavController(requireView()).navigate(R.id.action_home_to_family_manage)
                        }
                    }
                } else if (null == currentId || currentId != home.homeId) {
                    loadHome(home.homeId)
                }
            }
        }
    }

    /**
     * The !! makes a layout without these ids fail when the holder is created, not later when it
     * is bound.
     */
    class FamilyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)!!
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
    }

    /**
     * Returns silently when the fragment is detached. Both outcomes re-read the title from
     * Globals.currentHome, so after an error it shows whichever home is still current. Lists and
     * weather are refreshed only through the currentHome observer, not here.
     */
    fun loadHome(homeId: Long) {
        val context = context ?: return
        // Reused across calls and made non-cancelable, so the user waits for the SDK result.
        if (pd == null) pd = ProgressDialog(context)
        pd!!.setCancelable(false)
        pd!!.setMessage(UiUtils.getString(R.string.loading_home_setting))
        pd!!.show()
        Globals.loadCurrentHome(homeId, true, object : ITuyaHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                handler.post {
                    binding?.tvFamily?.text = Globals.currentHome.value?.name
                    pd?.dismiss()
                }
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                handler.post {
                    pd?.dismiss()
                    binding?.tvFamily?.text = Globals.currentHome.value?.name
                    // The tip shows the SDK error message and code through the failed string
                    // resource.
                    UiUtils.tip(context, UiUtils.getString(R.string.failed, errorMsg, errorCode))
                }
            }
        })
    }

    /**
     * Camera pop menu, built on the first monitor tap and reused afterwards.
     */
    var menu: PopMenu? = null
    /**
     * Holds the fragment's cameras list by reference, so makeDevList's notify refreshes it.
     */
    class CameraAdapter(val cameras: List<DeviceBean>) : RecyclerView.Adapter<CameraHolder>() {
        /**
         * Four columns with five gaps: 1080 and 30 give (1080 - 150) / 4 = 232, since integer
         * division drops the .5.
         */
        val itemWidth = (UiUtils.getScreenWidth() - UiUtils.getDimensionPixelSize(R.dimen.grid_item_space) * 5) / 4

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera, parent, false)
            val params = view.layoutParams ?: ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = itemWidth
            view.layoutParams = params
            return CameraHolder(view)
        }

        override fun getItemCount(): Int {
            return cameras.size
        }

        override fun onBindViewHolder(holder: CameraHolder, position: Int) {
            val camera = cameras[position]
            TuyaSdkUtils.loadIcon(camera, holder.ivIcon)
            holder.tvName.text = camera.name
            holder.itemView.setOnClickListener {
                // A tap here opens the same control screen as choosing the camera in the monitor
                // pop menu.
                TuyaSdkUtils.toControl(it.context, camera)
            }
        }
    }

    /**
     * Unlike FamilyHolder there is no !!, so these fields keep the platform type, and a missing id
     * shows up only when the holder is bound.
     */
    class CameraHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
    }

}
