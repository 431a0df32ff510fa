/*
 * A fragment that lets the user reorder, select, delete and insert the actions of a scene before
 * handing them back. It reads its input from UiUtils.getArg. A Triple restores the device map, the
 * group map and the task list, while each create-data type inserts new actions at insertIndex or
 * at the end. The adapter draws each entry in tasks according to its runtime type. Dragging the
 * handle goes through itemTouchHelper, which swaps entries in tasks, and OK passes the same three
 * collections back through UiUtils.passArg.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSortActionBinding
import com.telvivio.android.entity.Delay
import com.telvivio.android.entity.SceneDelayCreateData
import com.telvivio.android.entity.SceneDevCreateData
import com.telvivio.android.entity.SceneSceneCreateData
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.MenuUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.ItemTouchCallBack
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import java.util.Collections

class SortAction : BaseFragment(){

    /**
     * Device beans keyed by devId, so the adapter can show names and icons for device actions;
     * they come from the incoming Triple or are looked up when new device actions arrive.
     */
    private val devices = HashMap<String,DeviceBean>()
    /**
     * Group beans keyed by group id, filled the same way as devices and read when a Pair's key is
     * not a String.
     */
    private val groups = HashMap<Long, GroupBean>()
    /**
     * Mixed action entries in execution order: Pair(device or group id, dp map), IrAcOperation,
     * Delay or SceneBean. The adapter, drag callback, delete button and OK button all share this
     * list.
     */
    val tasks = ArrayList<Any>()
    /**
     * Entries are matched by equals/hashCode, so the checkbox state and removeAll depend on each
     * task type's equality.
     */
    val selected = HashSet<Any>()
    val adapter = ActionAdapter()
    // Position where newly created actions are inserted; negative means append at the end
    var insertIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val sortActionBinding = FragmentSortActionBinding.inflate(
            inflater,
            container,
            false
        )
        sortActionBinding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }
        val arg = UiUtils.getArg()
        // The casts are unchecked; the Triple is assumed to be devices, groups and tasks in that
        // order, matching what the OK button passes.
        if (arg is Triple<*, *, *>) {
            devices.putAll(arg.first as Map<String, DeviceBean>)
            groups.putAll(arg.second as Map<Long, GroupBean>)
            tasks.addAll(arg.third as List<Any>)
        }
        if (arg is SceneDevCreateData) {
            parseCreateSceneData(arg)
        }
        if (arg is SceneSceneCreateData) {
            // With insertIndex 2 and five tasks, the scenes go in starting at position 2; with -1
            // they are appended at position 5.
            val index = if(insertIndex>=0) insertIndex else tasks.size
            tasks.addAll(index,arg.scenes)
        }
        if (arg is SceneDelayCreateData) {
            val index = if(insertIndex>=0) insertIndex else tasks.size
            tasks.add(index,arg.delay)
        }
        sortActionBinding.rv.adapter = adapter
        sortActionBinding.rv.layoutManager = LinearLayoutManager(inflater.context)
        sortActionBinding.rv.addItemDecoration(LinearItemDecoration(UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)))
        itemTouchHelper.attachToRecyclerView(sortActionBinding.rv)

        sortActionBinding.tvAllSelect.setOnClickListener {
            selected.addAll(tasks)
            adapter.notifyDataSetChanged()
        }
        sortActionBinding.tvAllCancel.setOnClickListener {
            selected.clear()
            adapter.notifyDataSetChanged()
        }

        sortActionBinding.tvDelete.setOnClickListener {
            // Confirming removes every task equal to an entry in selected.
            DialogUtil.showMsgDialog(it.context, DialogUtil.DialogDetail("删除提醒","确定要删除所选动作吗？",null,null,true),{ i, which->
                i.dismiss()
                // Button index 0 cancels the deletion
                if (which == 0) {
                    i.dismiss()
                } else {
                    tasks.removeAll(selected)
                    adapter.notifyDataSetChanged()
                }
            })
        }
        sortActionBinding.tvOk.setOnClickListener {
            // The live collections are passed back as they are, reflecting every move, delete and
            // insert made here.
            UiUtils.passArg(Triple(devices,groups,tasks))
            Navigation.findNavController(it).navigateUp()
        }
        return sortActionBinding.root
    }

    /**
     * Each dp of each entity becomes its own Pair holding a one-entry map, so a device with two
     * dps yields two rows. All inserts use the same fixed index, so each new row pushes the ones
     * added before it down. As a result, within one call the later entries end up first: with dps
     * A then B at index 0, the order becomes B, A.
     */
    private fun parseCreateSceneData(arg: SceneDevCreateData) {
        val tuyaHomeDataManager = TuyaHomeSdk.getDataInstance()
        val index = if(insertIndex>=0) insertIndex else tasks.size
        for ((key,value) in arg.tasks) {
            for ((dp, confPair) in value) {
                tasks.add(index,Pair(key, hashMapOf(dp to confPair)))
            }
            // A String key is a device id and a Long key is a group id. A bean is fetched only
            // when it is not cached, and a null result leaves the map unchanged, so the row later
            // shows no name.
            if (key is String) {
                if(!devices.containsKey(key)){
                    tuyaHomeDataManager.getDeviceBean(key)?.let {devices[it.devId] = it}
                }
            }
            else if (key is Long) {
                if(!groups.containsKey(key)){
                    tuyaHomeDataManager.getGroupBean(key)?.let {groups[it.id] = it}
                }
            }
        }
    }

    /**
     * onMove shifts the dragged entry one step at a time. For example, moving from 1 to 3 swaps
     * (1,2) and then (2,3), so the entry lands at 3 and the entries in between move up by one.
     */
    private val itemTouchCallBack = ItemTouchCallBack().apply {
        setOnItemTouchListener(object : ItemTouchCallBack.OnItemTouchListener {
            // Swiping has no effect on the list.
            override fun onSwiped(pos: Int) {
            }

            override fun onMove(fromPos: Int, targetPos: Int) {
                if (fromPos < targetPos) {
                    var i = fromPos
                    while (i < targetPos) {
                        Collections.swap(tasks, i, i + 1)
                        i++
                    }
                } else if (fromPos >= targetPos + 1) {
                    var i = fromPos
                    while (i >= targetPos + 1) {
                        Collections.swap(tasks, i, i - 1)
                        i--
                    }
                }
                // The list is already updated here, so the adapter animates a move that matches
                // the new order.
                adapter.notifyItemMoved(fromPos, targetPos)
            }

        })
    }

    /**
     * This is declared after itemTouchCallBack because property initializers run in declaration
     * order and the callback must already exist.
     */
    val itemTouchHelper = ItemTouchHelper(itemTouchCallBack)

    inner class ActionAdapter : RecyclerView.Adapter<ActionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionHolder {
            return ActionHolder(layoutInflater.inflate(R.layout.item_action_sort, parent, false))
        }

        override fun getItemCount() = tasks.size

        override fun onBindViewHolder(holder: ActionHolder, position: Int) {
            val obj = tasks[position]
            // Holders are recycled, so the icon's click handling is cleared before each bind; only
            // device and group rows re-enable it.
            holder.ivIcon.setOnClickListener(null)
            holder.ivIcon.isClickable = false
            if (obj is Pair<*,*>) {
                val id = obj.first
                if (id is String) {
                    val deviceBean = devices[id]
                    holder.tvName.text = deviceBean?.name
                    TuyaSdkUtils.loadIcon(deviceBean, holder.ivIcon)
                    holder.ivIcon.setOnClickListener {
                        deviceBean?.let { TuyaSdkUtils.toggleDevice(it.devId, null) }
                    }
                } else {
                    val groupBean = groups[id]
                    holder.tvName.text = groupBean?.name
                    TuyaSdkUtils.loadGroupIcon(groupBean, holder.ivIcon)
                    holder.ivIcon.setOnClickListener {
                        groupBean?.let { TuyaSdkUtils.toggleGroup(it, TuyaSdkUtils.isGroupOn(it)) }
                    }
                }
                // The Pair's second element is the dp-to-value map built in parseCreateSceneData,
                // and it is rendered as the action text.
                holder.tvAction.text = DeviceDefinition.getDescription(obj.second as Map<DeviceDefinition.Dp, Any?>)
            }
            else if (obj is SceneDevCreateData.IrAcOperation) {
                // IR air-conditioner operations find their device through the task's entityId.
                val deviceBean = devices[obj.task.entityId]
                TuyaSdkUtils.loadIcon(deviceBean, holder.ivIcon)
                holder.tvName.text = deviceBean?.name
                holder.tvAction.text = obj.desc
            }  else if (obj is Delay) {
                holder.ivIcon.setImageResource(R.drawable.icon_delay)
                holder.tvName.setText(R.string.delay)
                holder.tvAction.text =
                    UiUtils.getString(R.string.delay_action_display, obj.minutes, obj.seconds)
            } else if (obj is SceneBean) {
                CustomUtil.loadSceneIcon(obj, holder.ivIcon)
                holder.tvName.text = obj.name
                holder.tvAction.text = ""
            }

            // The checkbox shows whether the entry is in selected, and tapping it toggles both the
            // view state and the set.
            holder.ivSelected.setSelected(selected.contains(obj))
            holder.ivSelected.setOnClickListener {
                holder.ivSelected.setSelected(!holder.ivSelected.isSelected())
                if(holder.ivSelected.isSelected) {
                    selected.add(obj) }
                else{
                    selected.remove(obj)
                }
            }

            // Touching the handle starts a drag at once. Returning false leaves the touch event
            // unconsumed.
            holder.ivOrder.setOnTouchListener { v, event ->
                itemTouchHelper.startDrag(holder)
                false
            }

            holder.itemView.setOnLongClickListener {
                MenuUtil.showMenu(it, arrayListOf("上方插入动作"), MenuUtil.OnItemClickListener { pos ->
                    insertIndex = holder.bindingAdapterPosition
                    Navigation.findNavController(it).navigate(R.id.action_sortAction_to_selectActionType)
                })
                true
            }
        }
    }

    /**
     * Caches the row's views so binding does not call findViewById again.
     */
    class ActionHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivOrder: ImageView = itemView.findViewById(R.id.ivOrder)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAction: TextView = itemView.findViewById(R.id.tvAction)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }
}
