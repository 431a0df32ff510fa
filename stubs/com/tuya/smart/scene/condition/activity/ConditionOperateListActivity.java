// Stand-in for the vendor scene bundle's ConditionOperateListActivity (not served by any registry): the bundle's screen, not rebuilt here; present as the class its files name, with the member they call.
package com.tuya.smart.scene.condition.activity;

import android.app.Activity;

public class ConditionOperateListActivity extends Activity {
    private String cityName;

    public boolean isCityEmpty() {
        return cityName == null || cityName.isEmpty();
    }
}
