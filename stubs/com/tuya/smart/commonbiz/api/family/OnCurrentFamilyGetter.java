// Stand-in for the vendor's OnCurrentFamilyGetter (not served by any registry): told the current family's id and name.
package com.tuya.smart.commonbiz.api.family;

public interface OnCurrentFamilyGetter {
    void onCurrentFamilyInfoGet(long familyId, String familyName);
}
