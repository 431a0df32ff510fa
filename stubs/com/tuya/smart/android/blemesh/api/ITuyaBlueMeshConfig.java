// Stand-in for the vendor SDK's ITuyaBlueMeshConfig (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;

public interface ITuyaBlueMeshConfig {
    ITuyaBlueMeshSearch newTuyaBlueMeshSearch(SearchBuilder builder);

    ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder builder);

    ITuyaBlueMeshActivator newWifiActivator(TuyaBlueMeshActivatorBuilder builder);
}
