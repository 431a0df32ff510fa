// Stand-in for the vendor's HomepageModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model;

import android.app.Activity;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

public class HomepageModel {
    public HomepageModel(Object a0, Activity a1, Object a2, CheckPermissionUtils a3) {
    }
}
