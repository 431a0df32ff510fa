/*
 * Handles the result of updating the group in the cloud. Failure logs and posts an error runnable
 * to the handler. Success logs, then calls checkRoom with the group id and a runnable that
 * finishes through endZigbee.
 */
package com.telvivio.android.ui.main.group

import com.blankj.utilcode.util.LogUtils
import com.tuya.smart.sdk.api.IResultCallback

class EditGroupUpdateCloudCallback(val group: EditGroup, val groupId: Long) : IResultCallback {
    override fun onError(code: String, error: String) {
        LogUtils.e("更新群组失败：$code, $error")

        group.handler.post(EditGroupUpdateCloudErrorRunnable(this, error, code))
    }

    override fun onSuccess() {
        LogUtils.i("更新群组成功")

        group.checkRoom(groupId, EditGroupUpdateCloudSuccessRunnable(this))
    }
}
