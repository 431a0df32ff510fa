// Stand-in for the vendor's AbsDeviceService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api;

import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsDeviceService {
    public void clearCache() {}
    public boolean getInfraredSubDevShownManager() { return false; }
    public void onDestroy() {}
    public void onDevicesAdd(ArrayList a0, boolean a1) {}
    public void onDevicesAdd(List a0, boolean a1) {}
    public void onGroupDissolved(long a0) {}
    public void publishDps(String a0, String a1, Object a2) {}
    public void registerClientStatusListener(OnDeviceStatusListener a0, Object a1) {}
    public void registerDeviceServiceListener(OnDeviceServiceListener a0) {}
    public void unregisterClientStatusListener(OnDeviceStatusListener a0, Object a1) {}
    public void unregisterDeviceServiceListener(OnDeviceServiceListener a0) {}
}
