/*
 * Describes the face recognition entry in the camera settings list, under a fixed dynamic type
 * key. It reports the feature as supported only when the camera manager says the device can do
 * face recognition. FaceDetectModelTitle gates its section header on the same check.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class FaceDetectModel extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FaceDetectModel(ITuyaMqttCameraDeviceManager mTuyaCamera, int msgWhat) {
        super(msgWhat);
        this.mTuyaCamera = mTuyaCamera;

    }
    @Override
    public String dynamicTypeName() {
        return "cameraSetting_faceCfgItem";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Builds no items of its own and leaves item creation entirely to DevFunc.
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportFaceRecognition();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_ai_fr;
    }
}
