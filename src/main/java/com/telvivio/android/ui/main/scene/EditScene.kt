/*
 * Edits an existing home-automation scene or creates a new one on a single RecyclerView screen,
 * using the Tuya home SDK. onCreateView reads one navigation argument, which may be a SceneBean to
 * edit or a partial result from another picker. It folds that argument into the shared tasks,
 * conditions, devices, groups and precondition state, then calls makeList to rebuild the rows.
 * Each row is a marker object whose class selects one of the inner binders, and those binders read
 * the shared lists by index. Save turns tasks and conditions into SDK SceneTask and SceneCondition
 * objects and modifies or creates the scene, while makeAnyChange compares the edited state with
 * snapshots taken when the scene was parsed.
 */
package com.telvivio.android.ui.main.scene

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentEditSceneBinding
import com.telvivio.android.entity.Delay
import com.telvivio.android.entity.SceneAQCondData
import com.telvivio.android.entity.SceneDelayCreateData
import com.telvivio.android.entity.SceneDevCondData
import com.telvivio.android.entity.SceneDevCreateData
import com.telvivio.android.entity.SceneHumiCondData
import com.telvivio.android.entity.SceneMeteorCondData
import com.telvivio.android.entity.ScenePm25CondData
import com.telvivio.android.entity.SceneSceneCreateData
import com.telvivio.android.entity.SceneTempCondData
import com.telvivio.android.entity.SceneWeatherCondData
import com.telvivio.android.entity.SceneWindCondData
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.getDescription
import com.telvivio.android.util.getRealProductId
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.home.sdk.bean.scene.PreCondition
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.home.sdk.bean.scene.SceneCondition
import com.tuya.smart.home.sdk.bean.scene.SceneTask
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import kotlin.math.roundToInt

/**
 * Keeps all editing state in fields so the inner binders and the listener classes constructed with
 * this fragment can read and change it; the state lasts only as long as this fragment instance.
 */
class EditScene : BaseFragment() {
    /**
     * Room shown in the header and written into the cover icon URL on save; null means none is
     * set, and it is saved as room id 0.
     */
    private var room: RoomBean? = null
    /**
     * Scene being edited; null means a new scene is being created, which makes save call
     * createScene instead of modifyScene and hides the delete button.
     */
    internal var scene: SceneBean? = null
    /**
     * Whether the scene belongs in the common list; saveCommon brings Globals.commonSceneIds in
     * line with it when saving.
     */
    internal var stick = false
    /**
     * One progress dialog shared by delete and save, created the first time either of them runs.
     */
    internal var pd: ProgressDialog? = null
    /**
     * Backing list of the adapter; makeList clears and refills it, so it has to run again after
     * tasks, conditions or isAuto change.
     */
    private val objects: MutableList<Any> = ArrayList()
    /**
     * MultiTypeAdapter picks a binder by the runtime class of each item, so each row kind uses its
     * own marker class: Boolean for the header, AtomicLongArray for the time row, AtomicLong for
     * the condition header, Long for a condition index, AtomicBoolean for the task header, Int for
     * a task index and AtomicInteger for the bottom spacer.
     */
    internal val adapter = MultiTypeAdapter(objects).apply {
        // Boolean is registered by its boxed class because items stored in a MutableList<Any> are
        // boxed.
        register(Boolean::class.javaObjectType, HeaderBinder())
        register(AtomicInteger::class.java, BottomBinder())
        register(TaskBinder())
        register(CondBinder())
        register(TaskHeaderBinder())
        register(CondHeaderBinder())
        register(TimeBinder())
    }
    /**
     * True when the scene is an automation with conditions. It adds the time and condition rows,
     * requires at least one condition on save, and decides whether the precondition is sent.
     */
    private var isAuto = false
    /**
     * Single header marker; HeaderBinder ignores its value.
     */
    private val header = true
    /**
     * Shared bottom marker; the same instance can appear twice in objects, once after the
     * conditions and once after the tasks.
     */
    private val bottom = AtomicInteger(0)
    /**
     * Ordered actions. Each element is one of: a Pair of a device id String or group id Long with
     * a Dp map, an IrAcOperation, a Delay, or a SceneBean to run. Save and TaskBinder handle
     * exactly these kinds.
     */
    internal val tasks = ArrayList<Any>()
    /**
     * Copy of tasks taken at the end of parseScene, read only by makeAnyChange.
     */
    private val originTasks = ArrayList<Any>()
    /**
     * Empty means no name is set; save refuses to run while it is empty.
     */
    internal var name = ""
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Device cache keyed by devId. Every device used by a device task must be here, because save
     * looks it up with a non-null assertion.
     */
    internal val devices: HashMap<String, DeviceBean> = HashMap()
    /**
     * Group cache keyed by group id, needed for group tasks in the same way.
     */
    internal val groups: HashMap<Long, GroupBean> = HashMap()
    /**
     * Automation conditions. Each element is a SceneDevCondData, TimerRule or SceneMeteorCondData;
     * any other element is dropped on save.
     */
    internal var conditions = ArrayList<Any>()
    private var originConditions = ArrayList<Any>()
    /**
     * Condition match type. 1 is shown as "or" and any other value as "and"; the match-type dialog
     * only sets 1 or 2.
     */
    internal var matchType = 1
    /**
     * Match type as loaded, compared by makeAnyChange.
     */
    private var originMatchType = 1
    /**
     * Zero-length array used only as the time-row marker; its contents are never read.
     */
    private val time = AtomicLongArray(0)
    /**
     * Effective-time precondition sent with automations. Its values come from the loaded scene,
     * checkNewOrEdit or a PreConditionExpr argument.
     */
    internal var pc = PreCondition()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The runtime class of the argument decides which of the blocks below add it to the
        // editing state.
        val arg = UiUtils.getArg()
        val anyScene = arg is SceneBean
        if (anyScene) {
            val scene = arg as SceneBean
            // parseScene fills scene, name, room, stick, conditions and tasks and takes the
            // snapshots, so it has to run before isAuto is derived.
            parseScene(scene)
            // An existing scene counts as an automation exactly when it has at least one
            // condition.
            isAuto = !scene.conditions.isNullOrEmpty()
            matchType = scene.matchType
            originMatchType = scene.matchType
            // Only the first precondition is kept. If the scene has none, an all-day timeCheck
            // default in the device's current time zone is used, so the time row always has an
            // expr to show.
            var condition = scene.preConditions?.getOrNull(0)
            if (condition == null) {
                condition = PreCondition().apply {
                    this.condType = "timeCheck"
                    this.expr = PreConditionExpr().apply {
                        loops = "1111111"
                        timeZoneId = TimeZone.getDefault().id
                        this.timeInterval = "allDay"
                    }
                }
            }
            pc = condition
        }
        // Scene started from a device picker. checkNewOrEdit runs after the conditions are added,
        // so isAuto and the generated name can see them.
        if (arg is SceneDevCreateData) {
            parseCreateSceneData(arg)
            checkNewOrEdit()
        }
        if (arg is SceneSceneCreateData) {
            addConditions(arg.conditions)
            tasks.addAll(arg.scenes)
            checkNewOrEdit()
        }
        if (arg is SceneDelayCreateData) {
            addConditions(arg.conditions)
            tasks.add(arg.delay)
            checkNewOrEdit()
        }
        if (arg is SceneDevCondData) {
            // The device is cached first so later binding and saving can resolve it.
            devices[arg.device.devId] = arg.device
            conditions.add(arg)
        }
        if (arg is TimerRule) {
            conditions.add(arg)
        }
        if (arg is SceneMeteorCondData) {
            conditions.add(arg)
        }
        // A Triple replaces the whole task list with its third element and merges the device and
        // group maps it carries; the unchecked cast assumes that shape.
        if (arg is Triple<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            arg as Triple<Map<String, DeviceBean>, Map<Long, GroupBean>, List<Any>>
            tasks.clear()
            devices.putAll(arg.first)
            groups.putAll(arg.second)
            tasks.addAll(arg.third)
        }
        // A RoomBean argument sets the room. For any argument that is not an existing scene, if no
        // room is set yet, the global current room is looked up, and any SDK exception leaves the
        // room null.
        if (arg is RoomBean) {
            room = arg
        } else if (room == null && !anyScene) {
            room = try {
                TuyaHomeSdk.getDataInstance().getRoomBean(Globals.roomId)
            } catch (_: Exception) {
                null
            }
        }
        // A PreConditionExpr argument replaces the precondition with a timeCheck that wraps it.
        if (arg is PreConditionExpr) {
            pc = PreCondition().apply {
                this.expr = arg
                this.condType = "timeCheck"
            }
        }
        // Rows are built before the binding is inflated, so the adapter already has items when it
        // is attached.
        makeList()
        val binding = FragmentEditSceneBinding.inflate(inflater, container, false).apply {
            rv.layoutManager = LinearLayoutManager(inflater.context)
            rv.adapter = adapter
            // Delete is offered only for an existing scene.
            tvDelete.visibility = if (scene == null) View.GONE else View.VISIBLE
            ivBack.setOnClickListener {
                // Back asks for confirmation only when makeAnyChange reports edits, and a new
                // scene always counts as changed.
                if (makeAnyChange()) {
                    AlertDialog.Builder(it.context)
                        .setMessage(R.string.m_scene_exit_confirmation)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm) { _, _ -> backPress() }
                        .show()
                } else {
                    backPress()
                }
            }
            tvDelete.setOnClickListener {
                // Deletion goes ahead only when a current home exists. The SDK callback gets
                // nested listener objects that wrap this fragment and the clicked view.
                AlertDialog.Builder(it.context)
                    .setMessage(R.string.m_sure_to_delete_scene)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        val homeId = Globals.currentHome.value?.homeId
                        if (homeId != null) {
                            scene?.apply {
                                // The local pd shadows the field, and the field is updated too, so
                                // the same dialog is reused later.
                                var pd = pd ?: ProgressDialog(it.context)
                                this@EditScene.pd = pd
                                pd.setCancelable(false)
                                pd.setMessage(UiUtils.getString(R.string.deleting))
                                pd.show()
                                TuyaHomeSdk.newSceneInstance(id)
                                    .deleteScene(DeleteSceneCallback(DeleteConfirmListener(DeleteButtonListener(this@EditScene), it)))
                            }
                        }
                    }.show()
            }
            // Save checks the name, then that there is at least one task, then for automations at
            // least one condition. Each failure shows a toast and returns before the progress
            // dialog appears.
            tvSave.setOnClickListener {
                val homeId = Globals.currentHome.value?.homeId
                if (homeId != null) {
                    if (name.isEmpty()) {
                        UiUtils.toast("请先设置情景名称")
                        return@setOnClickListener
                    }
                    if (tasks.isEmpty()) {
                        UiUtils.toast("请添加至少一个动作")
                        return@setOnClickListener
                    }
                    if (isAuto && conditions.isEmpty()) {
                        UiUtils.toast("请添加至少一个条件")
                        return@setOnClickListener
                    }
                    // The dialog cannot be cancelled, so the user cannot leave the screen while
                    // the SDK request runs.
                    pd = (pd ?: ProgressDialog(it.context)).apply {
                        this@EditScene.pd = this
                        setCancelable(false)
                        setMessage(UiUtils.getString(R.string.saving_settings))
                        show()
                    }
                    val actions = ArrayList<SceneTask>()
                    val manager = TuyaHomeSdk.getSceneManagerInstance()
                    // Converts tasks in list order, so the saved action order matches the screen.
                    // Elements of any other kind are skipped.
                    tasks.forEach { task ->
                        if (task is Pair<*, *>) {
                            // A String first element is a device id; anything else is cast to a
                            // Long group id.
                            val first = task.first
                            if (first is String) {
                                @Suppress("UNCHECKED_CAST")
                                val dpData = task.second as HashMap<DeviceDefinition.Dp, Any?>
                                // Both lookups assert non-null, so a task whose device or product
                                // definition is missing throws here.
                                val device = devices[first]!!
                                val define = DeviceDefinition.definitions[device.productId]!!
                                val dpMap = hashMapOf<String, Any?>()
                                dpData.forEach { (dp, value) ->
                                    if (dp == DeviceDefinition.Dp.RGB) {
                                        val key = define.getDpKey(DeviceDefinition.Dp.WorkMode)
                                        if (key != null) {
                                            dpMap[key] = "colour"
                                        }
                                        coverDpRGB(device, dpMap, value as FloatArray)
                                    } else {
                                        // Every other dp is mapped through the definition to its
                                        // key and its wire value.
                                        dpMap[define.getDpKey(dp)] = define.convert2DpValue(dp, value)
                                    }
                                }
                                // All dps of one Pair become a single dp task for that device.
                                actions.add(manager.createDpTask(first, dpMap))
                            } else {
                                val id = first as Long
                                @Suppress("UNCHECKED_CAST")
                                val dpData = task.second as HashMap<DeviceDefinition.Dp, Any?>
                                // Same conversion as for devices, using the group's product id
                                // from getRealProductId.
                                val group = groups[id]!!
                                val define = DeviceDefinition.definitions[group.getRealProductId()]!!
                                val dpMap = hashMapOf<String, Any?>()
                                dpData.forEach { (dp, value) ->
                                    if (dp == DeviceDefinition.Dp.RGB) {
                                        val key = define.getDpKey(DeviceDefinition.Dp.WorkMode)
                                        if (key != null) {
                                            dpMap[key] = "colour"
                                        }
                                        coverDpRGB(group, dpMap, value as FloatArray)
                                    } else {
                                        dpMap[define.getDpKey(dp)] = define.convert2DpValue(dp, value)
                                    }
                                }
                                actions.add(manager.createDpGroupTask(id, dpMap))
                            }
                        } else if (task is SceneDevCreateData.IrAcOperation) {
                            // IR operations already carry a built SceneTask.
                            actions.add(task.task)
                        } else if (task is Delay) {
                            // A Delay becomes a delay task of its minutes and seconds.
                            actions.add(manager.createDelayTask(task.minutes, task.seconds))
                        } else if (task is SceneBean) {
                            // A SceneBean task becomes a task that runs that other scene.
                            actions.add(manager.createSceneTask(task))
                        }
                    }
                    // This local list shadows the field, so the field is reached through
                    // this@EditScene.
                    val conditions = ArrayList<SceneCondition>()
                    this@EditScene.conditions.forEach { condition ->
                        val con: SceneCondition? = when (condition) {
                            is SceneDevCondData -> {
                                // Device conditions use the dp key from the device's definition
                                // together with the stored rule.
                                val define = DeviceDefinition.definitions[condition.device.productId]!!
                                manager.createDevCondition(condition.device, define.getDpKey(condition.dp), condition.rule)
                            }
                            is TimerRule -> {
                                // The timer's description is passed as both the display argument
                                // and the name argument.
                                manager.createTimerCondition(condition.getDescription(), condition.getDescription(), "timer", condition)
                            }
                            is SceneMeteorCondData -> {
                                // Weather conditions already hold a ready SceneCondition.
                                condition.sceneCondition
                            }
                            else -> null
                        }
                        con?.let { conditions.add(it) }
                    }
                    // apply returns the non-null scene, so createScene runs only when no scene was
                    // loaded.
                    scene?.apply {
                        modifyScene(it, id, conditions, actions)
                    } ?: createScene(it, homeId, conditions, actions)
                }
            }
        }
        return binding.root
    }

    /**
     * Writes a colour given as HSV into dpMap. Bluetooth mesh targets get red, green and blue
     * values from 0 to 255 under keys "101", "102" and "103". Other targets get one string under
     * key "24", made of three 4-digit lowercase hex fields: the hue as is, then saturation and
     * value times 1000, each rounded. Example: hsb [120, 0.5, 1] gives "0078" + "01f4" + "03e8" =
     * "007801f403e8".
     */
    @Suppress("DEPRECATION")
    private fun coverDpRGB(device: Any, dpMap: HashMap<String, Any?>, hsb: FloatArray) {
        val isBleMesh = TuyaSdkUtils.isBlueMesh(device)
        if (isBleMesh) {
            val color = Color.HSVToColor(hsb)
            dpMap["101"] = Color.red(color)
            dpMap["102"] = Color.green(color)
            dpMap["103"] = Color.blue(color)
        } else {
            val h = String.format("%04x", hsb[0].roundToInt())
            val s = String.format("%04x", (hsb[1] * 1000f).roundToInt())
            val v = String.format("%04x", (hsb[2] * 1000f).roundToInt())
            dpMap["24"] = h + s + v
        }
    }

    /**
     * Acts only on a new scene. It marks the scene as an automation when conditions were added,
     * names it from the first condition, and resets the precondition to the all-day default. When
     * editing an existing scene, nothing here changes.
     */
    private fun checkNewOrEdit() {
        if (scene == null) {
            isAuto = conditions.isNotEmpty()
            if (isAuto) {
                name = CustomUtil.generateAutoName(conditions[0])
            }
            pc.condType = "timeCheck"
            pc.expr = PreConditionExpr().apply {
                this.loops = "1111111"
                this.timeZoneId = TimeZone.getDefault().id
                this.timeInterval = "allDay"
            }
        }
    }

    /**
     * Brings Globals.commonSceneIds in line with stick for this id. It adds the id when stick is
     * true and the id is absent, removes it when stick is false and the id is present, and returns
     * early in the two cases where they already agree. A copied list is passed to
     * setCommonSceneIds.
     */
    internal fun saveCommon(id: String) {
        val contain = Globals.commonSceneIds.contains(id)
        if (!stick && !contain) return
        if (stick && contain) return
        val newList = ArrayList<String>(Globals.commonSceneIds)
        if (!stick) newList.remove(id)
        else newList.add(id)
        Globals.setCommonSceneIds(newList)
    }

    /**
     * Fills tasks and the caches from a device picker result: conditions first, then IR
     * operations, then dp tasks.
     */
    private fun parseCreateSceneData(sceneDevCreateData: SceneDevCreateData) {
        val mTuyaHomeDataManager = TuyaHomeSdk.getDataInstance()
        addConditions(sceneDevCreateData.conditions)
        // IRAC
        sceneDevCreateData.irOperations.forEach { (_, ir) ->
            val task = ir.task
            val deviceId = task.entityId
            // An IR operation is kept only if its device is cached or known to the home data;
            // otherwise it is dropped without notice.
            var device = devices[deviceId]
            if (device == null) device =
                mTuyaHomeDataManager.getDeviceBean(deviceId)
            if (device != null) {
                devices[device.devId] = device
                tasks.add(ir)
            }
        }
        // DP
        sceneDevCreateData.tasks.forEach { (deviceId, dpData) ->
            val pairs = ArrayList<Pair<*, *>>()
            // Each dp becomes its own Pair with a one-entry map, so each dp gets its own row.
            // Example: device "d1" with two dps gives ("d1", {dpA}) and ("d1", {dpB}).
            dpData.forEach { (dp, value) ->
                val d: HashMap<DeviceDefinition.Dp, Any?> = hashMapOf();
                d[dp] = value
                pairs.add(Pair(deviceId, d))
            }
            // Sorts this device's rows by the natural order of the single Dp key in each map.
            pairs.sortBy { (it.second as Map<*, *>).keys.first() as DeviceDefinition.Dp }
            tasks.addAll(pairs)
            // String ids are devices and Long ids are groups. Missing ones are fetched from home
            // data, and the rows stay in tasks even if the lookup fails.
            if (deviceId is String) {
                if (!devices.containsKey(deviceId)) {
                    val device = mTuyaHomeDataManager.getDeviceBean(deviceId)
                    device?.let { devices[it.devId] = it }
                }
            } else if (deviceId is Long) {
                if (!groups.containsKey(deviceId)) {
                    val group = mTuyaHomeDataManager.getGroupBean(deviceId)
                    group?.let { groups[it.id] = it }
                }
            }
        }
    }

    /**
     * Appends conditions in order and caches the device of each device condition so it can be
     * shown and saved.
     */
    private fun addConditions(conditions: List<Any>) {
        conditions.forEach {
            if (it is SceneDevCondData) {
                devices[it.device.devId] = it.device
            }
            this.conditions.add(it)
        }
    }

    /**
     * Loads an existing scene: scene, stick, name and room, then conditions and actions, each
     * followed by its snapshot. Conditions are recognised by entityType and the shape of their
     * expression. Actions are recognised by actionExecutor, compared ignoring case.
     */
    @Suppress("DEPRECATION")
    private fun parseScene(scene: SceneBean) {
        this.scene = scene
        stick = Globals.commonSceneIds.contains(scene.id)
        // The cover icon URL carries the room id. A null or unknown id leaves the room null
        // because the exception is caught.
        val rec = CustomUtil.parseSceneIconUrl(scene.coverIcon)
        this.name = scene.name
        val mTuyaHomeDataManager = TuyaHomeSdk.getDataInstance()
        room = try {
            mTuyaHomeDataManager.getRoomBean(rec.first!!)
        } catch (_: Exception) {
            null
        }
        //parse cond
        scene.conditions?.forEach { cond ->
            val expr = cond.expr
            // Type 1 is a device condition whose first expr item is a three-element list. Once the
            // list has three elements, the loop moves to the next condition whether or not it
            // starts with "$dp", so such a list is skipped without the warning.
            if (cond.entityType == 1 && expr.isNotEmpty()) {
                val item = expr[0]
                if (item is List<*>) {
                    if (item.size == 3) {
                        val dp = item[0]
                        if (dp is String) {
                            if (dp.startsWith("\$dp") && dp.length > 3) {
                                parseDevCond(cond, item)
                            }
                        }
                        return@forEach
                    }
                }
            }
            // Type 6 is a timer condition given as a map.
            if (cond.entityType == 6 && !expr.isNullOrEmpty()) {
                val item = expr[0]
                if (item is Map<*, *>) {
                    parseTimerRule(item)
                    return@forEach
                }
            }
            // Type 3 is a weather condition given as a three-element list.
            if (cond.entityType == 3 && expr.isNotEmpty()) {
                val item = expr[0]
                if (item is List<*>) {
                    if (item.size == 3) {
                        parseMeteorCond(cond)
                        return@forEach
                    }
                }
            }
            // Reached only when no branch above moved on to the next condition.
            LogUtils.w("场景里包含非法条件")
        }
        originConditions.addAll(conditions)
        //parse action
        scene.actions?.forEach { action ->
            if ("delay".equals(action.actionExecutor, true)) {
                // minutes and seconds must be Strings holding integers; anything else drops the
                // delay without notice.
                try {
                    val minutes = (action.executorProperty["minutes"] as String).toInt()
                    val seconds = (action.executorProperty["seconds"] as String).toInt()
                    tasks.add(Delay(minutes, seconds))
                } catch (_: Exception) {
                }
            } else if ("irIssueVii".equals(action.actionExecutor, true)) {
                // An IR action is kept only when its device can be resolved.
                var device = devices[action.entityId]
                if (device == null) device =
                    mTuyaHomeDataManager.getDeviceBean(action.entityId)
                if (device != null) {
                    devices[device.devId] = device
                    tasks.add(SceneDevCreateData.IrAcOperation(action))
                }
            } else if ("dpIssue".equals(action.actionExecutor, true)) {
                // A dp action is kept only when a definition exists for the device's product;
                // convertDpTask turns executorProperty into the Dp map that tasks use.
                val device = devices[action.entityId]
                    ?: mTuyaHomeDataManager.getDeviceBean(action.entityId)
                if (device != null) {
                    if (DeviceDefinition.definitions[device.productId] != null) {
                        devices[device.devId] = device
                        tasks.add(Pair(device.devId, DeviceDefinition.convertDpTask(device.productId, action.executorProperty)))
                    }
                } else {
                    LogUtils.e("Device is null, action: " + JSONObject.toJSON(scene))
                }
            } else if ("deviceGroupDpIssue".equals(action.actionExecutor, true)) {
                // A group action needs a numeric entityId, and the cache entry is keyed by that
                // id.
                val id = action.entityId.toLongOrNull()
                if (id != null) {
                    val group = groups[id] ?: mTuyaHomeDataManager.getGroupBean(id)
                    if (group != null) {
                        if (DeviceDefinition.definitions[group.getRealProductId()] != null) {
                            groups[id] = group
                            tasks.add(Pair(group.id, DeviceDefinition.convertDpTask(group.getRealProductId(), action.executorProperty)))
                        }
                    } else {
                        LogUtils.e("Device is null, action: " + JSONObject.toJSON(scene))
                    }
                }
            } else {
                // Any other executor is treated as running another scene and looked up by id in
                // Globals.scenes; nothing is added when no scene matches.
                try {
                    Globals.scenes.firstOrNull { it.id == action.entityId }?.let {
                        tasks.add(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        originTasks.addAll(tasks)
    }

    /**
     * Builds a weather condition only when the condition has an entity name and a numeric
     * entityId, which become the place's city and cityId. The first expr item is [key, operator,
     * value]. $temp and $windSpeed keep the operator and read the value as an Int, a Long or a
     * numeric String, falling back to 0. $humidity, $condition, $pm25 and $aqi take the value as a
     * String. Example: ["$temp", ">", "25"] gives SceneTempCondData(">", 25, place). Unknown keys
     * add nothing.
     */
    @Suppress("DEPRECATION")
    private fun parseMeteorCond(cond: SceneCondition) {
        val pf = PlaceFacadeBean()
        val name = cond.entityName
        if (name != null) {
            pf.city = name
            val entityId = cond.entityId
            val cityId = entityId.toLongOrNull()
            if (cityId != null) {
                pf.cityId = cityId
                val expr = cond.expr
                val list = expr[0] as List<*>
                val meteor: SceneMeteorCondData? = when (list[0] as? String) {
                    "\$temp" -> {
                        SceneTempCondData(
                            list[1] as String,
                            when (val i = list[2]) {
                                is Int -> i
                                is Long -> i.toInt()
                                is String -> i.toIntOrNull() ?: 0
                                else -> 0
                            },
                            pf
                        )
                    }
                    "\$humidity" -> {
                        SceneHumiCondData(pf, list[2] as String)
                    }
                    "\$windSpeed" -> {
                        SceneWindCondData(
                            list[1] as String,
                            when (val i = list[2]) {
                                is Int -> i
                                is Long -> i.toInt()
                                is String -> i.toIntOrNull() ?: 0
                                else -> 0
                            },
                            pf
                        )
                    }
                    "\$condition" -> {
                        SceneWeatherCondData(pf, list[2] as String)
                    }
                    "\$pm25" -> {
                        ScenePm25CondData(pf, list[2] as String)
                    }
                    "\$aqi" -> {
                        SceneAQCondData(pf, list[2] as String)
                    }
                    else -> {
                        null
                    }
                }
                meteor?.let { conditions.add(it) }
            }
        }
    }

    /**
     * Needs both loops and time as Strings, while date and timeZoneId may be null. If loops or
     * time is missing, no condition is added.
     */
    private fun parseTimerRule(map: Map<*, *>) {
        val loops = map["loops"] as? String
        if (loops != null) {
            val time = map["time"] as? String
            if (time != null) {
                val date = map["date"] as? String
                conditions.add(TimerRule.newInstance(map["timeZoneId"] as? String, loops, time, date))
            }
        }
    }

    /**
     * Turns a "$dp<id>" condition into a SceneDevCondData. substring(3) drops the "$dp" prefix, so
     * "$dp20" gives dp key "20" and rule key "dp20". Nothing is added when the device, its
     * definition or the dp cannot be found.
     */
    @Suppress("DEPRECATION")
    private fun parseDevCond(cond: SceneCondition, item: List<*>) {
        // item: ["$dp<id>", operator, value]
        val code = item[0] as String
        val dpKey = code.substring(3)
        val deviceId = cond.entityId
        if (deviceId != null) {
            var dev = devices[deviceId]
            if (dev == null) {
                try {
                    dev = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (dev != null) {
                val def = DeviceDefinition.definitions[dev.productId]
                if (def != null) {
                    val dp = def.getDp(dpKey)
                    if (dp != null) {
                        devices[dev.devId] = dev
                        // Bool dps accept a Boolean or the string "true". Enum dps take the value
                        // as a String. All other dps build a ValueRule with operator item[1] and
                        // an Int value, where a non-numeric String becomes 0.
                        val rule: Rule = if (dp.isBool) {
                            val value = when (val v = item[2]) {
                                is Boolean -> v
                                is String -> v == "true"
                                else -> false
                            }
                            BoolRule.newInstance("dp$dpKey", value)
                        } else if (dp.isEnum) {
                            EnumRule.newInstance("dp$dpKey", item[2] as String)
                        } else {
                            ValueRule.newInstance("dp$dpKey", item[1] as String, when (val v = item[2]) {
                                is Int -> v
                                is String -> {
                                    try {
                                        v.toInt()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                }
                                else -> 0
                            })
                        }
                        conditions.add(SceneDevCondData(dev, dp, rule))
                    }
                }
            }
        }
    }

    /**
     * Returns true for a new scene. For an existing scene it reports a change when the sticky
     * flag, match type or list sizes differ, or when conditions or tasks differ element by
     * element. A rename counts as a change only when a room is set or the cover icon holds a
     * non-zero room id.
     */
    internal fun makeAnyChange(): Boolean {
        if (scene != null) {
            if (stick != scene!!.isStickyOnTop) return true
            if (matchType != originMatchType) return true
            if (tasks.size != originTasks.size) return true
            if (tasks.size != originTasks.size) return true
            if (conditions.size != originConditions.size) return true
            if (name != scene!!.name) {
                val rec = CustomUtil.parseSceneIconUrl(scene!!.coverIcon)
                if (room != null) return true
                if (rec.first != 0L) return true
            }
            // Each item is compared with the original at the first index where indexOf finds it.
            // The sizes are already equal here, so that index is within originConditions.
            var ret = false
            // return@run leaves both the forEach and run at the first difference found.
            run {
                conditions.forEach {
                    if (originConditions[conditions.indexOf(it)] != it) {
                        ret = true
                        return@run
                    }
                }
            }
            if (ret) return true
            var ret1 = false
            run {
                tasks.forEach {
                    if (originTasks[tasks.indexOf(it)] != it) {
                        ret1 = true
                        return@run
                    }
                }
            }
            return ret1
        }
        return true
    }

    /**
     * Builds a fresh SceneBean instead of editing the loaded one. It keeps the id, enabled flag,
     * local flag and rule genre of the loaded scene, sends conditions and the precondition only
     * for automations, and sets matchType to 1 unless it is 1 or 2. Common-list membership is
     * saved before the SDK call.
     */
    private fun modifyScene(
        v: View,
        id: String,
        conditions: ArrayList<SceneCondition>,
        actions: ArrayList<SceneTask>,
    ) {
        val sceneBean = SceneBean().apply {
            this.id = id
            // The room id is appended to the cover icon URL, or 0 when no room is set; parseScene
            // reads it back from there.
            coverIcon = "https://images.tuyacn.com/smart/rule/cover/evening.png?roomId=" + (room?.roomId ?: 0L)
            this.actions = actions
            this.conditions = if (isAuto) conditions else null
            isEnabled = scene?.isEnabled ?: true
            newLocalScene = scene?.isNewLocalScene ?: false
            matchType = if (this@EditScene.matchType in listOf(2, 1)) this@EditScene.matchType else 1
            ruleGenre = scene?.ruleGenre ?: 0
            if (isAuto) {
                // Start and end are cleared unless the interval is "custom". This changes the
                // shared pc itself.
                if (pc.expr.timeInterval != "custom") {
                    pc.expr.let { it.start = null; it.end = null }
                }
                preConditions = arrayListOf(pc)
            }
            // Sticky-on-top is always sent as false; stick is stored through saveCommon instead.
            isStickyOnTop = false
            this.name = this@EditScene.name
        }
        saveCommon(id)
        TuyaHomeSdk.newSceneInstance(id).modifyScene(sceneBean, ModifySceneCallback(this, v))
    }

    /**
     * Creates the scene in the given home. Empty conditions are sent as null, the precondition
     * list is sent only for automations, and the result goes to CreateSceneCallback.
     */
    private fun createScene(
        v: View,
        homeId: Long,
        conditions: ArrayList<SceneCondition>,
        actions: ArrayList<SceneTask>,
    ) {
        // Same clearing of start and end as in modifyScene, applied to the shared pc.
        if (pc.expr.timeInterval != "custom") {
            pc.expr.let { it.start = null; it.end = null }
        }
        TuyaHomeSdk.getSceneManagerInstance().createScene(
            homeId,
            name,
            false,
            "https://images.tuyacn.com/smart/rule/cover/evening.png",
            "929993",
            "https://images.tuyacn.com/smart/rule/cover/evening.png?roomId=" + (room?.roomId ?: 0L),
            if (conditions.isEmpty()) null else conditions,
            actions,
            if (isAuto) arrayListOf(pc) else null,
            matchType,
            CreateSceneCallback(this, v)
        )
    }

    /**
     * Rebuilds the row markers from the current state. An automation with 2 conditions and 3 tasks
     * gives header, time, condition header, 0L, 1L, bottom, task header, 0, 1, 2, bottom (11
     * rows). A manual scene with 3 tasks gives header, task header, 0, 1, 2, bottom. This method
     * does not notify the adapter.
     */
    internal fun makeList() {
        objects.clear()
        objects.add(header)
        if (isAuto) {
            objects.add(time)
        }
        if (isAuto) {
            objects.add(AtomicLong(0L))
            // Conditions use Long indices and tasks use Int indices, so equal numbers still go to
            // different binders.
            conditions.forEachIndexed { index, _ ->
                objects.add(index.toLong())
            }
            objects.add(bottom)
        }
        objects.add(AtomicBoolean(true))
        tasks.forEachIndexed { index, _ ->
            objects.add(index)
        }
        objects.add(bottom)
    }

    /**
     * Binds the header row to the name, the room and the common-list star. Tapping the star flips
     * stick at once, but nothing is stored until save runs.
     */
    inner class HeaderBinder : ItemViewBinder<Boolean, EditSceneHeader>() {
        val scene = this@EditScene
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: EditSceneHeader, item: Boolean) {
            holder.llName.setOnClickListener {
                showEditName(it.context)
            }
            holder.ivHome.isSelected = stick
            holder.ivHome.setOnClickListener {
                stick = !stick
                holder.ivHome.isSelected = stick
            }
            holder.tvName.text = if (name.isEmpty()) UiUtils.getString(R.string.m_not_set) else name
            holder.tvLocate.text = room?.name ?: UiUtils.getString(R.string.m_not_set)
            holder.llLocate.setOnClickListener(SceneRoomClickListener)
            // The star row is hidden for automations.
            holder.llHome.visibility = if (isAuto) View.GONE else View.VISIBLE
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EditSceneHeader {
            return EditSceneHeader(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_scene_header, parent, false))
        }
    }

    class EditSceneHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llName: LinearLayout = itemView.findViewById(R.id.llName)
        val llHome: LinearLayout = itemView.findViewById(R.id.llHome)
        val llLocate: LinearLayout = itemView.findViewById(R.id.llLocate)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivHome: ImageView = itemView.findViewById(R.id.ivHome)
        val tvLocate: TextView = itemView.findViewById(R.id.tvLocate)
    }

    /**
     * Shows the task count and a label that differs for automations, and passes this binder to the
     * sort and add listener classes.
     */
    inner class TaskHeaderBinder : ItemViewBinder<AtomicBoolean, TaskHeaderHolder>() {
        val scene = this@EditScene
        override fun onBindViewHolder(holder: TaskHeaderHolder, item: AtomicBoolean) {
            holder.tvCounter.text = "(${tasks.size})"
            holder.tvExecute.setText(if (isAuto) R.string.execute_following else R.string.click_execute_following)
            holder.ivEdit.setOnClickListener(TaskHeaderBinderSortClickListener(this))
            holder.ivAdd.setOnClickListener(TaskHeaderBinderAddClickListener(this))
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TaskHeaderHolder {
            return TaskHeaderHolder(inflater.inflate(R.layout.item_edit_scene_task_header, parent, false))
        }
    }

    class TaskHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCounter: TextView = itemView.findViewById(R.id.tvCounter)
        val tvExecute: TextView = itemView.findViewById(R.id.tvExecute)
        val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
        val ivAdd: ImageView = itemView.findViewById(R.id.ivAdd)
    }

    /**
     * Shows the condition count and the match type. Choosing option i sets matchType to i + 1, so
     * the first option, "or", is 1. After 200 ms on the main handler, the dialog is dismissed and
     * the label is updated.
     */
    @Suppress("DEPRECATION")
    inner class CondHeaderBinder : ItemViewBinder<AtomicLong, CondHeaderHolder>() {
        val scene = this@EditScene
        override fun onBindViewHolder(holder: CondHeaderHolder, item: AtomicLong) {
            holder.tvCounter.text = "(${conditions.size})"
            holder.ivAdd.setOnClickListener(CondHeaderBinderAddClickListener(this))
            holder.tvMatchType.setText(if (matchType == 1) R.string.match_type_or else R.string.match_type_and)
            holder.llMatchType.setOnClickListener {
                AlertDialog.Builder(it.context)
                    .setSingleChoiceItems(arrayOf(UiUtils.getString(R.string.match_type_or), UiUtils.getString(R.string.match_type_and)), matchType - 1) { dialog, i ->
                        matchType = i + 1
                        handler.postDelayed({
                            dialog.dismiss()
                            inputView(holder.tvMatchType, if (matchType == 1) UiUtils.getString(R.string.match_type_or) else UiUtils.getString(R.string.match_type_and))
                        }, 200L)
                    }
                    .show()
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CondHeaderHolder {
            return CondHeaderHolder(inflater.inflate(R.layout.item_edit_scene_cond_header, parent, false))
        }
    }

    class CondHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCounter: TextView = itemView.findViewById(R.id.tvCounter)
        val ivAdd: ImageView = itemView.findViewById(R.id.ivAdd)
        val llMatchType: LinearLayout = itemView.findViewById(R.id.llMatchType)
        val tvMatchType: TextView = itemView.findViewById(R.id.tvMatchType)
    }

    /**
     * Binds a condition row. item is an index into conditions, which stays in range as long as
     * makeList ran after the last change to conditions.
     */
    inner class CondBinder : ItemViewBinder<Long, CondHolder>() {
        val scene = this@EditScene
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CondHolder =
            CondHolder(inflater.inflate(R.layout.item_edit_scene_cond, parent, false))

        override fun onBindViewHolder(holder: CondHolder, item: Long) {
            val cond = conditions[item.toInt()]
            // Clears any click listener left from a recycled holder, since only device rows set
            // one.
            holder.ivIcon.setOnClickListener(null)
            holder.ivIcon.isClickable = false
            if (cond is SceneDevCondData) {
                val dev = cond.device
                holder.tvAction.text = DeviceDefinition.getDescription(dev, cond.dp, cond.rule)
                holder.tvName.text = dev?.name
                TuyaSdkUtils.loadIcon(dev, holder.ivIcon)
                holder.ivIcon.setOnClickListener {
                    TuyaSdkUtils.toControl(it.context, dev)
                }
            } else if (cond is TimerRule) {
                holder.tvAction.text = cond.getDescription()
                holder.tvName.text = UiUtils.getString(R.string.m_scene_timer)
                holder.ivIcon.setImageResource(R.drawable.icon_scene_timer)
            } else if (cond is SceneMeteorCondData) {
                holder.tvName.text = cond.name
                holder.tvAction.text = cond.conditionDesc
                holder.ivIcon.setImageResource(R.drawable.icon_weather_change)
            }
            // Long-press handling receives the condition itself rather than its index.
            holder.itemView.setOnLongClickListener(CondBinderConditionLongClickListener(this, cond))
        }
    }

    class CondHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAction: TextView = itemView.findViewById(R.id.tvAction)
    }

    /**
     * Binds a task row by its index into tasks, choosing the icon, name and description by task
     * kind.
     */
    inner class TaskBinder : ItemViewBinder<Int, TaskHolder>() {
        val scene = this@EditScene
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: TaskHolder, item: Int) {
            val task = tasks[item]
            // Same recycled-holder reset as in CondBinder; IR, delay and scene rows leave the icon
            // unclickable.
            holder.ivIcon.setOnClickListener(null)
            holder.ivIcon.isClickable = false
            if (task is Pair<*, *>) {
                val deviceId = task.first
                if (deviceId is String) {
                    val dev = devices[deviceId]
                    holder.tvName.text = dev?.name
                    TuyaSdkUtils.loadIcon(dev, holder.ivIcon)
                    holder.ivIcon.setOnClickListener {
                        TuyaSdkUtils.toControl(it.context, dev)
                    }
                } else {
                    // Ids that are not Strings are looked up as group ids.
                    val group = groups[deviceId]
                    holder.tvName.text = group?.name
                    TuyaSdkUtils.loadGroupIcon(group, holder.ivIcon)
                    holder.ivIcon.setOnClickListener {
                        TuyaSdkUtils.toControl(it.context, group)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                holder.tvAction.text = DeviceDefinition.getDescription(task.second as Map<DeviceDefinition.Dp, Any?>)
            } else if (task is SceneDevCreateData.IrAcOperation) {
                val deviceId = task.task.entityId
                val device = devices[deviceId]
                TuyaSdkUtils.loadIcon(device, holder.ivIcon)
                holder.tvName.text = device?.name
                holder.tvAction.text = task.desc
            } else if (task is Delay) {
                holder.ivIcon.setImageResource(R.drawable.icon_delay)
                holder.tvName.setText(R.string.delay)
                holder.tvAction.text = UiUtils.getString(R.string.delay_action_display, task.minutes, task.seconds)
            } else if (task is SceneBean) {
                CustomUtil.loadSceneIcon(task, holder.ivIcon)
                holder.tvName.text = task.name
                // Cleared so a recycled holder does not keep an earlier description.
                holder.tvAction.text = ""
            }
            holder.itemView.setOnLongClickListener(TaskBinderLongClickListener(this, task))
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TaskHolder =
            TaskHolder(inflater.inflate(R.layout.item_edit_scene_device, parent, false))
    }

    class TaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAction: TextView = itemView.findViewById(R.id.tvAction)
    }

    /**
     * Spacer row with nothing to bind.
     */
    private class BottomBinder : ItemViewBinder<AtomicInteger, BottomHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BottomHolder =
            BottomHolder(inflater.inflate(R.layout.item_edit_scene_bottom, parent, false))

        override fun onBindViewHolder(holder: BottomHolder, item: AtomicInteger) {}
    }

    private class BottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows the effective time: a preset label for "daytime", "night" or "allDay", and otherwise
     * "start ~ end" from the precondition.
     */
    inner class TimeBinder : ItemViewBinder<AtomicLongArray, TimeHolder>() {
        val scene = this@EditScene
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: TimeHolder, item: AtomicLongArray) {
            holder.tvTime.text = when (pc.expr.timeInterval) {
                "daytime" -> UiUtils.getString(R.string.daytime)
                "night" -> UiUtils.getString(R.string.night)
                "allDay" -> UiUtils.getString(R.string.allday)
                else -> pc.expr.start + " ~ " + pc.expr.end
            }
            holder.itemView.setOnClickListener(TimeBinderClickListener(this))
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TimeHolder {
            return TimeHolder(inflater.inflate(R.layout.item_scene_act_time, parent, false))
        }
    }

    class TimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    }

    /** Leaves the editor without saving, back to the home page. */
    private fun backPress() {
        // With inclusive set to false, the home page itself stays on the back stack.
        Navigation.findNavController(requireView()).popBackStack(R.id.homeFragment, false)
    }

    private fun inputView(tv: TextView, text: String) {
        tv.text = text
    }

    /**
     * Opens the name dialog. The show listener is attached before show, so it runs once the
     * dialog's views exist.
     */
    internal fun showEditName(context: Context) {
        AlertDialog.Builder(context)
            .setView(R.layout.dialog_edit_scene_name)
            .create().apply {
                setOnShowListener(EditNameShowListener(this@EditScene, this, context))
                show()
            }
    }

    /**
     * Lists suggested names from the keys of CustomUtil.sceneIconMapping, copied once when
     * constructed; tapping a row passes its name to callback.
     */
    internal class NameAdapter(val callback: DataCallback<String>) : RecyclerView.Adapter<NameHolder>() {
        private val names = ArrayList<String>(CustomUtil.sceneIconMapping.keys)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder {
            return NameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scene_recommend_name, parent, false))
        }

        override fun getItemCount(): Int {
            return names.size
        }

        override fun onBindViewHolder(holder: NameHolder, position: Int) {
            val name = names[position]
            holder.tv.text = name
            holder.itemView.setOnClickListener {
                callback.callback(name)
            }
        }
    }

    internal class NameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout's root must itself be a TextView, or this cast fails.
         */
        val tv: TextView = itemView as TextView
    }
}
