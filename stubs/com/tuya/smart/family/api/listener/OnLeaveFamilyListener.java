// Stand-in for the vendor's OnLeaveFamilyListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.api.listener;

public interface OnLeaveFamilyListener {
    void onLeaveFamily(long homeId);
}
