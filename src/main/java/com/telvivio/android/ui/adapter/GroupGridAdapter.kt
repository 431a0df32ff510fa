/*
 * Binds a list of Tuya group ids to grid rows, resolving each id through the home data instance
 * and the current home held in Globals. A row click opens a lighting control screen chosen by
 * product type, or the default group panel for other products. The switch toggles the group, and
 * both the edit icon and the long-press menu pass the bean through UiUtils and navigate to the
 * edit screen. Deleting asks for confirmation and dismisses the group through the SDK, then
 * removes its id from the shared groups list on the main thread.
 */
package com.telvivio.android.ui.adapter

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.telvivio.android.R
import com.telvivio.android.databinding.ItemGroupBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.getRealProductId
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.GroupBean

import android.app.Activity

open class GroupGridAdapter(val groups: MutableList<Long>) : RecyclerView.Adapter<GroupGridHolder>() {

    private var pd: ProgressDialog? = null
    /**
     * Bound to the main looper so that the delete callback's list change and redraw run on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupGridHolder {
        return GroupGridHolder(
            ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .root
        )
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: GroupGridHolder, position: Int) {
        val groupId = groups[position]
        // With no current home, binding stops before any view of the row is touched.
        val homeId = Globals.currentHome.value?.homeId ?: return
        val home = TuyaHomeSdk.getDataInstance()
        // A lookup that throws is treated like a missing group; either way the row's text and
        // listeners are cleared and binding stops early.
        val groupBean = try {
            home.getGroupBean(groupId)
        } catch (e: Exception) {
            null
        } ?: run {
            holder.tvName.text = null
            holder.tvCount.text = null
            holder.tvRoom.text = null
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
            holder.ivSwitch.setOnClickListener(null)
            holder.ivEdit.setOnClickListener(null)
            return
        }
        holder.tvName.text = groupBean.name
        TuyaSdkUtils.loadGroupIcon(groupBean, holder.ivIcon)
        holder.tvCount.text = UiUtils.getString(R.string.total_n_devices, groupBean.deviceNum)
        holder.itemView.setOnClickListener {
            // An empty group cannot be opened, so the click only shows a toast.
            if (groupBean.deviceNum < 1) {
                UiUtils.toast(R.string.group_is_empty)
                return@setOnClickListener
            }

            // 进入设备面板
            val model = DeviceDefinition.definitions[groupBean.getRealProductId()]
            // Only the Light1, Light2, Light3 and Light5 types get a dedicated screen; an unknown
            // product id or any other type falls through to the default panel.
            if (model != null && arrayOf(
                    DeviceDefinition.Type.Light1,
                    DeviceDefinition.Type.Light2,
                    DeviceDefinition.Type.Light3,
                    DeviceDefinition.Type.Light5,
                ).contains(model.type)
            ) {
                // 灯光面板
                when (model.type) {
                    DeviceDefinition.Type.Light2 -> Navigation.findNavController(it)
                        .navigate(Uri.parse("http://light2Control/$groupId"))

                    DeviceDefinition.Type.Light3,
                    DeviceDefinition.Type.Light5,
                        -> Navigation.findNavController(it)
                        .navigate(Uri.parse("http://light3Control/$groupId"))

                    else -> Navigation.findNavController(it)
                        .navigate(Uri.parse("http://light1Control/$groupId"))
                }
                return@setOnClickListener
            }

            // 进入默认群组面板
            val service = MicroContext.getServiceManager()
                .findServiceByInterface<AbsPanelCallerService>(
                    AbsPanelCallerService::class.java.name
                )
            // The row's context is cast to Activity, so the row must be inflated inside an
            // Activity; if the service is not found, the click does nothing.
            service?.goPanelWithCheckAndTip(it.context as Activity, groupId, true)
        }
        holder.ivSwitch.isSelected = TuyaSdkUtils.isGroupOn(groupBean)
        // The icon's selected state mirrors the switch, so both views show the same on/off look.
        holder.ivIcon.isSelected = holder.ivSwitch.isSelected

        holder.ivSwitch.setOnClickListener {
            // The switch is flipped first, and its new state is passed on as the wanted on/off
            // value.
            it.isSelected = !it.isSelected
            holder.ivIcon.isSelected = it.isSelected
            // 打开或关闭群组
            TuyaSdkUtils.toggleGroup(groupBean, it.isSelected)
        }
        holder.ivEdit.setOnClickListener {
            UiUtils.passArg(groupBean)
            Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_editGroup)
        }
        holder.itemView.setOnLongClickListener {
            showMenu(it, groupBean)
            return@setOnLongClickListener true
        }

        // A failed room lookup is treated like having no room, which leaves the room label empty.
        val roomBean = try {
            // 根据群组id获取所在分组的详细信息
            home.getGroupRoomBean(groupId)
        } catch (_: Exception) {
            null
        }
        holder.tvRoom.text = roomBean?.name
    }

    private fun showMenu(v: View, group: GroupBean) {
        val dialog = AlertDialog.Builder(v.context)
            .setView(R.layout.dialog_group_menu)
            .create()
        // The title feature has to be requested before the dialog is shown.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The dialog's child views can only be found once it is showing, so the menu listeners are
        // set in the show listener.
        dialog.setOnShowListener { di ->
            dialog.findViewById<TextView>(R.id.tvEdit)?.let { tvEdit ->
                tvEdit.setOnClickListener {
                    dialog.dismiss()
                    UiUtils.passArg(group)
                    // Navigation fails when the current destination has no edit action, and that
                    // case shows a toast.
                    try {
                        Navigation.findNavController(v)
                            .navigate(R.id.action_homeFragment_to_editGroup)
                    } catch (e: Exception) {
                        UiUtils.toast(R.string.current_page_not_support_edit)
                    }
                }
            }

            dialog.findViewById<TextView>(R.id.tvDelete)?.setOnClickListener {
                dialog.dismiss()
                deleteGroup(v.context, group)
            }

            dialog.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
                dialog.dismiss()
            }
        }
        UiUtils.showFromBottom(dialog, -1)
    }

    fun deleteGroup(context: Context, group: GroupBean) {
        DialogUtil.showMsgDialog(
            context,
            DialogUtil.DialogDetail(
                "删除提醒",
                "确定要删除此群组吗？",
                null,
                null,
                true,
            )
        ) { di, i ->
            if (i == 0) {
                // Button index 0 only closes the dialog and deletes nothing.
                di.dismiss()
                return@showMsgDialog
            }
            val gDev = TuyaHomeSdk.newGroupInstance(group.id)
            gDev.dismissGroup(object : IResultCallback {
                override fun onSuccess() {
                    UiUtils.toast("删除成功！")
                    handler.post {
                        // Because group.id is a Long, this removes the matching id by value, not
                        // by index.
                        groups.remove(group.id)
                        notifyDataSetChanged()
                    }
                }

                override fun onError(code: String?, error: String?) {
                    UiUtils.toast("删除失败，$error: $code")
                }
            })
            // The dialog closes right away, without waiting for the SDK's result.
            di.dismiss()
        }
    }
}
