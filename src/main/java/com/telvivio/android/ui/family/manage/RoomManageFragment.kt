/*
 * Lets the user review a home's rooms, untick existing rooms to delete them, tick names that
 * arrive from the new-room screen to add them, and rename rooms, then applies the changes through
 * the Tuya home SDK. The names list holds what is shown: its first entries mirror the home's
 * rooms, and any later ones are names not yet created on the server. The selected map holds the
 * tick state for each list position. On confirm, save starts a chain in which each SDK callback
 * issues the next removal and then the next addition, and saveSucceed reports any collected errors
 * and navigates up.
 */
package com.telvivio.android.ui.family.manage

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentRoomManageBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.SimpleTextWatcher
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback
import com.tuya.smart.sdk.api.IResultCallback

import java.lang.ref.WeakReference

class RoomManageFragment : BaseFragment() {
    private var pd: ProgressDialog? = null
    /**
     * Set only when a save starts; the removal and addition callbacks read it with !!, so they
     * depend on save being reached through the OK button.
     */
    internal var homeId: Long? = null
    private val names = ArrayList<String>()
    internal val rooms = ArrayList<RoomBean>()
    /**
     * Keyed by list position; a missing key means an existing room is kept, a pending name is
     * added, and the check icon is drawn unticked.
     */
    internal val selected = HashMap<Int, Boolean>()
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * The rms and adds lists are private copies of the work queued by save, and rmCount and
     * addCount index the request currently in flight in each list.
     */
    internal val rms = ArrayList<RoomBean>()
    internal val adds = ArrayList<String>()
    internal val errors = StringBuilder()
    internal var rmCount = 0
    internal var addCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is null only when there are no arguments at all; a bundle without the key yields 0.
        val homeId = arguments?.getLong("homeId")
        val binding = FragmentRoomManageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The isEmpty guard keeps the edited list when the view is recreated, for example after
        // returning from the new-room screen, instead of reloading it and duplicating the rooms.
        if (homeId != null && names.isEmpty()) {
            val home = Globals.homes[homeId]
            names.clear()
            // names is the fold accumulator; each room adds its name and bean and is ticked, so
            // rooms A and B give names [A, B] and selected {0: true, 1: true}.
            home?.rooms?.foldIndexed(names) { i, n, r ->
                n.add(r.name)
                rooms.add(r)
                selected[i] = true
                n
            }
            binding.rv.adapter?.notifyDataSetChanged()
        }
        // The result listener is tied to the activity and can outlive this view, so it holds the
        // RecyclerView only weakly.
        val rv = WeakReference(binding.rv)
        binding.rv.adapter = RoomAdapter()
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)

        binding.tvAddRoom.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_room_manage_to_new))

        // A received name is appended after every existing entry and ticked; the listener is
        // registered once per view creation and removed in onDestroy.
        parentFragmentManager.setFragmentResultListener("roomName", requireActivity()) { _, b ->
            handler.post {
                val name = b.getString("roomName")
                if (name != null) {
                    LogUtils.dTag("RoomManage", "Receive new room name: $name")
                    names.add(name)
                    selected[names.size - 1] = true
                    rv.get()?.adapter?.notifyDataSetChanged()
                } else {
                    LogUtils.eTag("RoomManage", "New room name is null")
                }
            }
        }

        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.tvOk.setOnClickListener { v ->
            if (homeId == null) {
                UiUtils.tip(v.context, UiUtils.getString(R.string.family_not_found))
                    .setOnDismissListener {
                        Navigation.findNavController(v).navigateUp()
                    }
            } else {
                val h = Globals.homes[homeId]
                if (h == null) {
                    UiUtils.tip(v.context, UiUtils.getString(R.string.family_not_found))
                        .setOnDismissListener {
                            Navigation.findNavController(v).navigateUp()
                        }
                } else if (!SystemUtil.isNetworkAvailable(v.context)) {
                    UiUtils.tip(v.context, UiUtils.getString(R.string.network_disconnected))
                } else {
                    // Existing rooms are deleted only when explicitly unticked, while pending
                    // names are added unless explicitly unticked. With two beans, names [A, B, C,
                    // D] and selected {0: true, 1: false, 2: true, 3: false}, check is [B] and
                    // newRooms is [C].
                    val beans: List<RoomBean> = h.rooms
                    val check = beans.filterIndexed { i, _ ->
                        selected[i] == false
                    }
                    val newRooms = if (names.size > beans.size) names.subList(
                        beans.size, names.size
                    ).filterIndexed { i, _ -> selected[beans.size + i] != false } else listOf()

                    // If there is nothing to change, the screen closes without any server call.
                    if (newRooms.isEmpty() && check.isEmpty()) {
                        Navigation.findNavController(v).navigateUp()
                    } else {
                        // The dialog is created once and reused on later taps; it is not
                        // cancelable, so the user cannot leave while the callback chain runs.
                        if (pd == null) {
                            pd = ProgressDialog(v.context)
                            pd?.setCancelable(false)
                            pd?.setMessage(UiUtils.getString(R.string.saving_settings))
                        }
                        pd?.show()
                        // The field copy is what the callbacks and saveSucceed use.
                        this.homeId = homeId
                        save(h, check, newRooms)
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // parentFragmentManager throws IllegalStateException when the fragment is no longer
        // attached to a manager, so the failure is only logged.
        try {
            parentFragmentManager.clearFragmentResultListener("roomName")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroy()
    }

    inner class RoomAdapter : RecyclerView.Adapter<RoomHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_room_create_family, parent, false)
            return RoomHolder(v)
        }

        /**
         * The count includes pending names as well as the existing rooms.
         */
        override fun getItemCount() = names.size

        override fun onBindViewHolder(holder: RoomHolder, position: Int) {
            holder.tvName.text = names[position]
            holder.ivCheck.isSelected = selected[position] == true
            // The listener captures the position from bind time, and notifyItemChanged rebinds the
            // row from the updated map.
            holder.itemView.setOnClickListener {
                holder.ivCheck.isSelected = !holder.ivCheck.isSelected
                selected[position] = holder.ivCheck.isSelected
                notifyItemChanged(position)
            }
            // The rename icon is shown only when the current home reports the user as admin.
            val isAdmin = Globals.currentHome.value?.isAdmin ?: false
            holder.ivEdit.visibility = if (isAdmin) View.VISIBLE else View.GONE
            holder.ivEdit.setOnClickListener { rename(position) }
        }

        /**
         * The dialog's views exist only once it is shown, so all setup runs in the show listener.
         * The 15-character limit is shown by the counter but enforced only when the user confirms.
         */
        internal fun rename(position: Int) {
            val dialog = AlertDialog.Builder(requireContext())
                .setView(R.layout.dialog_edit_group_name).create()
            dialog.setOnShowListener {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val etName = dialog.findViewById<EditText>(R.id.etName)
                val tvCounter = dialog.findViewById<TextView>(R.id.tvCounter)
                val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setText(R.string.room_name)
                val name = names[position]
                etName?.setText(name)
                etName?.setSelection(name.length)
                tvCounter?.text = "${name.length}/15"
                etName?.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        tvCounter?.text = "${s.length}/15"
                    }
                })
                dialog.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                    val text = etName?.text?.toString()
                    when {
                        text.isNullOrEmpty() -> UiUtils.toast("请输入房间名称")
                        text.length > 15 -> UiUtils.toast("名字太长啦")
                        else -> {
                            // 开始修改房间名称
                            if (position >= rooms.size) {
                                names[position] = text
                                notifyDataSetChanged()
                            } else {
                                if (SystemUtil.isNetworkAvailable(it.context)) {
                                    val room = rooms[position]
                                    // The local bean and list are changed before the server call,
                                    // and a failed update restores the old name.
                                    val old = room.name
                                    room.name = text
                                    names[position] = text
                                    notifyDataSetChanged()
                                    TuyaHomeSdk.newRoomInstance(room.roomId).updateRoom(text, object : IResultCallback {
                                        // Nothing is needed on success because the bean and list
                                        // already hold the new name.
                                        override fun onSuccess() {}

                                        override fun onError(code: String?, error: String?) {
                                            handler.post {
                                                room.name = old
                                                names[position] = old
                                                notifyDataSetChanged()
                                                UiUtils.toast(error ?: code ?: "")
                                            }
                                        }
                                    })
                                } else {
                                    UiUtils.toast(R.string.network_disconnected)
                                    // The dialog stays open so the user can retry once the network
                                    // is back.
                                    return@setOnClickListener
                                }
                            }
                            // The dialog closes without waiting for the server result; a later
                            // failure is shown as a toast.
                            dialog.dismiss()
                        }
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * This resets the counters and error text from any earlier save and copies both lists. It
     * starts with the first removal, or with the first addition when there is none. Callers reach
     * this only when at least one list is non-empty, so adds[0] exists on that branch.
     */
    private fun save(home: HomeBean, rm: List<RoomBean>, add: List<String>) {
        rmCount = 0
        addCount = 0
        errors.setLength(0)
        rms.clear()
        rms.addAll(rm)
        adds.clear()
        adds.addAll(add)

        if (rm.isNotEmpty()) {
            TuyaHomeSdk.newHomeInstance(home.homeId).removeRoom(rm[0].roomId, rmCallback)
        } else {
            TuyaHomeSdk.newHomeInstance(home.homeId).addRoom(adds[0], addCallback)
        }
    }

    /**
     * The same object serves every removal and passes itself back to the SDK. For rms [B, C], B is
     * removed, rmCount becomes 1, C is removed, and rmCount becomes 2, which equals the size, so
     * the additions start.
     */
    private val rmCallback = object : IResultCallback {
        override fun onSuccess() {
            // Only a confirmed removal updates the shared home data in Globals.
            Globals.removeRoom(homeId!!, rms[rmCount])
            rmCount++
            next()
        }

        // A failed removal is recorded and skipped rather than aborting, so later removals and all
        // additions still run; errors collects the text and saveSucceed shows it.
        override fun onError(code: String?, error: String?) {
            errors.append(
                UiUtils.getString(
                    R.string.failed_to_remove_room, rms[rmCount].name, error, code
                )
            ).appendLine()
            rmCount++
            next()
        }

        // Once every removal has answered, successfully or not, the additions begin, or
        // saveSucceed runs when there are none.
        private fun next() {
            if (rmCount == rms.size) {
                // 删除结束
                if (adds.isEmpty()) {
                    handler.post { saveSucceed() }
                } else {
                    TuyaHomeSdk.newHomeInstance(homeId!!).addRoom(adds[0], addCallback)
                }
            } else {
                TuyaHomeSdk.newHomeInstance(homeId!!).removeRoom(rms[rmCount].roomId, this)
            }
        }
    }

    /**
     * Mirrors rmCallback for additions; it registers the bean returned by the server in Globals,
     * and a failure is recorded and skipped.
     */
    private val addCallback = object : ITuyaRoomResultCallback {
        override fun onSuccess(bean: RoomBean) {
            Globals.addRoom(bean)
            addCount++
            next()
        }

        override fun onError(errorCode: String?, errorMsg: String?) {
            errors.append(
                UiUtils.getString(
                    R.string.failed_to_add_room, adds[addCount], errorMsg, errorCode
                )
            )
                .appendLine()
            addCount++
            next()
        }

        private fun next() {
            // Finishing the additions ends the whole save, whatever the outcome of each request.
            if (addCount == adds.size) {
                // 操作结束
                handler.post { saveSucceed() }
            } else {
                TuyaHomeSdk.newHomeInstance(homeId!!).addRoom(adds[addCount], this)
            }
        }
    }

    /**
     * When no error was recorded, the success text is shown; otherwise every collected failure
     * line is shown. Navigation happens after the tip is dismissed, and only while the view still
     * exists.
     */
    internal fun saveSucceed() {
        val msg = if (errors.isEmpty()) UiUtils.getString(R.string.operation_success)
        else errors.toString().trim()
        handler.post {
            pd?.dismiss()
            view?.let { v ->
                UiUtils.tip(v.context, msg)
                    .setOnDismissListener {
                        Navigation.findNavController(v).navigateUp()
                    }
            }
        }
        homeId?.let {
            // This re-query only logs the server's room list as JSON, and its errors are ignored;
            // it does not refresh the screen or Globals.
            TuyaHomeSdk.newHomeInstance(it).queryRoomList(object : ITuyaGetRoomListCallback {
                override fun onSuccess(romeBeans: List<RoomBean>?) {
                    LogUtils.v(JSONObject.toJSONString(romeBeans))
                }

                override fun onError(errorCode: String?, error: String?) {
                }
            })
        }
    }

    /**
     * Looks up the name, check and edit views once per row so that binding does not search the
     * layout again.
     */
    class RoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCheck: ImageView = itemView.findViewById(R.id.ivCheck)
        val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
    }
}
