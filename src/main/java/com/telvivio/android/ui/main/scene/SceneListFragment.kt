/*
 * Shows either click scenes (those with no conditions) or automations (those with conditions) from
 * Globals.scenes in one RecyclerView, optionally narrowed to a single room. refresh() rebuilds the
 * shared scenes list that both adapters read, and setupRv() swaps the layout manager, adapter,
 * padding and decoration to match the current mode. EventBus subscriptions, registered in onCreate
 * and dropped in onDestroy, trigger a reload, a removal or a mode switch. Each handler posts its
 * work to the main-looper Handler, so the list and views change only on the UI thread. Automation
 * rows enable or disable scenes through the Tuya scene API and delete them from a long-press menu.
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
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSceneListBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.event.SceneRefreshEvent
import com.telvivio.android.global.event.SceneRemoveEvent
import com.telvivio.android.global.event.ui.ShowClickSceneEvent
import com.telvivio.android.ui.adapter.SceneAdapter
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.GridItemDecoration
import com.telvivio.android.widget.LinearItemDecoration
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.sdk.api.IResultCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SceneListFragment : BaseFragment() {

    private var binding: FragmentSceneListBinding? = null
    /**
     * Backing list shared by sceneAdapter and autoAdapter, so whichever adapter is attached shows
     * the same data; refresh fills it, and delete callbacks and SceneRemoveEvent shrink it.
     */
    private val scenes = arrayListOf<SceneBean>()
    /**
     * Given to SceneAdapter; on the main thread it drops the deleted scene from this list and from
     * Globals, then shows the empty placeholder if nothing is left.
     */
    private val deleteCallback = object : DataCallback<SceneBean> {
        override fun callback(data: SceneBean) {
            handler.post {
                scenes.remove(data)
                Globals.removeScene(data)
                binding?.llEmpty?.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
    private val sceneAdapter = SceneAdapter(scenes, deleteCallback)
    private val autoAdapter = AutoAdapter()
    /**
     * Main-looper handler used by every event and callback path, so list and view changes are
     * serialized on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    val padding: Int = UiUtils.getDimensionPixelSize(R.dimen.grid_item_space_half)
    /**
     * Long.MIN_VALUE means no room filter, and refresh then keeps scenes from all rooms.
     */
    private var roomId: Long = Long.MIN_VALUE
    private var showClick = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getLong("roomId", Long.MIN_VALUE) ?: Long.MIN_VALUE).let {
            if (it != Long.MIN_VALUE) {
                roomId = it
            }
        }
        // Defaults to true, so without an argument the fragment opens in the two-column
        // click-scene grid.
        showClick = arguments?.getBoolean("showClick", true) ?: true
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSceneListBinding.inflate(inflater, container, false)
        this.binding = binding
        // Runs before setupRv, so no adapter is attached yet and the null-safe notify does
        // nothing; the list is already filled when setupRv attaches the adapter.
        refresh()
        binding.tvAdd.setOnClickListener {
            // Stored globally before navigating, and isAuto is the inverse of showClick, so the
            // next screen knows the room and the scene type.
            Globals.roomId = roomId
            Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_selectSceneType, bundleOf("isAuto" to !showClick))
        }
        setupRv()
        binding.srl.setOnRefreshListener {
            Globals.loadScenes(false)
            // The spinner is stopped after a fixed 500 ms whether or not the load has finished.
            handler.postDelayed({
                binding.srl.isRefreshing = false
            }, 500)
        }
        return binding.root
    }

    private fun setupRv() {
        binding?.rv?.apply {
            // Drops the decoration at index 0 so repeated calls after a mode switch don't stack
            // spacing; this relies on this method adding the only decoration.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
        }
        if (showClick) {
            binding?.rv?.apply {
                layoutManager = GridLayoutManager(context, 2)
            }
            binding?.rv?.adapter = sceneAdapter
            // Side padding is half the grid spacing, which together with GridItemDecoration evens
            // out the gaps at the outer edges of the two columns.
            binding?.rv?.setPadding(padding, 0, padding, 0)
            binding?.rv?.addItemDecoration(
                GridItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.grid_item_space),
                    2
                )
            )
        } else {
            binding?.rv?.apply {
                layoutManager = LinearLayoutManager(context)
            }
            binding?.rv?.adapter = autoAdapter
            binding?.rv?.setPadding(0, 0, 0, 0)
            binding?.rv?.addItemDecoration(
                LinearItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_item_space))
            )
        }
    }

    @Subscribe
    fun onShowClickSceneEvent(event: ShowClickSceneEvent) {
        handler.post {
            // Only an actual change of mode rebuilds the list; a repeated event with the same
            // value does nothing.
            if (showClick != event.showClickScene) {
                showClick = event.showClickScene
                setupRv()
                refresh()
            }
        }
    }

    @Subscribe
    fun onSceneRefresh(event: SceneRefreshEvent) {
        handler.post { refresh() }
    }

    @Subscribe
    fun onSceneRemove(event: SceneRemoveEvent) {
        handler.post {
            // Removal matches by SceneBean equality, and both adapters are covered because it
            // notifies whichever one is attached.
            scenes.remove(event.scene)
            binding?.rv?.adapter?.notifyDataSetChanged()
            binding?.llEmpty?.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun refresh() {
        scenes.clear()
        // Click scenes have no conditions, automations have at least one
        val sources = Globals.scenes.filter {
            val conditions = it.conditions
            if (showClick) {
                conditions.isNullOrEmpty()
            } else {
                !conditions.isNullOrEmpty()
            }
        }
        // With the sentinel every filtered scene is kept; otherwise the room is read from the
        // first value that CustomUtil.parseSceneIconUrl returns for coverIcon.
        if (roomId == Long.MIN_VALUE) {
            scenes.addAll(sources)
        } else {
            sources.filter { CustomUtil.parseSceneIconUrl(it.coverIcon).first == roomId }
                .forEach {
                    scenes.add(it)
                }
        }
        // Notifies the current adapter, or does nothing before setupRv has attached one.
        binding?.rv?.adapter?.notifyDataSetChanged()
        binding?.llEmpty?.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
    }

    class AutoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
        val tvAction: TextView = itemView.findViewById(R.id.tvAction)
        val ivSwitch: ImageView = itemView.findViewById(R.id.ivSwitch)
    }

    /**
     * Inner class so it can read the fragment's scenes, handler, binding and sceneAdapter.
     */
    inner class AutoAdapter : RecyclerView.Adapter<AutoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_auto, parent, false)
            return AutoHolder(view)
        }

        override fun getItemCount() = scenes.size

        override fun onBindViewHolder(holder: AutoHolder, position: Int) {
            val bean = scenes.get(position)
            CustomUtil.loadSceneIcon(bean, holder.ivIcon)
            // Room id comes from the cover icon URL; getRoomBean is wrapped so that any exception
            // leaves the room label null instead of failing the bind.
            val roomId = CustomUtil.parseSceneIconUrl(bean.coverIcon).first
            val room = try {
                TuyaHomeSdk.getDataInstance().getRoomBean(roomId)
            } catch (e: Exception) {
                null
            }
            holder.tvRoom.text = room?.name
            holder.tvName.text = bean.name
            holder.tvAction.text = CustomUtil.getSceneActionDesc(bean)
            holder.ivSwitch.isSelected = bean.isEnabled
            holder.ivSwitch.setOnClickListener {
                if (!SystemUtil.isNetworkAvailable(it.context)) {
                    UiUtils.toast(R.string.network_disconnected)
                } else {
                    // The switch flips before the request is sent. bean.isEnabled is updated only
                    // in onSuccess; on an error the switch goes back to it.
                    it.isSelected = !it.isSelected
                    // Read after the flip, so it is the requested state: a row enabled and
                    // selected becomes unselected when tapped, enabled is false, and disableScene
                    // is called.
                    val enabled = it.isSelected
                    val callback = object : IResultCallback {
                        override fun onSuccess() {
                            bean.isEnabled = enabled
                            UiUtils.toast(
                                if (enabled) {
                                    R.string.enable_success
                                } else {
                                    R.string.disable_success
                                }
                            )
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            // bean.isEnabled still holds the old state because only onSuccess
                            // updates it, so this puts the switch back.
                            it.isSelected = bean.isEnabled
                            UiUtils.toast(errorMsg, errorCode)
                        }
                    }
                    if (enabled) {
                        TuyaHomeSdk.newSceneInstance(bean.id).enableScene(bean.id, callback)
                    } else {
                        TuyaHomeSdk.newSceneInstance(bean.id).disableScene(bean.id, callback)
                    }
                }
            }
            holder.itemView.setOnClickListener {
                // The bean is handed over before navigating so the edit screen can pick it up.
                UiUtils.passArg(bean)
                Navigation.findNavController(it)
                    .navigate(R.id.action_homeFragment_to_editScene)
            }
            holder.itemView.setOnLongClickListener {
                KtUtils.showMenu(it, bean, object : DataCallback<SceneBean> {
                    override fun callback(data: SceneBean?) {
                        handler.post {
                            // Removes the captured bean rather than the callback's data argument,
                            // then notifies both adapters because either may be attached.
                            scenes.remove(bean)
                            Globals.removeScene(bean)
                            sceneAdapter.notifyDataSetChanged()
                            autoAdapter.notifyDataSetChanged()
                            binding?.llEmpty?.visibility =
                                if (scenes.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                })
                // Returning true consumes the long press so it is not also handled as a click.
                true
            }
        }
    }
}
