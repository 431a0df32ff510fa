// Stand-in for the vendor mesh bundle's SigMeshGroupListActivity (not served by any registry; its screen is not rebuilt).
package com.tuya.smart.bluemesh.activity;

import android.content.Context;

public class SigMeshGroupListActivity extends MeshGroupListActivity {

    public static void startAdd(Context context, String productId, String meshId, String vendorId) {
        context.startActivity(intent(context, SigMeshGroupListActivity.class, productId, meshId, vendorId));
    }
}
