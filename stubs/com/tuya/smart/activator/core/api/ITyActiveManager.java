// Stand-in for the vendor pairing core's ITyActiveManager (not served by any registry): runs one pairing built by TyDeviceActiveBuilder.
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;

public interface ITyActiveManager {
    void startActive(TyDeviceActiveBuilder builder);

    void stopActive();
}
