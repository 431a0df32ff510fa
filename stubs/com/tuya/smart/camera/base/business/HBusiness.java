// Stand-in for the vendor camera bundle's HBusiness (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.base.bean.CloudUrlBean;

/** Asks the cloud for its service domains. */
public class HBusiness extends Business {
    public void getCloudStorageUrl(ResultListener<java.util.ArrayList<CloudUrlBean>> listener) {
        asyncArrayList(new ApiParams("ipc.cloud.domains", "1.0"), CloudUrlBean.class, listener);
    }
}
