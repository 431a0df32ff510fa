// Stand-in for the vendor's OnFamilyChangeObserver (not served by any registry): told when the current home changes.
package com.tuya.smart.commonbiz.api.family;

public interface OnFamilyChangeObserver {
    void onFamilyShift(long homeId, String homeName);
}
