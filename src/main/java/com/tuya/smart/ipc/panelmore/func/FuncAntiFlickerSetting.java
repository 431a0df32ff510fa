/*
 * Shows the anti-flicker setting as one clickable row whose description names the camera's current
 * mode. It is shown only when the camera supports anti-flicker. A click posts the constructor's
 * message code so another screen can offer the choices, such as the list that
 * FuncAntiFlickerChoose builds.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAntiFlickerSetting extends DpFunc {

    /**
     * Message code posted on click.
     */
    private int mMsgWhat;

    public FuncAntiFlickerSetting(ITuyaMqttCameraDeviceManager businessManger, int msgWhat) {
        super(businessManger);
        mMsgWhat = msgWhat;
    }

    @Override
    public String getId() {
        // The row id is the name of the ANTI_FLICKER notify action.
        return CameraNotifyModel.ACTION.ANTI_FLICKER.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_anti_flicker;
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getAntiFlicker();
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns a null value into the text "null", which matches none of the modes
        // and falls through to "None".
        String valueString = String.valueOf(getCurrentValue());
        if (AntiFlickerMode.CLOSE.getDpValue().equals(valueString)) {
            return context.getString(R.string.ipc_settings_status_off);
        } else if (AntiFlickerMode.HZ50.getDpValue().equals(valueString)) {
            return context.getString(R.string.ipc_settings_anti_flicker_50hz);
        } else if (AntiFlickerMode.HZ60.getDpValue().equals(valueString)) {
            return context.getString(R.string.ipc_settings_anti_flicker_60hz);
        } else {
            // Any value that is not off, 50 Hz or 60 Hz is shown as the literal "None".
            return "None";
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The description is recomputed every time the items are built, so rebuilding the list
        // refreshes the shown mode.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getDescribe(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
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
        return mITuyaSmartCamera.isSupportAntiFlicker();
    }
}
