// Stand-in for the vendor's AbsFamilyBusinessService (not served by any registry): the family bundle's events between pages; no implementation ships in this build, look-ups find none.
package com.tuya.smart.family.api;

import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;

import java.util.List;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsFamilyBusinessService extends MicroService {
    public abstract boolean noFamilyActivityInTop();

    public abstract void registerFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void registerLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void sendFamilyCompleteEvent(long homeId, String name, double lon, double lat, String address, List<String> rooms);

    public abstract void sendLeaveFamilyEvent(long homeId);
}
