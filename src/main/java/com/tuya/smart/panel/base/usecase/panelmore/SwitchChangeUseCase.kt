/*
 * Sends a panel switch change to PanelMoreApiModel. The only switch type defined is the offline
 * reminder, whose new on/off state is uploaded for the device and reported back as an
 * UpdateOffLineBean or as a bare Throwable.
 */
package com.tuya.smart.panel.base.usecase.panelmore

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.panel.base.interactor.UploadOffLineStatusListener
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.base.model.PanelMoreApiModel
import kotlin.properties.Delegates

open class SwitchChangeUseCase : UseCase<SwitchChangeUseCase.Request, SwitchChangeUseCase.Response>() {
    val panelMoreApiModel = PanelMoreApiModel()

    override fun executeUseCase(requestValues: Request) {
        if (requestValues.switchType == SwitchType.OFFLINE_REMIND) {
            panelMoreApiModel.uploadDevOfflineWarnStatus(requestValues.devId, requestValues.isOpen, object : UploadOffLineStatusListener {
                override fun onUploadOffLineWarnStatusSuccess(updateOffLineBean:  UpdateOffLineBean?) {
                    useCaseCallback?.onSuccess(Response(updateOffLineBean))
                }

                override fun onUploadOffLineWarnStatusFailure(status : Boolean) {
                    // The failure status flag is not passed on, and the error carries no message.
                    useCaseCallback?.onError(Throwable())
                }
            })
        }
    }

    open class Request(devId: String, isOpen: Boolean, val switchType: SwitchType) : RequestValues {
        /**
         * Delegates.notNull makes reading isOpen before init throw; init sets it straight from the
         * constructor, so it is always set afterwards.
         */
        var isOpen: Boolean by Delegates.notNull()
        lateinit var devId: String

        init {
            this.devId = devId
            this.isOpen = isOpen
        }
    }

    open class Response(var offline: UpdateOffLineBean?) : UseCase.ResponseValue


    enum class SwitchType(val type : String) {
        OFFLINE_REMIND("offline_remind")
    }

}
