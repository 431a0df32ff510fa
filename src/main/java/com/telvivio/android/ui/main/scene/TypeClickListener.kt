/*
 * Applies a batch action to every device of a type. Lights, switches and curtains open their
 * chooser with the full list from settings.types. Any other type shows a toast saying batch
 * setting is not supported.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.util.UiUtils
import com.sahooz.tuya.definition.DeviceDefinition

class TypeClickListener(
    private val binder: DeviceStatusSettings.TypeBinder,
    private val type: DeviceDefinition.Type
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        // If a type satisfies more than one check, the first one wins. A type missing from types
        // throws at the !! operator.
        when
        {
            type.isLight() ->
                binder.settings.chooseLightAction(
                    view.context,
                    binder.settings.types[type]!!
                )
            type.isSwitch() ->
                binder.settings.chooseSwitchActions(
                    view.context,
                    binder.settings.types[type]!!
                )
            type.isCurtain() ->
                binder.settings.chooseCurtainAction(
                    view.context,
                    binder.settings.types[type]!!
                )
            else -> UiUtils.toast("该分类不支持批量设置")
        }
    }
}
