// Stand-in for the vendor pairing bundle's TyDeviceDiscoverActivity screen (not served by any registry; the bundle's screens are not in this build): its start method, passing the devices found.
package com.tuya.smart.deviceconfig.discover.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import java.util.List;

public class TyDeviceDiscoverActivity extends Activity {
    public static void startDiscoverAction(Activity activity, List<DeviceScanConfigBean> beans) {
        activity.startActivity(new Intent(activity, TyDeviceDiscoverActivity.class).putExtra("scanFindBeansJson", JSON.toJSONString(beans)));
    }
}
