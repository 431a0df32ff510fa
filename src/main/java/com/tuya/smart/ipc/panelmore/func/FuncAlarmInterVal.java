/*
 * Adds the alarm interval entry to the camera settings list. It shows as one clickable row with an
 * empty description and no check state. It is shown only for cameras that report motion monitoring
 * separation. Tapping it just posts the message code given to the constructor, so the handler's
 * owner decides what happens next.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAlarmInterVal extends DpFunc {

    /**
     * Message code posted to the handler whenever this entry is operated.
     */
    private int mMsgWhat;

    public FuncAlarmInterVal(int msgWhat, ITuyaMqttCameraDeviceManager p2pCamera) {
        super(p2pCamera);
        mMsgWhat = msgWhat;
    }

    @Override
    public String getId() {
        // A fixed id, used as the key of the row built below.
        return "FuncAlarmInterVal";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_alarm_interval;
    }

    @Override
    public boolean isSupport() {
        // The null check makes a missing camera count as unsupported instead of throwing.
        return mITuyaSmartCamera != null && mITuyaSmartCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The row shows an empty description rather than the null that getDescribe returns.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE,true));
        return list;
    }

    @Override
    public void onOperate(String operateKey, ICameraFunc.OPERATE_TYPE operateType, boolean status, Handler handler) {
        // Unlike the click-only settings, this posts the message for every operate type, not just
        // CLICK.
        handler.sendEmptyMessage(mMsgWhat);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }
}
