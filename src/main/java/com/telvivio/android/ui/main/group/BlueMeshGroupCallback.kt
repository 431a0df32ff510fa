/*
 * Continues Bluetooth mesh group creation once the SDK reports a new group id. The id gets the
 * chosen stick setting, the group instance and bean are loaded, and the current home is reloaded.
 * If a room is selected the group is then added to it, and checkMeshDelta runs in every branch
 * except a home-load failure. A creation or home-load failure dismisses the progress dialog and
 * posts a tip through the group's handler.
 */
package com.telvivio.android.ui.main.group

import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.global.Globals
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaGroup
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback

class BlueMeshGroupCallback(
    private val group: EditGroup
) : IAddGroupCallback {

    override fun onSuccess(groupId: Long) {
        LogUtils.i("创建群组成功，群组Id： $groupId")
        group.stick(groupId, group.stick)
        // The instance and bean are stored on the screen before the home reload, so later steps
        // read them from group.
        group.iGroup = TuyaHomeSdk.newBlueMeshGroupInstance(groupId) as ITuyaGroup
        group.group = TuyaHomeSdk.getDataInstance()?.getGroupBean(groupId)
        Globals.loadCurrentHome(null, false, object : ITuyaHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                // With no room chosen, the room step is skipped and the flow goes straight to the
                // mesh check.
                if (group.room != null) {
                    TuyaHomeSdk
                        .newRoomInstance(group.room!!.roomId)
                        .addGroup(groupId, object : IResultCallback {
                            override fun onSuccess() {
                                group.checkMeshDelta()
                            }

                            // A room failure only shows a toast and the flow still reaches the
                            // mesh check, so the group stays created without a room.
                            override fun onError(code: String, error: String) {
                                UiUtils.toast(
                                    UiUtils.getString(
                                        R.string.join_room_failed,
                                        error,
                                        code
                                    )
                                )
                                group.checkMeshDelta()
                            }
                        })
                } else {
                    group.checkMeshDelta()
                }
            }

            override fun onError(code: String, error: String) {
                LogUtils.e("创建群组失败，$error, $code")
                group.handler.post {
                    group.pd?.dismiss()
                    group.context?.let {
                        UiUtils.tip(
                            it,
                            UiUtils.getString(R.string.failed, error, code)
                        )
                    }
                }
            }
        })
    }

    override fun onError(errorCode: String, error: String) {
        LogUtils.e("创建群组失败，$error, $errorCode")
        group.handler.post {
            group.pd?.dismiss()
            group.context?.let {
                UiUtils.tip(
                    it,
                    UiUtils.getString(
                        R.string.failed,
                        error, errorCode
                    )
                )
            }
        }
    }
}
