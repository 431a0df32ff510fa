// Stand-in for the vendor pairing bundle's TyBlueScanDeviceManager (not served by any registry): scans for Bluetooth mesh devices in pairing mode through the SDK's mesh search.
package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.HashMap;
import java.util.Map;

public class TyBlueScanDeviceManager {
    private static final TyBlueScanDeviceManager INSTANCE = new TyBlueScanDeviceManager();
    private final Map<OnScanCallback, ITuyaBlueMeshSearch> searches = new HashMap<>();

    public static TyBlueScanDeviceManager getInstance() {
        return INSTANCE;
    }

    public void startAllTypeScan(long timeout, OnScanCallback callback) {
        stopBlueScan(callback);
        ITuyaBlueMeshSearch search = TuyaHomeSdk.getTuyaBlueMeshConfig().newTuyaBlueMeshSearch(new SearchBuilder()
                .setMeshName("out_of_mesh").setTimeOut((int) timeout).setTuyaBlueMeshSearchListener(new ITuyaBlueMeshSearchListener() {
                    @Override
                    public void onSearched(SearchDeviceBean bean) {
                        callback.deviceFound(new TyDiscoverDeviceData(bean.getVirtualId(), null, bean.getMeshName(), null,
                                BleConfigType.PROVIDER_MESH.getType(), BleConfigType.CONFIG_TYPE_SINGLE.getType(), null, bean.getVirtualId()));
                    }

                    @Override
                    public void onSearchFinish() {
                        searches.remove(callback);
                    }
                }).build());
        searches.put(callback, search);
        search.startSearch();
    }

    public void stopBlueScan(OnScanCallback callback) {
        ITuyaBlueMeshSearch search = searches.remove(callback);
        if (search != null) {
            search.stopSearch();
        }
    }
}
