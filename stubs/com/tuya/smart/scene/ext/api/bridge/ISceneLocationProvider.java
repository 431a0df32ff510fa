// Stand-in for the vendor scene bundle's ISceneLocationProvider (not served by any registry): the host's location.
package com.tuya.smart.scene.ext.api.bridge;

import com.tuya.smart.scene.ext.api.bean.Location;

public interface ISceneLocationProvider {
    Location getLocation();
}
