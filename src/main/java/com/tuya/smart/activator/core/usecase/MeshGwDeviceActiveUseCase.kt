/*
 * Activates a mesh gateway device over Wi-Fi and joins it to the first mesh of the given home.
 * start looks up the home's mesh list through TuyaHomeSdk. It fails with INVALID_PARAMETER when
 * the home has no mesh or the SSID is empty. Otherwise it builds a TuyaBlueMeshActivatorBuilder
 * from the Wi-Fi credentials, the builder's searched devices and that mesh, and starts a Wi-Fi
 * activator. stop only stops the activator and does not call clearCache as the AP and EZ cases do.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator
import com.tuya.smart.sdk.bean.BlueMeshBean

internal class MeshGwDeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Null until start passes validation, so stop does nothing to the SDK before then.
     */
    private var mTyBlueMeshActivator: ITuyaBlueMeshActivator? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        var firstMesh = getFirstMesh(builder.homeId)
        // A home without any mesh cannot take a gateway, so it is reported the same way as a
        // missing SSID.
        if (firstMesh == null || TextUtils.isEmpty(builder.ssid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.MESH_GW
                )
            )
            return
        }
        // A new empty list is made on each start, so MeshGwActivatorListener never sees entries
        // from an earlier run.
        val list: MutableList<BlueMeshBean> = mutableListOf()
        with(
            TuyaBlueMeshActivatorBuilder()
                .setWifiSsid(builder.ssid)
                .setWifiPassword(builder.password)
                .setSearchDeviceBeans(builder.meshSearchBeans)
                .setVersion("2.2")
                .setBlueMeshBean(firstMesh)
                .setHomeId(builder.homeId)
                .setTuyaBlueMeshActivatorListener(
                    MeshGwActivatorListener(
                        list,
                        builder,
                        this@MeshGwDeviceActiveUseCase
                    )
                )
        ) {
            mTyBlueMeshActivator =
                TuyaHomeSdk.getTuyaBlueMeshConfig().newWifiActivator(this)
            mTyBlueMeshActivator?.startActivator()
        }
    }

    override fun stop() {
        mTyBlueMeshActivator?.stopActivator()
    }

    /**
     * Returns null when the home instance, its HomeBean or its mesh list is null, or the list is
     * empty. When a home has several meshes, index 0 is always chosen. For example, with meshes A
     * and B, A is used.
     */
    private fun getFirstMesh(homeId: Long): BlueMeshBean? {
        val tyHome: ITuyaHome? = TuyaHomeSdk.newHomeInstance(homeId)
        val homeBean: HomeBean? = tyHome?.homeBean
        val meshList = homeBean?.meshList
        return if (meshList != null && meshList.size > 0) meshList[0] else null
    }
}
