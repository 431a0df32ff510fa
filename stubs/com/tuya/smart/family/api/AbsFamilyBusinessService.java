// Stand-in for the vendor's AbsFamilyBusinessService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.api;

import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import java.util.List;

public abstract class AbsFamilyBusinessService {
    public boolean noFamilyActivityInTop() { return false; }
    public void registerFamilyCompleteListener(OnFamilyCompleteListener a0) {}
    public void registerLeaveFamilyListener(OnLeaveFamilyListener a0) {}
    public void sendFamilyCompleteEvent(long a0, String a1, Object a2, Object a3, Object a4, List a5) {}
    public void sendLeaveFamilyEvent(long a0) {}
    public void unregisterFamilyCompleteListener(OnFamilyCompleteListener a0) {}
    public void unregisterLeaveFamilyListener(OnLeaveFamilyListener a0) {}
}
