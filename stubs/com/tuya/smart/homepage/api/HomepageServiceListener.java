// Stand-in for the vendor's HomepageServiceListener (not served by any registry): the home page service's news for the home page.
package com.tuya.smart.homepage.api;

public interface HomepageServiceListener {
    void onCreateFamilySuccess();

    void onRoomRelationChanged();

    void onFamilyDevsChanged();

    void onNetChangedUpdateCache();
}
