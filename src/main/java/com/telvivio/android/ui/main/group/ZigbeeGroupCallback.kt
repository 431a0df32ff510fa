/*
 * Continues Zigbee group creation once the cloud returns the new group. The saved stick choice is
 * applied to the new id. The currently selected device ids are then added to the group using this
 * device's mesh id and the returned local id, with nothing to remove. A failure dismisses the
 * progress dialog and posts a create-failed tip through the group's handler.
 */
package com.telvivio.android.ui.main.group

import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean
import com.tuya.smart.sdk.bean.DeviceBean

class ZigbeeGroupCallback(
    private val group: EditGroup,
    private val homeId: Long,
    private val deviceBean: DeviceBean,
) : ITuyaResultCallback<CloudZigbeeGroupCreateBean> {

    override fun onSuccess(bean: CloudZigbeeGroupCreateBean) {
        LogUtils.i("创建群组成功：$bean")
        group.stick(bean.groupId, group.stick)
        group.addZigbeeDevices(
            homeId,
            deviceBean.meshId,
            bean.groupId,
            bean.localId,
            group.selected.toList(),
            arrayListOf()
        )
    }

    override fun onError(errorCode: String, errorMsg: String) {
        LogUtils.e("创建群组失败：$errorMsg, $errorCode")
        group.handler.post {
            group.pd?.dismiss()
            group.context?.let {
                UiUtils.tip(
                    it,
                    UiUtils.getString(
                        R.string.create_group_failed,
                        errorMsg,
                        errorCode
                    )
                )
            }
        }
    }

}
