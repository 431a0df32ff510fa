// Stand-in for the vendor's ITuyaSceneBusinessService (not served by any registry): the scene bundle's service, implemented by TuyaSceneBusinessManager.
package com.tuya.smart.scene.business.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

public abstract class ITuyaSceneBusinessService extends MicroService {

    public abstract void addScene(Activity activity, long homeId, int requestCode);

    public abstract void editScene(Activity activity, long homeId, SceneBean sceneBean, int requestCode);

    public abstract void setAppLocation(double lng, double lat);

    public abstract void setMapActivity(Class<? extends Activity> mapClass);

    public abstract void saveMapData(double lat, double lng, String address, String city);
}
