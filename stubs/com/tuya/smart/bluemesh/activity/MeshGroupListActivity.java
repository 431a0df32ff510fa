// Stand-in for the vendor mesh bundle's MeshGroupListActivity (not served by any registry; its screen is not rebuilt):
// the group editor's activity, opened with the product, mesh and vendor ids its presenters read.
package com.tuya.smart.bluemesh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MeshGroupListActivity extends Activity {

    public static void startAdd(Context context, String productId, String meshId, String vendorId) {
        context.startActivity(intent(context, MeshGroupListActivity.class, productId, meshId, vendorId));
    }

    static Intent intent(Context context, Class<?> type, String productId, String meshId, String vendorId) {
        return new Intent(context, type).putExtra("extra_product_id", productId).putExtra("meshId", meshId)
                .putExtra("extra_vendor_id", vendorId);
    }
}
