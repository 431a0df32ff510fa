/*
 * Builds the list of anti-flicker choices, one checkable row per mode value the camera reports.
 * Each row's id joins getId with that mode value. When a row is operated, onOperate strips the
 * prefix back off and posts the mode to the handler as an integer. The row whose value equals the
 * camera's current anti-flicker setting is checked.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAntiFlickerChoose extends DpFunc {

    /**
     * Also serves as the id prefix of every choice row.
     */
    private static final String TAG = "FuncAntiFlickerChoose";

    public FuncAntiFlickerChoose(ITuyaMqttCameraDeviceManager p2pCamera) {
        super(p2pCamera);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportAntiFlicker();
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The order of the rows follows the order of this range.
        List<String> range = mITuyaSmartCamera.getAntiFlickerModeRange();
        for (int i = 0; i < range.size(); i++) {
            // Any mode value not matched below keeps this literal label.
            String name = "None";
            if (AntiFlickerMode.CLOSE.getDpValue().equals(range.get(i))) {
                name = context.getString(R.string.ipc_settings_status_off);
            } else if (AntiFlickerMode.HZ50.getDpValue().equals(range.get(i))) {
                name = context.getString(R.string.ipc_settings_anti_flicker_50hz);
            } else if (AntiFlickerMode.HZ60.getDpValue().equals(range.get(i))) {
                name = context.getString(R.string.ipc_settings_anti_flicker_60hz);
            }
            list.add(DelegateUtil.generateCheckItem(getId() + range.get(i),
                    name,
                    NormaItem.LOCATE.MIDDLE,
                    range.get(i).equals(String.valueOf(mITuyaSmartCamera.getAntiFlicker()))));
        }
        return list;
    }

    @Override
    public void onOperate(String operateKey, ICameraFunc.OPERATE_TYPE operateType, boolean status, Handler handler) {
        // the item id is getId() followed by the mode value
        String valueKey = operateKey.substring(getId().length(), operateKey.length());
        // Message code 1000 is fixed here, not taken from the constructor. The receiving handler
        // has to recognize it as an anti-flicker choice.
        Message msg = new Message();
        msg.what = 1000;
        // For the id "FuncAntiFlickerChoose1", the suffix "1" becomes the Integer 1. A suffix that
        // is not numeric throws NumberFormatException.
        msg.obj = Integer.parseInt(valueKey);
        handler.sendMessage(msg);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }
}
