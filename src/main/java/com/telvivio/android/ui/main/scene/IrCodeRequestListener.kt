/*
 * Handles the reply to an IR code library request started from a target click, and closes the
 * progress dialog either way. On failure it shows a toast. On success it opens the air-conditioner
 * chooser for the owner's device.
 */
package com.telvivio.android.ui.main.scene

import android.app.ProgressDialog
import android.view.View
import com.telvivio.android.entity.IrKeyCode
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread

class IrCodeRequestListener(
    private val dialog: ProgressDialog,
    private val owner: TargetDefinitionClickListener,
    private val view: View
) :
    Business.ResultListener<IrKeyCode>
{
    override fun onFailure(businessResponse: BusinessResponse?, keyCode: IrKeyCode?, message: String?)
    {
        UiUtils.toast("码库错误！")
        // Dialog work is posted to the UI thread, because Android views must be touched there.
        runOnUiThread()
        {
            dialog.dismiss()
        }
    }

    override fun onSuccess(businessResponse: BusinessResponse?, keyCode: IrKeyCode?, message: String?)
    {
        runOnUiThread {
            dialog.dismiss()
            // Skips opening the chooser if the settings screen is no longer resumed when the reply
            // arrives.
            if (owner.binder.settings.isResumed)
                owner.binder.settings.chooseACAction(view.context, owner.device)
        }
    }
}
