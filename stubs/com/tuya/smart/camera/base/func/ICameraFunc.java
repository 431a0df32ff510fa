// Stand-in for the vendor camera bundle's ICameraFunc (not served by any registry): a camera setting entry, as its implementations here use it.
package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraFunc {
    enum OPERATE_TYPE { CLICK, SWITCH }

    String getId();

    int getNameResId();

    boolean isSupport();

    String dynamicTypeName();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String operateKey, OPERATE_TYPE operateType, boolean status, Handler handler);
}
