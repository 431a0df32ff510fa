// Stand-in for the vendor's OnFamilyChangeExObserver (not served by any registry): a home-change observer that hears more than shifts.
package com.tuya.smart.commonbiz.api.family;

public interface OnFamilyChangeExObserver extends OnFamilyChangeObserver {
}
