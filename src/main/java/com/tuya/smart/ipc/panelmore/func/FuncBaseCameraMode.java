/*
 * Shows the camera work mode as one clickable row whose description names the current mode: either
 * low power or continuous. It is shown only when the camera supports a work mode setting. A click
 * posts the constructor's message code so the handler can open the mode choice.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseCameraMode extends DpFunc {
    /**
     * Message code posted on click.
     */
    private int mMsgWhat;
    public FuncBaseCameraMode(ITuyaMqttCameraDeviceManager businessManger, int msgWhat) {
        super(businessManger);
        this.mMsgWhat = msgWhat;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The description comes from getDescribe, so an unknown mode leaves it blank.
        list.add(DelegateUtil.generateCheckClickItem(getId(),context.getString(getNameResId()), getDescribe(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE,true));
        return list;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_workModeCfgItem";
    }

    @Override
    public String getId() {
        // The row id is the name of the CAMERA_WORK_MODE notify action.
        return CameraNotifyModel.ACTION.CAMERA_WORK_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_camera_mode;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getCameraModeValue();
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns a null mode value into "null", which then takes the empty-string
        // branch below.
        String valueString = String.valueOf(getCurrentValue());
        if (CameraWorkMode.LOW_POWER.getDpValue().equals(valueString)) {
            return context.getString(R.string.ipc_settings_camera_mode_save);
        } else if (CameraWorkMode.CONTINUOUS.getDpValue().equals(valueString)) {
            return context.getString(R.string.ipc_settings_camera_mode_continue);
        } else {
            // Any value other than the two known modes is shown blank, not as "None".
            return "";
        }
    }

    @Override
    public void onOperate(String operateKey, ICameraFunc.OPERATE_TYPE operateType, boolean status, Handler handler) {
        // Only CLICK posts the message. Other operate types are ignored.
        if (operateType == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportCameraMode();
    }
}
