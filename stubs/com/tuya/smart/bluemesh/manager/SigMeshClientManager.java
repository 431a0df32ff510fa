// Stand-in for the vendor mesh bundle's SigMeshClientManager (not served by any registry): (re)connects the phone to the
// current home's SIG meshes.
package com.tuya.smart.bluemesh.manager;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.SigMeshBean;

public class SigMeshClientManager {
    private static final SigMeshClientManager INSTANCE = new SigMeshClientManager();

    public static SigMeshClientManager getInstance() {
        return INSTANCE;
    }

    public void startClient() {
        AbsFamilyService family = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (family == null || family.getCurrentHomeId() == 0) return;
        TuyaHomeSdk.newHomeInstance(family.getCurrentHomeId()).getHomeLocalCache(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                for (SigMeshBean mesh : home.getSigMeshList()) {
                    TuyaHomeSdk.getTuyaSigMeshClient().startClient(mesh);
                }
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }
}
