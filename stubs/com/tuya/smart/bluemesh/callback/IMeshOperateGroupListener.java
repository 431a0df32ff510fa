// Stand-in for the vendor mesh bundle's IMeshOperateGroupListener (not served by any registry): each device added to or
// removed from a group (index = operations done so far), then the devices that failed.
package com.tuya.smart.bluemesh.callback;

import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public interface IMeshOperateGroupListener {
    void operateSuccess(DeviceBean deviceBean, int index);

    void operateFail(DeviceBean deviceBean, int index);

    void operateFinish(ArrayList<MeshGroupFailBean> failBeans);
}
