/*
 * Static helpers for a smart-home app built on the Tuya home SDK: they merge cached rooms into
 * room lists, sort named items by a trailing number, pick group icons, open control panels, toggle
 * device power, and run scene and rename dialogs. They also tint the status bar. The only shared
 * state is devSwitchStatus, which toggleDevice writes after sending an infrared power command and
 * getDevSwitchStatus reads back. The dialog helpers look up their views in show listeners and
 * report results through the callbacks they are given.
 */
package com.telvivio.android.util

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.entity.IrKeyCode
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.callback.SimpleTextWatcher
import com.telvivio.android.global.simple.NameGetter
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.RoomBean
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import java.util.Collections

class KtUtils {
    companion object {
        /**
         * Maps a device id to the power state last sent through the infrared branch of
         * toggleDevice. Entries are only ever set there, so ids never toggled that way read back
         * as null.
         */
        private val devSwitchStatus = HashMap<String, Boolean>()

        @JvmStatic
        fun getDevSwitchStatus(devId: String) = devSwitchStatus[devId]

        /**
         * Strips everything up to and including the last non-digit that is followed by digits.
         * "Room 12" becomes "12", which gives 12, and "12" is left as it is. "Lamp" gives null,
         * and so does "a1b", which becomes "1b". A digit run too large for Int also gives null.
         */
        @JvmStatic
        fun getEndNumber(target: String): Int? {
            return target.replace(".*[^\\d](?=(\\d+))".toRegex(), "").toIntOrNull()
        }

        /**
         * Starts from the SDK's room list for the home and appends each room cached in
         * Globals.cacheNewRooms under that home id whose roomId is not already present. The
         * appends go into the list object the SDK returned.
         */
        @JvmStatic
        fun getHomeRoomList(homeId: Long): List<RoomBean> {
            val rooms = TuyaHomeSdk.getDataInstance().getHomeRoomList(homeId)
            rooms?.let { list ->
                Globals.cacheNewRooms[homeId]?.let { map ->
                    for (room in map.values) {
                        // Rooms are matched by roomId only, so a cached room with the same id as
                        // an SDK room is not added a second time.
                        if (list.none { it.roomId == room.roomId }) {
                            list.add(room)
                        }
                    }
                }
            }
            // A null SDK result becomes a new empty list, so callers never get null.
            return rooms ?: arrayListOf()
        }

        /**
         * Joins the localized scene-timer label and the rule's own description with a single
         * space.
         */
        @JvmStatic
        fun getTimerDesc(rule: TimerRule) = UiUtils.getString(R.string.m_scene_timer) + " " + rule.getDescription()

        /**
         * Does a linear search that passes element as the comparator's first argument. It returns
         * the index of the first entry that compares as 0, or -1 when the list is empty or nothing
         * matches.
         */
        @JvmStatic
        fun <T> index(list: List<T>, element: T, comparator: Comparator<T>): Int {
            for ((i, e) in list.withIndex()) {
                if (comparator.compare(element, e) == 0) return i
            }
            return -1
        }

        /**
         * Looks up the icon definition first by the group's realProductId and then by the first
         * member device's productId. If neither is found, it guesses from the category suffix.
         */
        @JvmStatic
        fun loadGroupIcon(group: GroupBean, iv: ImageView) {
            var def = DeviceDefinition.definitions[group.realProductId]
            if (def == null) {
                val list = group.deviceBeans
                if (!list.isNullOrEmpty()) {
                    val product = list[0]
                    def = DeviceDefinition.definitions[product.productId]
                }
            }
            val resId = if (def == null) {
                val category = group.category
                when {
                    category == null -> R.drawable.icon_light_group
                    // With no definition, a null category or one ending in "01" gives the light
                    // icon and "02" gives the switch icon. Any other value, for example "xx05",
                    // falls through to the curtain icon.
                    category.endsWith("01") -> R.drawable.icon_light_group
                    category.endsWith("02") -> R.drawable.icon_switch_group
                    else -> R.drawable.icon_curtain_group
                }
            } else when {
                // Light is checked before curtain, so a type that reports both gets the light
                // icon.
                def.type.isLight -> R.drawable.icon_light_group
                def.type.isCurtain -> R.drawable.icon_curtain_group
                else -> R.drawable.icon_switch_group
            }
            iv.setImageResource(resId)
        }

        /**
         * Opens the group's control panel only when it has at least one device; an empty group
         * gets a toast instead. A null group does nothing.
         */
        @JvmStatic
        fun toControl(context: Context, group: GroupBean?) {
            group ?: return
            val count = group.deviceNum
            if (count < 1) {
                UiUtils.toast(R.string.group_is_empty)
                return
            }
            // If no panel service is registered, the call is skipped without a message. The
            // context must be an Activity, because the cast throws otherwise.
            val service = MicroContext.getServiceManager().findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
            service?.goPanelWithCheckAndTip(context as Activity, group.id, true)
        }

        /**
         * Works like the group overload but has no device-count check; a null device does nothing.
         */
        @JvmStatic
        fun toControl(context: Context, deviceBean: DeviceBean?) {
            deviceBean?.let {
                val service = MicroContext.getServiceManager().findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
                service?.goPanelWithCheckAndTip(context as Activity, it.devId)
            }
        }

        /**
         * Flips a device's power. Air conditioners are handled by fetching infrared codes and
         * sending the matching pulse through their hub. Every other device gets its switch data
         * point inverted.
         */
        @JvmStatic
        fun toggleDevice(deviceId: String, callback: IResultCallback?) {
            val sdk = TuyaHomeSdk.getDataInstance()
            val deviceBean = sdk.getDeviceBean(deviceId)
            if (deviceBean == null) return
            // A null online flag counts as offline.
            if (deviceBean.getIsOnline() != true) {
                UiUtils.toast(R.string.m_device_offline)
                return
            }

            val hub = sdk.getDeviceBean(deviceBean.parentId)
            val dpKey = TuyaSdkUtils.getSwitchDpKey(deviceBean)
            // open may be null; both branches below treat anything other than true as off.
            val open = TuyaSdkUtils.isOpen(deviceBean)
            val def = DeviceDefinition.definitions[deviceBean.productId]
            // Air conditioners are controlled through infrared, so this branch fetches the key
            // codes asynchronously and sends the command from the success callback.
            if (def != null && def.type == DeviceDefinition.Type.AirConditioning) {
                TuyaSdkUtils.requestIrCode(deviceId, object: Business.ResultListener<IrKeyCode> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: IrKeyCode?, apiName: String?) {
                        // A failed code fetch is only logged; nothing is published.
                        LogUtils.e("获取红外码失败: $apiName")
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IrKeyCode, apiName: String?) {
                        // flag is the target state. If open was false or null it is true, and the
                        // "power_on" record is chosen.
                        val flag = open != true
                        val key = if (flag) "power_on" else "power_off"
                        val record = bizResult.compressPulseList.firstOrNull { key == it.key }
                        // If no record has the wanted key, or its pulse is null, nothing is sent.
                        val compressPulse = record?.compressPulse ?: return
                        val dps = JSONObject()
                        var sendIrDpId: String? = null
                        // When the hub's category is SPEAKER, the id of the device's "ir_send"
                        // data point is read from its schema. If the schema lacks it, the id stays
                        // null and the generic layout below is used.
                        val category = DeviceDefinition.getDeviceCategory(hub)
                        if (category == Category.SPEAKER) {
                            sendIrDpId = deviceBean.productBean?.schemaInfo?.dpCodeSchemaMap?.get("ir_send")?.id
                        }
                        // With an ir_send id, the whole command goes under that one data point as
                        // a JSON string.
                        if (sendIrDpId != null) {
                            val irSendMap = JSONObject()
                            irSendMap["control"] = "send_ir"
                            irSendMap["head"] = bizResult.head
                            irSendMap["key1"] = compressPulse
                            irSendMap["type"] = 0
                            irSendMap["delay"] = 300

                            dps[sendIrDpId] = irSendMap.toJSONString()
                        }
                        // Without it, the command is spread over fixed data point ids.
                        if (sendIrDpId == null) {
                            dps["1"] = "send_ir"
                            dps["3"] = bizResult.remoteCode
                            dps["4"] = compressPulse
                            dps["10"] = 300
                            val type = when {
                                // A hub whose deviceCategory contains "qt" forces type 3.
                                // Otherwise the cached record type is used, falling back to 0.
                                hub?.deviceCategory?.contains("qt") == true -> 3
                                else -> TuyaSdkUtils.getRecordCache(deviceId)?.type ?: 0
                            }
                            dps["13"] = type
                        }
                        TuyaSdkUtils.publishDps(dps.toString(), deviceBean, callback)
                        // The local data point map and devSwitchStatus are updated right after
                        // publishing, before the publish callback reports back. deviceBean.dps is
                        // changed in place before being reported.
                        val states = deviceBean.dps
                        states["101"] = flag
                        devSwitchStatus[deviceId] = flag
                        TuyaSdkUtils.reportDps(deviceId, JSONObject(states))
                    }
                })

                // Returning here keeps air conditioners off the generic switch path below.
                return
            }

            // Builds a one-key JSON object for the switch data point. An open state of null sends
            // true.
            val dps = if (open == true) "{\"$dpKey\": false}" else "{\"$dpKey\": true}"
            TuyaSdkUtils.publishDps(dps, deviceBean, callback)
        }

        /**
         * Shows a bottom menu for a scene with edit, delete and cancel entries. Edit navigates to
         * the scene editor, and delete asks for confirmation before removing the scene.
         */
        @JvmStatic
        fun showMenu(v: View, scene: SceneBean, deleteCallback: DataCallback<SceneBean>) {
            val dialog = AlertDialog.Builder(v.context)
                .setView(R.layout.dialog_scene_menu)
                .create()
            dialog.window?.apply {
                // Title removal is requested on the window before the dialog is shown, since
                // window features must be requested before content is set.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            // Views added through setView exist only once the dialog is showing, so the buttons
            // are looked up and wired in the show listener.
            dialog.setOnShowListener {
                dialog.findViewById<TextView>(R.id.tvEdit)?.setOnClickListener {
                    dialog.dismiss()
                    try {
                        UiUtils.passArg(scene)
                        // Navigation throws if v has no NavController or the current destination
                        // lacks this action. That case is turned into a toast.
                        Navigation.findNavController(v).navigate(R.id.action_homeFragment_to_editScene)
                    } catch (e: Exception) {
                        UiUtils.toast(R.string.current_page_not_support_edit)
                    }
                }
                dialog.findViewById<TextView>(R.id.tvDelete)?.setOnClickListener {
                    dialog.dismiss()
                    deleteScene(v.context, scene, deleteCallback)
                }
                dialog.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Showing goes through UiUtils.showFromBottom rather than dialog.show().
            UiUtils.showFromBottom(dialog, -1)
        }

        @JvmStatic
        private fun deleteScene(context: Context, scene: SceneBean, deleteCallback: DataCallback<SceneBean>) {
            // Asks for confirmation; only a button index other than 0 starts the deletion.
            DialogUtil.showMsgDialog(context, DialogUtil.DialogDetail("删除提醒", "确定要删除此情景吗？", null, null, true),
                DialogInterface.OnClickListener { di, i ->
                    // Button index 0 cancels the deletion
                    if (i == 0) {
                        di.dismiss()
                        return@OnClickListener
                    }
                    // Deletion is asynchronous. deleteCallback receives the scene only on success,
                    // and a failure shows the SDK's error text and code.
                    TuyaHomeSdk.newSceneInstance(scene.id).deleteScene(object : IResultCallback {
                        override fun onSuccess() {
                            UiUtils.toast("删除成功！")
                            deleteCallback.callback(scene)
                        }
                        override fun onError(code: String?, error: String?) {
                            UiUtils.toast("删除失败，" + error + ": " + code)
                        }
                    })
                    // The confirmation dialog closes as soon as the request is sent, without
                    // waiting for its result.
                    di.dismiss()
                })
        }

        /**
         * Shows a rename dialog pre-filled with the current name and a live character counter. On
         * save, it validates the name, sends the rename with a blocking progress dialog, and
         * reports the outcome to callback.
         */
        @JvmStatic
        fun rename(context: Context, device: DeviceBean, callback: IResultCallback?) {
            // The handler is bound to the main looper so the SDK callbacks below touch dialogs and
            // views on the main thread.
            val handler = Handler(Looper.getMainLooper())
            val dialog = AlertDialog.Builder(context)
                .setView(R.layout.dialog_device_rename)
                .create()
            dialog.setOnShowListener {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                    dialog.dismiss()
                }
                val etName = dialog.findViewById<EditText>(R.id.etName)
                val tvCounter = dialog.findViewById<TextView>(R.id.tvCounter)
                val tvLeft = dialog.findViewById<TextView>(R.id.tvLeft)
                val tvRight = dialog.findViewById<TextView>(R.id.tvRight)
                etName?.setText(device.name)
                // Places the cursor after the existing name; a null name puts it at 0.
                etName?.setSelection(device.name?.length ?: 0)
                tvCounter?.text = (device.name?.length ?: 0).toString() + "/10"
                etName?.addTextChangedListener(object: SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        tvCounter?.text = (s?.length ?: 0).toString() + "/10"
                    }
                })
                tvLeft?.setOnClickListener {
                    dialog.dismiss()
                }
                // Rejects null or empty names, and names longer than 10 chars to match the "/10"
                // counter. Length is counted in UTF-16 chars.
                tvRight?.setOnClickListener click@ {
                    val name = etName?.text?.toString()
                    if (name.isNullOrEmpty()) {
                        UiUtils.toast(R.string.enter_device_name)
                        return@click
                    }
                    if (name.length > 10) {
                        UiUtils.toast(R.string.name_too_long)
                        return@click
                    }
                    // The edit dialog is dismissed before the progress dialog appears, so the user
                    // cannot edit or submit twice.
                    dialog.dismiss()
                    val progress = ProgressDialog(context)
                    progress.setCancelable(false)
                    progress.setMessage(UiUtils.getString(R.string.saving_settings))
                    progress.show()
                    val sdk = TuyaHomeSdk.newDeviceInstance(device.devId)
                    sdk.renameDevice(name, object: IResultCallback {
                        override fun onSuccess() {
                            handler.post {
                                progress.dismiss()
                                // The local bean and the Globals copy are updated only after the
                                // SDK confirms the rename.
                                device.name = name
                                Globals.renameDevice(name, device.devId)
                                callback?.onSuccess()
                            }
                        }

                        override fun onError(code: String?, error: String?) {
                            handler.post {
                                progress.dismiss()
                                // it here is the clicked right-hand button; only its context is
                                // used to show the tip.
                                UiUtils.tip(it.context, UiUtils.getString(R.string.failed, error, code))
                                callback?.onError(code, error)
                            }
                        }
                    })
                }
            }
            dialog.show()
        }

        /**
         * Sorts targets in place by name. Names made only of digits come first, then names with a
         * trailing number ordered by prefix and then number, and last names with no trailing
         * number in plain string order.
         */
        @JvmStatic
        fun <T> sortNumber(targets: List<T>, getter: NameGetter<in T>) {
            Collections.sort(targets, object: Comparator<T> {
                override fun compare(o1: T, o2: T): Int {
                    val o1Name = getter.getName(o1)
                    val o2Name = getter.getName(o2)
                    // If either name is null or empty, the pair compares as equal.
                    if (o1Name.isNullOrEmpty() || o2Name.isNullOrEmpty()) return 0
                    val order1 = getEndNumber(o1Name)
                    val order2 = getEndNumber(o2Name)
                    if (order1 == null && order2 == null) {
                        return o1Name.compareTo(o2Name)
                    }
                    // A name without a trailing number sorts after one that has it.
                    if (order1 == null && order2 != null) return 1
                    if (order2 == null) return -1
                    val order1Text = order1.toString()
                    val order2Text = order2.toString()
                    val start: Int
                    val end: Int
                    // The prefix is cut off using the length of the parsed number. "Room 007"
                    // parses to 7, so its prefix is "Room 00".
                    if (o1Name.length != order1Text.length || o2Name.length != order2Text.length) {
                        // A name that is only a number sorts before one with a text prefix.
                        if (o1Name.length != order1Text.length && o2Name.length == order2Text.length) return 1
                        if (o1Name.length == order1Text.length && o2Name.length != order2Text.length) return -1
                        val str1 = o1Name.substring(0, o1Name.length - order1Text.length)
                        val str2 = o2Name.substring(0, o2Name.length - order2Text.length)
                        // Prefixes are compared first. "Room 2" and "Room 10" share "Room ", so
                        // their numbers decide, giving 2 - 10 < 0 and putting "Room 2" first.
                        val v = str1.compareTo(str2)
                        if (v != 0) return v
                        start = order1!!
                        end = order2
                    } else {
                        start = order1!!
                        end = order2
                    }
                    return start - end
                }
            })
        }

        /**
         * Looks up the family service by interface name. The cast throws if the lookup returns
         * null.
         */
        @JvmStatic
        private fun getService(): AbsBizBundleFamilyService {
            return MicroServiceManager.getInstance().findServiceByInterface(
                AbsBizBundleFamilyService::class.java.name) as AbsBizBundleFamilyService
        }

        /**
         * Sets or clears the dark status-bar icon bit in a hidden LayoutParams field, found by
         * reflection and reapplied to the window. It returns true only if every reflective step
         * succeeds; a null window or any exception gives false.
         */
        @JvmStatic
        private fun setFlymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
            var result = false
            if (window != null) {
                try {
                    val lp = window.attributes
                    val darkFlag = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val meizuFlags = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                    darkFlag.isAccessible = true
                    meizuFlags.isAccessible = true
                    // The bit is a static constant, so it is read with a null receiver. It is then
                    // ORed in for dark icons or masked out for light ones.
                    val bit = darkFlag.getInt(null)
                    var value = meizuFlags.getInt(lp)
                    value = if (dark) {
                        value or bit
                    } else {
                        value and bit.inv()
                    }
                    meizuFlags.setInt(lp, value)
                    window.attributes = lp
                    result = true
                } catch (e: Exception) {
                    // Ignore
                }

            }
            return result
        }

        /**
         * Calls a hidden setExtraFlags(value, mask) method through reflection with a flag constant
         * read from a hidden class. Passing the flag as both value and mask sets it, while passing
         * 0 with the flag as mask clears it.
         */
        @JvmStatic
        private fun setMIUISetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
            var result = false
            if (window != null) {
                val clazz: Class<*> = window.javaClass
                try {
                    val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    val darkModeFlag = field.getInt(layoutParams)
                    val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    if (dark) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag)
                    }
                    // result turns true as soon as the extra flags are applied, so a later failure
                    // still returns true from the catch.
                    result = true
        
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= Build.VERSION_CODES.M) {
                        if (dark) {
                            // On API 23 and up the platform light-status-bar flag is also set. The
                            // light branch resets all system UI flags to 0.
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        } else {
                            window.decorView.systemUiVisibility = 0
                        }
                    }
                } catch (e: Exception) {
                    return result
                }
        
            }
            return result
        }

        /**
         * From API 23 it uses the platform flag for dark icons on a white bar. Below that it tries
         * the two reflection helpers, and the second runs only if the first returns false. Either
         * success gives a white bar.
         */
        @JvmStatic
        fun setupStatusBar(window: Window?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window?.statusBarColor = Color.WHITE
            } else if (setMIUISetStatusBarLightMode(window, true)
                    || setFlymeSetStatusBarLightMode(window, true)) {
                window?.statusBarColor = Color.WHITE
            } else {
                // When neither route can darken the icons, a gray bar is used instead of white.
                window?.statusBarColor = Color.GRAY
            }
        }
    }
}
