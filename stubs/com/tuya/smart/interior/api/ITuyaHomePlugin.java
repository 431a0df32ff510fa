// Stand-in for the vendor SDK's ITuyaHomePlugin (not served by any registry): only the members this app calls.
package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.api.ITuyaHome;

public interface ITuyaHomePlugin {
    ITuyaHome newHomeInstance(long homeId);
}
