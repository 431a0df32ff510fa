/*
 * Shows a bottom sheet whose three tabs hold grids of the common scenes, devices and groups of the
 * current home. onCreateView sets the root's height, starts a background thread running makeList,
 * and attaches the pager. Each make*List builds a local list off the main thread, then posts to
 * the main-looper handler to swap it into the list its adapter holds and notify that adapter. The
 * EventBus subscription runs from onCreate to onDestroy, and device update events only redraw the
 * device grid. onResume reapplies the height and styles the dialog window.
 */
package com.telvivio.android.ui.main.device.ipc

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvivio.android.R
import com.telvivio.android.databinding.FragmentIpcEmbedBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.event.DeviceInfoUpdateEvent
import com.telvivio.android.ui.adapter.DeviceGridAdapter
import com.telvivio.android.ui.adapter.GroupGridAdapter
import com.telvivio.android.ui.adapter.GroupGridHolder
import com.telvivio.android.ui.adapter.SceneAdapter
import com.telvivio.android.ui.adapter.SceneHolder
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.GridItemDecoration
import com.telvivio.android.widget.ViewPagerAdapter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Bottom-anchored dialog showing common scenes, devices and groups in three tabs; height is the
 * pixel height applied to the root view and reapplied in onResume. It is kept in the arguments,
 * so a fragment the system recreates gets it back.
 */
class IpcEmbedFragment() : DialogFragment() {
    constructor(height: Int) : this() {
        arguments = Bundle().apply { putInt("height", height) }
    }

    /**
     * Read from the arguments on every access; if the fragment was built with the no-arg
     * constructor, or the key is missing, this is 0 and the root gets zero height.
     */
    val height: Int
        get() = arguments?.getInt("height") ?: 0
    private val scenes = ArrayList<SceneBean>()
    private val devIds = ArrayList<String>()
    private val groupIds = ArrayList<Long>()
    /**
     * Main-looper handler that carries results from the background thread and from EventBus
     * delivery onto the UI thread before any adapter list is touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val devAdapter = DeviceGridAdapter(devIds)
    private val groupAdapter = MyGroupAdapter(groupIds)
    /**
     * Deleting a scene drops it from the list shown here and from Globals; nothing in this
     * callback notifies the adapter.
     */
    private val sceneAdapter = MySceneAdapter(scenes, object : DataCallback<SceneBean> {
        override fun callback(bean: SceneBean) {
            scenes.remove(bean)
            Globals.removeScene(bean)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so the redraw is
     * posted to the main looper.
     */
    @Subscribe
    fun onDeviceStatusChange(event: DeviceInfoUpdateEvent) {
        handler.post { devAdapter.notifyDataSetChanged() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vb = FragmentIpcEmbedBinding.inflate(inflater, container, false)
        vb.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // A new thread starts each time the view is created; its results arrive through handler
        // posts, so the grids fill no earlier than after this method returns.
        Thread { makeList() }.start()
        vb.pager.adapter = PagerAdapter()
        vb.tabLayout.setupWithViewPager(vb.pager)
        return vb.root
    }

    private fun makeList() {
        makeSceneList()
        makeDevList()
        makeGroupList()
    }

    private fun makeSceneList() {
        val list = ArrayList<SceneBean>()
        // Only manual scenes (without conditions) that are marked as common
        for (bean in Globals.scenes) {
            // A scene with a non-empty conditions list is skipped; a null or empty list counts as
            // manual.
            if (bean.conditions != null && bean.conditions.isNotEmpty()) {
                continue
            }
            if (Globals.commonSceneIds.contains(bean.id)) {
                list.add(bean)
            }
        }
        // The contents are replaced in place, because the adapters keep the same list instances
        // they were built with.
        handler.post { scenes.clear(); scenes.addAll(list); sceneAdapter.notifyDataSetChanged() }
    }

    private fun makeGroupList() {
        val ids = ArrayList<Long>()
        // With no current home the device and group lists are emptied.
        Globals.currentHome.value?.let { home ->
            var groups = TuyaHomeSdk.getDataInstance().getHomeGroupList(home.homeId)
            // A null list from the SDK leaves ids empty; order follows the SDK list, not the
            // common ID set.
            groups?.forEach { g ->
                if (Globals.commonGroupIds.contains(g.id)) {
                    ids.add(g.id)
                }
            }
        }
        handler.post { groupIds.clear(); groupIds.addAll(ids); groupAdapter.notifyDataSetChanged() }
    }

    private fun makeDevList() {
        val ids = ArrayList<String>()
        Globals.currentHome.value?.let { home ->
            var devs = TuyaHomeSdk.getDataInstance().getHomeDeviceList(home.homeId)
            devs?.forEach { dev ->
                if (Globals.commonDevIds.contains(dev.devId)) {
                    ids.add(dev.devId)
                }
            }
        }
        handler.post { devIds.clear(); devIds.addAll(ids); devAdapter.notifyDataSetChanged() }
    }

    private inner class PagerAdapter : ViewPagerAdapter() {
        override fun getCount(): Int {
            return 3
        }

        override fun getPageTitle(position: Int): String? {
            return when (position) {
                0 -> UiUtils.getString(R.string.common_scene)
                1 -> UiUtils.getString(R.string.common_device)
                else -> UiUtils.getString(R.string.common_group)
            }
        }

        /**
         * Each call builds a new RecyclerView but reuses the fragment's shared adapter; the device
         * page (position 1) uses 3 columns and the other pages use 2, and the same count goes to
         * the spacing decoration.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val rv = RecyclerView(container.context)
            val spanCount = if (position == 1) 3 else 2
            rv.layoutManager = GridLayoutManager(container.context, spanCount)
            rv.addItemDecoration(GridItemDecoration(UiUtils.getDimensionPixelSize(R.dimen.grid_item_space), spanCount))
            rv.adapter = when(position) {
                0 -> sceneAdapter
                1 -> devAdapter
                else -> groupAdapter
            }
            container.addView(rv)
            return rv
        }
    }

    /**
     * Runs the base binding first, then hides the edit icon, so no edit control shows in these
     * tiles.
     */
    private class MyGroupAdapter(groups: MutableList<Long>) : GroupGridAdapter(groups) {
        override fun onBindViewHolder(holder: GroupGridHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.ivEdit.visibility = View.GONE
        }
    }

    /**
     * Same as the group adapter: the edit icon is hidden after the base binding has run.
     */
    private class MySceneAdapter(scenes: List<SceneBean>, deleteCallback: DataCallback<SceneBean>) : SceneAdapter(scenes, deleteCallback) {
        override fun onBindViewHolder(holder: SceneHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.ivEdit.visibility = View.GONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog? {
        val dg = super.onCreateDialog(savedInstanceState)
        // The title feature is removed here because requestFeature has to be called before the
        // dialog's content is set.
        dg?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dg
    }

    override fun onResume() {
        super.onResume()
        // Sets the height again on the root in case its layout params changed after onCreateView.
        val params = view?.layoutParams
        params?.height = height
        view?.layoutParams = params
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.decorView.setBackgroundColor(Color.WHITE)
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.y = 0
            lp.dimAmount = 0f
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // With the window at WRAP_CONTENT, the root decides the size: for example, a height of
            // 600 gives a full-width, 600-pixel sheet resting on the bottom edge, and dimAmount 0
            // leaves the screen behind it undarkened.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            it.setWindowAnimations(R.style.BottomAnimation)
        }
    }
}
