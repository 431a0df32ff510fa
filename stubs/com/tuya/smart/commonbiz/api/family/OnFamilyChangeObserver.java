// Stand-in for the vendor's OnFamilyChangeObserver (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api.family;

public interface OnFamilyChangeObserver {

}
