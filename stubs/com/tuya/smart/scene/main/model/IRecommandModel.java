// Stand-in for the vendor scene bundle's IRecommandModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.http.BusinessResponse;

public interface IRecommandModel {
    void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s);
    void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s);
    void onDestroy();
}
