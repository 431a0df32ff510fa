// Stand-in for the vendor panel's AbsOTACheckService (not served by any registry): the micro-service checking a
// device's firmware when its panel opens.
package com.tuya.smart.panel.ota.service;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsOTACheckService extends MicroService {
    public abstract void autoCheck(Activity activity, String devId);

    public abstract void onDestroy();
}
