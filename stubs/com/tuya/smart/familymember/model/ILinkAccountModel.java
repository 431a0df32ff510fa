// Stand-in for the vendor's ILinkAccountModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

public interface ILinkAccountModel {
    void requestFamilyName(long homeId);

    void queryEditorInfo(Long homeId);
}
