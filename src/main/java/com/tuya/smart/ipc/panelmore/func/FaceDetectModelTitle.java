/*
 * Describes the section header above the face recognition setting. It builds a single title item
 * from its own id and the localized AI settings label. Because it uses the same support check as
 * FaceDetectModel, a given camera manager shows the header exactly when it shows that item.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectModelTitle extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FaceDetectModelTitle(ITuyaMqttCameraDeviceManager mTuyaCamera) {
        // Passes a fixed -1 as the message code. The header has no operation that sends its own
        // message.
        super(-1);
        this.mTuyaCamera = mTuyaCamera;
    }
    @Override
    public String dynamicTypeName() {
        return "cameraSetting_faceSectionHeaderCfgItem";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        // Returns exactly one title item, labelled with the string from getNameResId.
        itemList.add(DelegateUtil.generateTitleItem(getId(), context.getString(getNameResId())));
        return itemList;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportFaceRecognition();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ai;
    }
}
