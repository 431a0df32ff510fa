/*
 * Opens the action chooser that fits a single target's device type, found by product id in
 * DeviceDefinition. Lights, thermostats, switches and curtains go straight to their choosers with
 * a one-item list. Air conditioners first need the IR code library. If the library is not cached,
 * a progress dialog that cannot be cancelled is shown, and IrCodeRequestListener opens the chooser
 * later.
 */
package com.telvivio.android.ui.main.scene

import android.app.ProgressDialog
import android.view.View
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * binder and device are public because IrCodeRequestListener reads them after the request
 * finishes.
 */
class TargetDefinitionClickListener(
    val binder: DeviceStatusSettings.TargetBinder, val item: DeviceStatusSettings.Target,
    val device: DeviceBean?
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        // A product id with no definition throws here.
        val definition = DeviceDefinition.definitions[item.productId]!!
        // Branches are checked in order, so the first matching predicate wins. Types that match
        // none do nothing.
        when
        {
            definition.type.isLight() ->
                binder.settings.chooseLightAction(view.context, arrayListOf(item))
            definition.type == DeviceDefinition.Type.TempController -> //温控器
                binder.settings.chooseTempControllerActions(view.context, arrayListOf(item))
            definition.type.isSwitch() ->
                binder.settings.chooseSwitchActions(view.context, arrayListOf(item))
            definition.type.isCurtain() ->
                binder.settings.chooseCurtainAction(view.context, arrayListOf(item))
            definition.type == DeviceDefinition.Type.AirConditioning ->
            {
                // Nothing happens if there is no device or no device id.
                device?.devId?.let {
                    if (TuyaSdkUtils.getKeyCodeCache(it) == null)
                    {
                        val dialog = ProgressDialog(view.context)
                        dialog.setMessage("正在请求码库记录")
                        dialog.setCancelable(false)
                        dialog.show()
                        TuyaSdkUtils.requestIrCode(it, IrCodeRequestListener(dialog, this, view))
                    } else
                        binder.settings.chooseACAction(view.context, device)
                }
            }
        }
    }
}
