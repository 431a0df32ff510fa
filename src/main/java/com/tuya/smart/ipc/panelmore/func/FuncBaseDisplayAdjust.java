/*
 * Adds the display adjustment entry to the camera settings list as one clickable row with no
 * description. It is shown when the camera can adjust either brightness or contrast. Click
 * handling is left to DevFunc, which receives the message code.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseDisplayAdjust extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncBaseDisplayAdjust(ITuyaMqttCameraDeviceManager mTuyaCamera, int msgWhat) {
        super(msgWhat);
        this.mTuyaCamera = mTuyaCamera;

    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The description is always empty. Current brightness and contrast values are not shown on
        // this row.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE,true));
        return list;
    }

    @Override
    public boolean isSupport() {
        // Either capability alone is enough to show the entry.
        return mTuyaCamera.isSupportDisplayAdjustBright() || mTuyaCamera.isSupportDisplayAdjustContrast();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_display_adjust_title;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_displaySettingCfgItem";
    }
}
