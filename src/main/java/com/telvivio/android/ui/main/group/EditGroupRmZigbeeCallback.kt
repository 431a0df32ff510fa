/*
 * Handles the result of removing devices from a Zigbee group. On success, it drops the removed ids
 * from originSelected and then continues to updateToCloud with the same group and home ids. On
 * failure, it logs the error and posts an error runnable to the group's handler.
 */
package com.telvivio.android.ui.main.group

import com.blankj.utilcode.util.LogUtils
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean

class EditGroupRmZigbeeCallback(
        val group: EditGroup,
        val rmIds: List<String>,
        val groupId: Long,
        val homeId: Long
) : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {
    override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
        LogUtils.i("群组删除设备成功：$result")

        group.originSelected.removeAll(rmIds)

        group.updateToCloud(groupId, homeId)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        LogUtils.e("群组删除设备失败")

        group.handler.post(EditGroupRmZigbeeErrorRunnable(this, errorMessage, errorCode))
    }

}
