/*
 * Lets the user pick target states for the devices and groups chosen earlier, shows them grouped
 * by device type, and on confirm hands a SceneDevCreateData back through UiUtils.passArg before
 * navigating. onCreate reads the isEdit flag and a pending condition, then onCreateView builds the
 * list once through makeList. makeList turns the selectedDevices and selectedGroups arguments into
 * Target rows bucketed by DeviceDefinition type, then flattens them into objects, which
 * MultiTypeAdapter renders by item class. The maps tasks and irOperations are keyed by Target id:
 * listeners and dialogs write them, while TargetBinder and the confirm button read them.
 */
package com.telvivio.android.ui.main.scene

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDeviceStatusSettingBinding
import com.telvivio.android.entity.SceneDevCreateData
import com.telvivio.android.ui.adapter.SpaceBinder
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.getRealProductId
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

class DeviceStatusSettings : BaseFragment() {
    /**
     * Set from UiUtils.getArg in onCreate; on confirm it is appended to data.conditions only when
     * non-null.
     */
    private var condition: Any? = null
    private var edit = false
    //true 手机屏幕预览
    var preview = true
    /**
     * Added as the Int spacer row between sections; every spacer carries this same value.
     */
    var space = 0
    /**
     * Flat adapter list in this order: preview flag, spacer, then for each type its header, a
     * spacer, its targets and a spacer. For example, two targets of type A and one of type B give
     * 2 + 5 + 4 = 11 items.
     */
    val objects = ArrayList<Any>()
    val adapter = MultiTypeAdapter(objects)
    /**
     * A LinkedHashMap keeps types in first-seen order, devices before groups, and that order
     * becomes the order of the section headers.
     */
    val types = LinkedHashMap<DeviceDefinition.Type, ArrayList<Target>>()
    /**
     * Expanded state per type; TypeBinder treats a missing entry as true.
     */
    val showStatus = HashMap<DeviceDefinition.Type, Boolean>()

    //设备和设备的期望状态 目标类型是device/group则key为device/group的id
    val tasks = HashMap<Any, HashMap<DeviceDefinition.Dp, Any>>()

    /**
     * When a target has an entry here, its row shows this operation's desc instead of its tasks.
     */
    val irOperations = HashMap<String, SceneDevCreateData.IrAcOperation>()

    /**
     * Items in objects are boxed, so Int and Boolean are registered with their object classes to
     * match Integer and Boolean at lookup time.
     */
    init {
        adapter.register(Int::class.javaObjectType, SpaceBinder())
        adapter.register(Boolean::class.javaObjectType, PreviewBinder())
        adapter.register(DeviceDefinition.Type::class.java, TypeBinder())
        adapter.register(Target::class.java, TargetBinder())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // edit changes only when the key is present; otherwise it stays false.
        arguments?.let {
            if (it.containsKey("isEdit")) {
                edit = it.getBoolean("isEdit")
            }
        }
        UiUtils.getArg<Any>()?.let {
            condition = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentDeviceStatusSettingBinding.inflate(inflater, container, false)
        // The fragment instance and objects can outlive its view, so the list is built only once,
        // which keeps rows from being added twice when the view is recreated.
        if (objects.isEmpty()) {
            makeList()
        }
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        binding.ivBack.setOnClickListener(NavigateUpClickListener)
        binding.tvOk.setOnClickListener { view ->
            if (tasks.isEmpty() && irOperations.isEmpty()) {
                UiUtils.toast(R.string.atleast_one_action)
            } else {
                val data = SceneDevCreateData()
                data.tasks = tasks
                data.irOperations = irOperations
                data.conditions.let { conditions ->
                    condition?.let { conditions.add(it) }
                }
                UiUtils.passArg(data)
                val controller =
                    Navigation.findNavController(view)
                // popBackStack returns false when the destination is not on the back stack. The
                // code first returns to sortAction, then to editScene, and only navigates forward
                // to editScene if neither is present.
                if (!controller.popBackStack(R.id.sortAction, false)) {
                    if (!controller.popBackStack(R.id.editScene, false)) {
                        controller.navigate(R.id.action_deviceStatusSetting_to_editScene)
                    }
                }
            }
        }
        return binding.root
    }


    private fun makeList() {
        val sdk = TuyaHomeSdk.getDataInstance()
        // The preview row always comes first, followed by a spacer.
        objects.add(preview)
        objects.add(space)
        arguments?.let {
            // Device ids are strings. An id with no cached DeviceBean is skipped silently, and a
            // device whose productId has no definition is logged and skipped.
            it.getStringArrayList("selectedDevices")?.let { ids ->
                ids.forEach { id ->
                    val device =
                        sdk.getDeviceBean(id)
                    if (device != null) {
                        val definition =
                            DeviceDefinition.definitions[device.productId]
                        if (definition != null) {
                            // Gets or creates the bucket for this type.
                            val list = types[definition.type] ?: ArrayList()
                            list.add(Target(device, null))
                            types[definition.type] = list
                        } else {
                            LogUtils.e("${device.name}(${device.productId}) definition is null")
                        }
                    }
                }
            }
        }

        arguments?.let {
            // Group ids are longs. The definition is looked up with getRealProductId(group), while
            // the error log prints group.productId.
            it.getLongArray("selectedGroups")?.let { ids ->
                ids.forEach { id ->
                    val group =
                        sdk.getGroupBean(id)
                    if (group != null) {
                        val definition =
                            DeviceDefinition.definitions[getRealProductId(group)]
                        if (definition != null) {
                            val list = types[definition.type] ?: ArrayList()
                            list.add(Target(null, group))
                            types[definition.type] = list
                        } else {
                            LogUtils.e("${group.name}(${group.productId}) definition is null")
                        }
                    }
                }
            }
        }

        // The non-null assertion is sound because every key comes from the same map.
        types.keys.forEach {
            objects.add(it)
            objects.add(space)
            objects.addAll(types[it]!!)
            objects.add(space)
        }
        LogUtils.v(objects.toString())
        adapter.notifyDataSetChanged()
    }

    inner class TargetBinder : ItemViewBinder<Target, TargetHolder>() {
        val settings = this@DeviceStatusSettings
        override fun onBindViewHolder(holder: TargetHolder, item: Target) {
            holder.tvName.text = item.name
            // A null device means the target is a group, so the group icon and group toggle
            // handler are used.
            item.device.let { device ->
                if (device != null) {
                    TuyaSdkUtils.loadIcon(device, holder.ivIcon)
                    holder.ivIcon.setOnClickListener(ToggleDeviceListener(device))
                } else {
                    TuyaSdkUtils.loadGroupIcon(item.group, holder.ivIcon)
                    holder.ivIcon.setOnClickListener(ToggleGroupListener(item))
                }
                holder.itemView.setOnClickListener(TargetDefinitionClickListener(this, item, device))
                // A recorded IR operation takes precedence over tasks for the status text and for
                // what the clear button removes.
                val irAcOperation = irOperations[item.id]
                if (irAcOperation != null){
                    holder.ivClear.visibility = View.VISIBLE
                    holder.tvStatus.text = irAcOperation.desc
                    holder.ivClear.setOnClickListener(RemoveIrOperationListener(this, item))
                } else {
                    val dps = tasks[item.id]
                    if (dps.isNullOrEmpty()){
                        LogUtils.v("设备${item.name} 任务为空")
                        holder.ivClear.visibility = View.GONE
                        holder.tvStatus.text = UiUtils.getString(R.string.m_not_set)
                    } else {
                        LogUtils.v("设备${item.name} 任务$dps")
                        holder.ivClear.visibility = View.VISIBLE
                        holder.tvStatus.text = DeviceDefinition.getDescription(dps)
                    }
                    // The clear listener is attached even when the button is hidden.
                    holder.ivClear.setOnClickListener(RemoveTaskListener(this, item))
                }
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TargetHolder {
            return TargetHolder(inflater.inflate(R.layout.item_device_status_device, parent, false))
        }
    }

    class TargetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        /**
         * This id comes from a different R class than the other views.
         */
        val ivClear = itemView.findViewById<ImageView>(com.chaoxiang.custom.android.R.id.ivClear)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
    }


    inner class TypeBinder : ItemViewBinder<DeviceDefinition.Type, TypeHolder>() {
        val settings = this@DeviceStatusSettings
        override fun onBindViewHolder(holder: TypeHolder, item: DeviceDefinition.Type) {
            // Shows the type's string resource with the target count, for example "name(3)" for
            // three targets.
            holder.tvName.text = UiUtils.getString(item.typeName) + "(${types[item]!!.size})"
            holder.ivArrow.isSelected = showStatus[item] ?: true
            holder.llType.setOnClickListener(ToggleTypeListener(this, holder, item))
            holder.tvBatch.setOnClickListener(TypeClickListener(this, item))
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeHolder {
            return TypeHolder(
                inflater.inflate(
                    R.layout.item_device_status_type,
                    parent,
                    false
                )
            )
        }
    }


    class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvBatch = itemView.findViewById<TextView>(R.id.tvBatch)
        val llType = itemView.findViewById<LinearLayout>(R.id.llType)
        val ivArrow = itemView.findViewById<ImageView>(R.id.ivArrow)
    }


    //目标是设备或者组
    class Target(val device: DeviceBean?, val group: GroupBean?) {
        /**
         * Wraps either a device or a group; when both are given, the device's fields win.
         */
        val name: String?
        val productId: String?
        val id: Any

        init {
            name = device?.name ?: group?.name
            productId = device?.productId ?: group?.let {
                getRealProductId(it)
            }
            // Device targets use their devId string and group targets use the group id. If both
            // device and group are null, the !! throws.
            id = device?.devId ?: group?.id!!
        }
    }

    inner class PreviewBinder : ItemViewBinder<Boolean, PreviewHolder>() {
        val settings = this@DeviceStatusSettings
        override fun onBindViewHolder(holder: PreviewHolder, item: Boolean) {
            // Reads the preview field rather than the bound item, so the row reflects the current
            // state after rebinds.
            holder.ivPreview.isSelected = preview
            holder.ivPreview.setOnClickListener(PreviewSelectListener(this, holder))
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PreviewHolder {
            return PreviewHolder(
                inflater.inflate(
                    R.layout.item_device_status_preview,
                    parent,
                    false
                )
            )
        }
    }


    class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPreview = itemView.findViewById<ImageView>(R.id.ivPreview)
    }

    fun chooseTempControllerActions(context: Context, items: List<Target>) {
        // Each chooser builds a dialog from a layout and hands it to a show listener together with
        // this fragment, so the dialog's views are handled once it is shown.
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_scene_action_temp_controller).create()
        dialog.setOnShowListener(TempControllerShowListener(this, dialog, items))
        dialog.show()
    }

    fun chooseCurtainAction(context: Context, items: List<Target>) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_scene_action_curtain).create()
        dialog.setOnShowListener(CurtainOnShowListener(this, dialog, items))
        dialog.show()
    }

    fun chooseLightAction(context: Context, items: List<Target>) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_scene_action_light).create()
        dialog.setOnShowListener(ChooseLightActionShowListener(this, dialog, items))
        dialog.show()
    }

    fun chooseSwitchActions(context: Context, items: List<Target>) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_scene_action_switch).create()
        dialog.setOnShowListener(SwitchActionsShowListener(this, dialog, items, context))
        dialog.show()
    }

    /**
     * Does nothing for a null device.
     */
    fun chooseACAction(context: Context, device: DeviceBean?) {
        device?.let {
            //产品是 空调
            val schemaBean =
                it.productBean?.schemaInfo?.dpCodeSchemaMap?.get("temperature")
            // Defaults of 19 to 30 are used when the product has no "temperature" schema or its
            // property fails to parse.
            var min = 19
            var max = 30
            if (schemaBean != null && schemaBean.property != null) {
                try {
                    val jsonObject =
                        JSON.parseObject(schemaBean.property)
                    // fastjson's getIntValue returns 0 for a missing key. For example,
                    // {"min":16,"max":32} gives a range of 16 to 32, while a property without
                    // "min" gives 0.
                    min = jsonObject.getIntValue("min")
                    max = jsonObject.getIntValue("max")
                } catch (_: Exception) {

                }
            }
            val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_scene_action_ac).create()
            // Note the argument order: max comes before min.
            dialog.setOnShowListener(AcActionDialog(this, dialog,max,min,it))
            dialog.show()
        }
    }


    /**
     * Edits receiver in place: a key present means that dp is chosen, and its value is the on/off
     * state.
     */
    internal class SwitchAdapter (val receiver:HashMap<DeviceDefinition.Dp,Any>,val dps:List<DeviceDefinition.Dp>):RecyclerView.Adapter<SwitchHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchHolder {
            return SwitchHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_switch_action,parent,false))
        }

        override fun getItemCount(): Int {
            return dps.size
        }

        override fun onBindViewHolder(holder: SwitchHolder, position: Int) {
            val dp = dps[position]
            holder.tvName.setText(dp.dpName)
            holder.ivChoose.isSelected = receiver.containsKey(dp)
            // Only a value equal to true shows as on; any other stored value shows as off.
            holder.ivSwitch.isSelected = receiver[dp] == true
            // Toggling the switch also marks the dp as chosen and stores the new state. For
            // example, if the switch is off and unchosen, a tap stores dp → true.
            holder.ivSwitch.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                holder.ivChoose.isSelected = true
                receiver[dp] = view.isSelected
            }
            holder.ivChoose.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                // Checking stores the switch's current state, and unchecking drops the dp from
                // receiver entirely.
                if (view.isSelected){
                    receiver[dp] = holder.ivSwitch.isSelected
                } else {
                    receiver.remove(dp)
                }
            }
        }
    }

    internal class SwitchHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * The !! makes holder creation throw if the layout lacks one of these views.
         */
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
        val ivSwitch = itemView.findViewById<ImageView>(R.id.ivSwitch)!!
        val ivChoose = itemView.findViewById<ImageView>(R.id.ivChoose)!!
    }

}
