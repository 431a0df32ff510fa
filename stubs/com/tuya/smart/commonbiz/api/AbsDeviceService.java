// Stand-in for the vendor's AbsDeviceService (not served by any registry): the home page's device service; no implementation ships in this build, look-ups find none.
package com.tuya.smart.commonbiz.api;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsDeviceService extends MicroService {
    public interface InfraredSubDevShownManager {
        boolean getInfraredSubDevDisplaySettings(Long homeId, String devId);
    }

    public abstract InfraredSubDevShownManager getInfraredSubDevShownManager();

    public abstract void registerDeviceServiceListener(OnDeviceServiceListener listener);

    public abstract void unregisterDeviceServiceListener(OnDeviceServiceListener listener);

    public abstract void registerClientStatusListener(OnDeviceStatusListener listener, List<String> devIds);

    public abstract void unregisterClientStatusListener(OnDeviceStatusListener listener, List<String> devIds);

    public abstract void publishDps(String devId, String dps, IResultCallback callback);

    public abstract void publishDps(long groupId, String dps, IResultCallback callback);

    public abstract IClientParseBean getDeviceParse(String devId);

    public abstract IClientParseBean getDeviceParse(long groupId);

    public abstract IClientParseBean updateDeviceParseData(DeviceBean device);

    public abstract IClientParseBean updateGroupParseData(GroupBean group);

    public abstract void onDevicesAdd(List<String> devIds, boolean show);

    public abstract void onGroupDissolved(long groupId);

    public abstract void clearCache();

    public abstract void onDestroy();
}
