// Stand-in for the vendor scene bundle's ISceneMapProvider (not served by any registry): opens the host's map screen.
package com.tuya.smart.scene.ext.api.bridge;

import android.app.Activity;

public interface ISceneMapProvider {
    void openMapActivity(Activity activity, MapDataCallback callback);
}
