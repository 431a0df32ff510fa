// Stand-in for the vendor camera bundle's DpFunc (not served by any registry): a setting entry backed by a dp of the camera.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

public abstract class DpFunc implements ICameraFunc {
    protected ITuyaMqttCameraDeviceManager mITuyaSmartCamera;

    public DpFunc(ITuyaMqttCameraDeviceManager camera) {
        mITuyaSmartCamera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return getId();
    }

    abstract String getDescribe(Context context);

    abstract Object getCurrentValue();
}
