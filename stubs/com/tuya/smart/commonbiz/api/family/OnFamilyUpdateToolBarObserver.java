// Stand-in for the vendor's OnFamilyUpdateToolBarObserver (not served by any registry): told when the home toolbar must be redrawn.
package com.tuya.smart.commonbiz.api.family;

public interface OnFamilyUpdateToolBarObserver {
    void onToolbarUpdate(boolean deviceRoomSort);
}
