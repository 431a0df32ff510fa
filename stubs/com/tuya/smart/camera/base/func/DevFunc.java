// Stand-in for the vendor camera bundle's DevFunc (not served by any registry): a setting entry that opens a screen,
// by posting its message to the handler on a click.
package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

public abstract class DevFunc implements ICameraFunc {
    private final int msgWhat;

    public DevFunc(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String dynamicTypeName() {
        return getId();
    }

    /** One row with the entry's name that can be clicked. */
    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String operateKey, OPERATE_TYPE operateType, boolean status, Handler handler) {
        if (operateType == OPERATE_TYPE.CLICK && msgWhat != -1) handler.sendEmptyMessage(msgWhat);
    }
}
