/*
 * Builds the firmware information row from the camera's OTA upgrade info. If there is upgrade info
 * with a nonzero upgrade status, it shows a button row in the ON state with no description.
 * Otherwise it shows the OFF state with the "no update" text.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseFirmWareInfo extends DevFunc {

    private IIPCOTAManager mTuyaCamera;

    public FuncBaseFirmWareInfo(int msgWhat, IIPCOTAManager mTuyaCamera) {
        super(msgWhat);
        this.mTuyaCamera = mTuyaCamera;

    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Read each time the items are built, so a rebuilt list reflects the latest upgrade info.
        CameraUpgradeInfoBean cameraUpgradeInfoBean = mTuyaCamera.getUpGradeInfo();
        if (null != cameraUpgradeInfoBean) {
            UpgradeInfoBean upGradeInfo = cameraUpgradeInfoBean.getInfoBean();
            // A missing inner info bean is treated the same as a status of 0 and gives the OFF row
            // with the "no update" text.
            if (null != upGradeInfo && upGradeInfo.getUpgradeStatus() != 0)
                list.add(DelegateUtil.generateButtonMessageItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.ON, true));
            else
                list.add(DelegateUtil.generateButtonMessageItem(getId(), context.getString(getNameResId()), context.getString(R.string.firmware_no_update_title), NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
        } else list.add(DelegateUtil.generateButtonMessageItem(getId(), context.getString(getNameResId()), context.getString(R.string.firmware_no_update_title), NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
        // Returns exactly one item, whichever branch was taken above.
        return list;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_firmwareCfgItem";
    }

    @Override
    public int getNameResId() {
        return R.string.firmware_info;
    }
}
