/*
 * Shows the controls for one Tuya light or light group and keeps them in step with the hardware;
 * subclasses supply the content view and react through the open on...Changed hooks. onCreate
 * resolves the "id" argument to either a DeviceBean or a GroupBean, and every later read or
 * publish branches on which one is set. Device updates reach devListener either directly or
 * through the mesh listener, are merged into device.dps and posted to the main-thread handler. A
 * user change records its time in lastOperateTimes, so device echoes for that dp are ignored for
 * gap milliseconds and the slider does not jump back. onDestroy undoes the listener and EventBus
 * registrations made in onCreate.
 */
package com.telvivio.android.ui.main.device.control

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentLightControlBinding
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent
import com.telvivio.android.ui.main.device.info.DeviceInfoActivity
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.getRealProductId
import com.telvivio.android.util.tryNavigateUp
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.sahooz.tuya.definition.DeviceDefinition.Dp
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Exactly one of device and group is expected to be non-null after onCreate; when device is set it
 * wins in every getter and publisher.
 */
abstract class LightControl : BaseFragment() {

    private var binding: FragmentLightControlBinding? = null
    private var offView: View? = null
    private var contentView: View? = null
    private var offlineDlg: AlertDialog? = null
    private var device: DeviceBean? = null
    private var group: GroupBean? = null
    private var iDevice: ITuyaDevice? = null
    private var iBlueMeshDevice: ITuyaBlueMeshDevice? = null
    private var isOn = false
    /**
     * Makes onRemoved navigate up at most once; onResume reads it too, so a removal that arrives
     * while paused still leaves the screen.
     */
    private var removed = false
    /**
     * Shared by the plain device listener and the mesh listener, which forwards mesh dp updates
     * here with the device's devId.
     */
    private val devListener = object : IDevListener {
        override fun onDpUpdate(devId: String, dpStr: String) {
            LogUtils.i("Device change: $dpStr")
            // Updates before a device or a product definition exists are dropped, so groups never
            // reach the parsing below.
            val item = device ?: return
            val definition = DeviceDefinition.definitions.get(item.productId) ?: return
            try {
                val dps = JSON.parseObject(dpStr, object : TypeReference<HashMap<String, Any>>() {})
                // Merged into the cached bean so that getIntDpValue and getStringDpValue later
                // read the reported values.
                item.dps.putAll(dps)
                // A switch value of any other type leaves isOn unchanged.
                dps[TuyaSdkUtils.getSwitchDpKey(item)]?.let {
                    if (it is Boolean) {
                        isOn = it
                        // Both a Boolean and a String switch value refresh the on/off views.
                        handler.post { switchStatus() }
                    } else if (it is String) {
                        isOn = it == "true"
                        handler.post { switchStatus() }
                    }
                }
                // Only Int raw values are converted; e.g. a report 5 seconds after setBrightness
                // is passed on, one 1 second after is dropped because 1000 < 3000.
                definition.getDpKey(DeviceDefinition.Dp.Bright)?.let {
                    val value = dps[it] ?: return@let
                    if(value !is Int) return@let
                    val intValue = definition.convert2UiValue(DeviceDefinition.Dp.Bright, value) as Int
                    handler.post {
                        val lastOpTime = lastOperateTimes[DeviceDefinition.Dp.Bright] ?: 0L
                        if(System.currentTimeMillis() - lastOpTime > gap) {
                            onBrightnessChanged(intValue)
                        }
                    }
                }
                definition.getDpKey(DeviceDefinition.Dp.ColorTemp)?.let {
                    val value = dps[it] ?: return@let
                    if(value !is Int) return@let
                    val intValue = definition.convert2UiValue(DeviceDefinition.Dp.ColorTemp, value) as Int
                    handler.post {
                        val lastOpTime = lastOperateTimes[DeviceDefinition.Dp.ColorTemp] ?: 0L
                        if(System.currentTimeMillis() - lastOpTime > gap) {
                            onTempChanged(intValue)
                        }
                    }
                }

                // Mesh lights report their color as separate R, G, B dps
                val r = dps["101"]
                val g = dps["102"]
                val b = dps["103"]
                // For example r=255, g=0, b=0 gives HSV (0, 1, 1) and onColorChange(0.0, 100,
                // 100); the early return then skips the string RGB dp in the same update.
                if( r is Int && g is Int && b is Int) {
                    val hsv = FloatArray(3)
                    Color.colorToHSV(Color.rgb(r, g, b), hsv)
                    handler.post {
                        val lastOpTime = lastOperateTimes[DeviceDefinition.Dp.RGB] ?: 0L
                        if(System.currentTimeMillis() - lastOpTime > gap) {
                            onColorChange(Triple(hsv[0] / 360.0, (hsv[1]*100).roundToInt(), (hsv[2]*100).roundToInt()))
                        }
                    }
                    return
                }

                // The string is decoded by parseColor, which needs the device or group to be known
                // as mesh or not.
                definition.getDpKey(DeviceDefinition.Dp.RGB)?.let {
                    val value = dps[it] ?: return@let
                    if(value !is String) return@let
                    val value2 = parseColor(value)
                    handler.post {
                        val lastOpTime = lastOperateTimes[DeviceDefinition.Dp.RGB] ?: 0L
                        if(System.currentTimeMillis() - lastOpTime > gap) {
                            onColorChange(value2)
                        }
                    }
                }
            } catch (ignore: Exception) {
                // A malformed dpStr ends the whole update, so later dps in the same message are
                // not applied.
                ignore.printStackTrace()
            }
        }

        // Posted so navigation happens on the main thread; when the fragment has no view, removed
        // stays false and onResume retries on its next run.
        override fun onRemoved(devId: String) {
            handler.post Runnable@{
                if(removed) return@Runnable
                removed = true
                val view = view ?: return@Runnable
                try { Navigation.findNavController(view).navigateUp() } catch (ignore: Exception) { }
            }
        }

        override fun onStatusChanged(devId: String, online: Boolean) {
            // Written on the callback thread; onlineStatusChange reads it before posting.
            this@LightControl.online = online
            onlineStatusChange()
        }

        override fun onNetworkStatusChanged(devId: String, status: Boolean) {}

        // Replaces the cached bean, so dps merged earlier are kept only if the SDK's bean has
        // them.
        override fun onDevInfoUpdate(devId: String) {
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        }
    }
    private var id = ""

    private var type = DeviceDefinition.Type.Light2

    /**
     * Reloads the device bean on any mesh status event and refreshes the offline bar; groups are
     * ignored because device is null.
     */
    @Subscribe
    fun onBlueMeshDevicesStatusChange(event: BlueMeshDevicesStatusChangeEvent) {
        device?.let { device ->
            this@LightControl.device = TuyaHomeSdk.getDataInstance().getDeviceBean(device.devId)
            online = this.device?.isOnline ?: false
            onlineStatusChange()
        }
    }

    /**
     * Every UI update from SDK callbacks goes through this main-looper handler.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var online = true
    /**
     * Time of the last user change per dp, compared against gap in the update callbacks.
     */
    private var lastOperateTimes = HashMap<DeviceDefinition.Dp, Long>()
    /**
     * Milliseconds during which device reports for a just-changed dp are not shown.
     */
    private var gap = 3000

    /**
     * Shows the llOffline bar when online is false and hides it when true; tapping it navigates
     * up.
     */
    private fun onlineStatusChange () {
        val isOffline = isOnline()
        handler.post {
            binding?.llOffline?.visibility = if (isOffline) View.GONE else View.VISIBLE
            binding?.llOffline?.setOnClickListener {
                it.findNavController().tryNavigateUp()
            }
        }
    }

    /**
     * The "id" argument is tried first as a device id; when no device bean matches and the text
     * parses as a Long, it is treated as a group id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (val item = arguments?.get("id")) {
            is String -> {
                device = TuyaHomeSdk.getDataInstance().getDeviceBean(item)
                online = device?.isOnline ?: false
                iDevice = TuyaHomeSdk.newDeviceInstance(item)
                // Needs device assigned first, since isBlueMesh reads it.
                if(isBlueMesh()) {
                    iBlueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(device?.meshId ?: "")
                }
                device?.let {
                    it.productId?.let { productId ->
                        type = DeviceDefinition.definitions.get(productId)?.type ?: type
                    }
                }
                id = item
                // Yields null when the device was found, so the group branch below is skipped.
                if(device == null) {
                    item.toLongOrNull()
                } else null
            }
            else -> item
        }.let {
            // A non-String argument passes through unchanged and is used as a group id only when
            // it is already a Long.
            if(it !is Long) return@let
            // Groups are always treated as online; only device listeners and mesh events change
            // this later.
            online = true
            group = TuyaHomeSdk.getDataInstance().getGroupBean(it)
            group?.let { group ->
                group.getRealProductId()?.let { productId ->
                    type = DeviceDefinition.definitions.get(productId)?.type ?: type
                }
            }
            id = it.toString()
        }
        // An unknown device switch value counts as off; for groups the group state helper decides.
        isOn = device?.let {
            TuyaSdkUtils.isOpen(it) ?: false
        } ?: TuyaSdkUtils.isGroupOn(group)
        TuyaSdkUtils.registerDevListener(iDevice, devListener)
        // Mesh callbacks arrive per node, so only updates for this device's nodeId are forwarded.
        iBlueMeshDevice?.registerMeshDevListener(object: IMeshDevListener {
            override fun onDpUpdate(nodeId: String, dpStr: String, isFromLocal: Boolean) {
                val devId = device?.devId ?: return
                if(device?.nodeId != nodeId) return
                devListener.onDpUpdate(devId, dpStr)
            }

            override fun onRawDataUpdate(rawData: ByteArray?) {
            }

            override fun onDevInfoUpdate(devId: String?) {
            }

            override fun onStatusChanged(onlines: MutableList<String>?, offlines: MutableList<String>?, fromGwId: String?) {
            }

            override fun onNetworkStatusChanged(meshId: String, status: Boolean) {
            }

            override fun onRemoved(devId: String) {
                devListener.onRemoved(devId)
            }

        })
        // Paired with unregister in onDestroy; onBlueMeshDevicesStatusChange needs this to receive
        // events.
        EventBus.getDefault().register(this)
    }

    /**
     * The subclass content goes into flContent and is shown only while the light is on, with llOff
     * shown otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLightControlBinding.inflate(inflater, container, false)
        contentView = this.getContentView(inflater, binding!!.flContent)
        binding!!.flContent.addView(contentView)
        offView = binding?.llOff
        // Tapping the off view turns the light on.
        offView?.setOnClickListener {
            power(true)
        }
        binding?.tvTitle?.text = getName()
        switchStatus()
        binding?.ivBack?.setOnClickListener {
            it.findNavController().navigateUp()
        }
        // Device settings exist only for single devices, so groups hide the edit icon while
        // keeping its space.
        binding?.ivEdit?.visibility = if(device == null) View.INVISIBLE else View.VISIBLE
        binding?.ivEdit?.setOnClickListener {
            val intent = Intent(it.context.applicationContext, DeviceInfoActivity::class.java)
            // For groups the activity is started without a deviceId extra.
            device?.devId?.let { deviceId ->
                intent.putExtra("deviceId", deviceId)
            }
            startActivity(intent)
        }
        return binding!!.root
    }

    /**
     * Called once per view creation; the returned view is added to flContent by the caller.
     */
    abstract fun getContentView(inflater: LayoutInflater, container: ViewGroup): View

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = UiUtils.getColor(R.color.m_highlight_color)
        switchStatus()
        onlineStatusChange()
        // Handles a removal that arrived while the view was missing.
        if(removed) {
            try { requireView().findNavController().navigateUp() } catch (ignore: Exception) { }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released here, but the listeners stay registered until onDestroy, so posted
        // updates use null-safe binding access.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        iDevice?.unRegisterDevListener()
        iBlueMeshDevice?.unRegisterMeshDevListener()
        iDevice?.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    protected fun getType() = type

    protected fun getTargetId() = id

    /**
     * A device answers with its own flag; a group counts as mesh only when its type equals 1.
     */
    protected fun isBlueMesh(): Boolean {
        device?.let {
            return it.isBlueMesh
        }
        group?.let {
            return it.type == 1
        }
        return false
    }

    /**
     * Toggles between the content and the off placeholder; subclasses may override to refresh more
     * views.
     */
    protected open fun switchStatus() {
        if (isOn()) {
            contentView?.visibility = View.VISIBLE
            offView?.visibility = View.GONE
        } else {
            contentView?.visibility = View.GONE
            offView?.visibility = View.VISIBLE
        }
    }

    /**
     * Publishes WorkMode to the device, or to the group when there is no device.
     */
    protected fun setMode(mode: String) {
        val map = mapOf(Dp.WorkMode to mode)
        device?.let {
            TuyaSdkUtils.publishDps(it, map, null)
        } ?: TuyaSdkUtils.publishDps(group, map)
    }

    /**
     * Hue is in 0..1 and brightness in 0..100; saturation is always sent as full.
     */
    protected fun setColor(hue: Double, brightness: Int) {
        if(isBlueMesh()) { // Mesh lights also take the color as R, G, B dps
            // E.g. hue 0.5, brightness 80 becomes HSV (180, 1, 0.8), which is RGB (0, 204, 204),
            // published as dps 101 to 103.
            val color = android.graphics.Color.HSVToColor(floatArrayOf(
                (hue * 360).roundToInt().toFloat(),
                1f,
                brightness / 100.toFloat()
            ))
            val json = JSONObject(mapOf(
                "101" to android.graphics.Color.red(color),
                "102" to android.graphics.Color.green(color),
                "103" to android.graphics.Color.blue(color)
            ))
            device?.let {
                TuyaSdkUtils.publishDps(json.toJSONString(), it, null)
            } ?: TuyaSdkUtils.publishDps(group, json.toJSONString())
        }
        // Each part is four hex digits: hue 0.5 gives "00b4", saturation "03e8" (1000) and
        // brightness 80 gives "0320" (800), sent as "00b403e80320" with WorkMode "colour".
        val hueStr = String.format("%04x", (hue * 360).roundToInt())
        val satStr = String.format("%04x", 1000)
        val brightStr = String.format("%04x", brightness * 10)
        val map = mapOf(Dp.RGB to hueStr + satStr + brightStr, Dp.WorkMode to "colour")
        device?.let {
            TuyaSdkUtils.publishDps(it, map, null)
        } ?: TuyaSdkUtils.publishDps(group, map)
        // Starts the quiet window for RGB updates in devListener.
        lastOperateTimes[Dp.RGB] = System.currentTimeMillis()
    }

    /**
     * @return Triple(hue, saturation, brightness)
     */
    protected open fun getColor(): Triple<Double, Int, Int> {
        // An empty or unreadable RGB value gives the default from parseColor.
        return parseColor(getStringDpValue(Dp.RGB, ""))
    }

    /**
     * Output hue is 0..1, saturation and brightness 0..100.
     */
    private fun parseColor(hsv: String): Triple<Double, Int, Int> {
        if(isBlueMesh()) {
            try {
                // Mesh values are read as "h,s,v" with h in degrees; if that fails the hex format
                // below is tried.
                val (h, s, v) = hsv.split(",")
                return Triple(h.toDouble() / 360.0, s.toInt(), v.toInt())
            } catch (ignore: Exception) {}
        }
        // E.g. "00b403e80320" gives hue 180/360 = 0.5, saturation 1000/10 = 100 and brightness
        // 800/10 = 80.
        if (hsv.isNotEmpty()) {
            try {
                val hue = hsv.substring(0, 4).toInt(16) / 360.0
                val sat = (hsv.substring(4, 8).toInt(16) / 10.0).roundToInt()
                val bright = (hsv.substring(8, 12).toInt(16) / 10.0).roundToInt()
                return Triple(hue, sat, bright)
            }  catch (ignore: Exception) {
            }
        }
        // Default for empty or unparsable input: hue 0, full saturation and brightness.
        return Triple(0.0, 100, 100)
    }

    protected open fun onColorChange(color: Triple<Double, Int, Int>) {}

    /**
     * Input is accepted only for values 1 to 100; valid input is published, passed to
     * onBrightnessChanged and closes the dialog, anything else shows a toast.
     */
    protected fun showEditBrightnessDialog(context: Context) {
        val dlg = AlertDialog.Builder(context)
            .setView(R.layout.dialog_edit_brightness)
            .create()
        dlg.setOnShowListener {
            dlg.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                dlg.dismiss()
            }
            val etBright = dlg.findViewById<EditText>(R.id.etBright)
            dlg.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                val bright = etBright?.text?.toString()?.toIntOrNull()
                if(bright != null && bright in 1..100) {
                    setBrightness(bright)
                    onBrightnessChanged(bright)
                    dlg.dismiss()
                } else UiUtils.toast(R.string.brightness_hint)
            }
        }
        dlg.show()
        // Set after show, when the dialog window exists, to make the background transparent.
        dlg.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    protected open fun onBrightnessChanged(brightness: Int) {}

    /**
     * Records the change time so devListener ignores the device echo for gap milliseconds.
     */
    protected open fun setBrightness(brightness: Int) {
        device?.let {
            TuyaSdkUtils.publishDps(it, Dp.Bright, brightness, null)
        } ?: TuyaSdkUtils.publishDps(group, Dp.Bright, brightness)
        lastOperateTimes[Dp.Bright] = System.currentTimeMillis()
    }

    /**
     * Falls back to 100 when no value is known.
     */
    protected fun getBrightness(): Int {
        return getIntDpValue(Dp.Bright, 100)
    }

    /**
     * Same flow as the brightness dialog but accepts 0 to 100.
     */
    protected fun showEditTempDialog(context: Context) {
        val dlg = AlertDialog.Builder(context)
            .setView(R.layout.dialog_edit_color_temp)
            .create()
        dlg.setOnShowListener {
            dlg.findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                dlg.dismiss()
            }
            // The color temperature layout uses the etBright id for its input field.
            val etTemp = dlg.findViewById<EditText>(R.id.etBright)
            etTemp?.setHint(R.string.color_temp_hint)
            dlg.findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                val temp = etTemp?.text?.toString()?.toIntOrNull()
                if(temp != null && temp in 0..100) {
                    setTemp(temp)
                    onTempChanged(temp)
                    dlg.dismiss()
                } else UiUtils.toast(R.string.color_temp_hint)
            }
        }
        dlg.show()
        dlg.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    protected open fun onTempChanged(temp: Int) {}

    /**
     * Records the change time so devListener ignores the device echo for gap milliseconds.
     */
    protected fun setTemp(temp: Int) {
        device?.let {
            TuyaSdkUtils.publishDps(it, Dp.ColorTemp, temp, null)
        } ?: TuyaSdkUtils.publishDps(group, Dp.ColorTemp, temp)
        lastOperateTimes[Dp.ColorTemp] = System.currentTimeMillis()
    }

    protected fun getTemp(): Int {
        return getIntDpValue(Dp.ColorTemp, 100)
    }

    /**
     * For a device the raw dp is found by its definition key and converted to a UI value; a
     * missing definition, missing key or non-Int value gives defValue. Groups use the cached group
     * dp status.
     */
    private fun getIntDpValue(dp: Dp, defValue: Int): Int {
        device?.let {
            val dps = it.dps
            val definition = DeviceDefinition.definitions.get(it.productId)
                ?: return defValue
            val value = dps[definition.getDpKey(dp)] ?: return defValue
            if(value !is Int) return defValue
            return definition.convert2UiValue(dp, value) as Int
        }
        group?.let {
            return TuyaSdkUtils.getDpStatus(it.id, dp) as? Int ?: defValue
        }
        return defValue
    }

    /**
     * Same lookup as getIntDpValue, for String dps.
     */
    private fun getStringDpValue(dp: Dp, defValue: String): String {
        device?.let {
            val dps = it.dps
            val definition = DeviceDefinition.definitions.get(it.productId)
                ?: return defValue
            val value = dps[definition.getDpKey(dp)] ?: return defValue
            if(value !is String) return defValue
            return definition.convert2UiValue(dp, value) as String
        }
        group?.let {
            return TuyaSdkUtils.getDpStatus(it.id, dp) as? String ?: defValue
        }
        return defValue
    }

    /**
     * Both calls are made; each targets the device or the group, whichever this screen shows. The
     * local state and views update right away without waiting for a device report.
     */
    protected fun power(on: Boolean) {
        TuyaSdkUtils.toggleDevice(device?.devId)
        TuyaSdkUtils.toggleGroup(group, on)
        isOn = on
        switchStatus()
    }

    protected fun isOn(): Boolean {
        return isOn
    }

    protected fun isOnline(): Boolean {
        return online
    }

    /**
     * A device with a null name falls through to the group name, which is null for device screens.
     */
    protected fun getName(): String? {
        device?.let {
            return it.name ?: return@let
        }
        return group?.name
    }

    /**
     * Opens the SDK control panel for the device, or for the group when there is no device.
     */
    protected fun toRNControl(context: Context) {
        device?.let {
            TuyaSdkUtils.toControl(context, it)
        } ?: TuyaSdkUtils.toControl(context, group)
    }

    /**
     * Restores the default status bar only when no other LightControl remains among the parent
     * fragments, undoing the color set in onResume.
     */
    override fun onDetach() {
        super.onDetach()
        val hasControl = parentFragmentManager.fragments.find { it is LightControl } != null
        if(!hasControl) {
            KtUtils.setupStatusBar(activity?.window)
        }
    }

}
