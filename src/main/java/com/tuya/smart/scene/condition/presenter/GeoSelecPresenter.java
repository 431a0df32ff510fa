/*
 * Lets the user pick a geofence on a map as an arrive or leave condition for a scene. The
 * constructor reads the scene id, the condition's position and any existing condition from the
 * intent. gotoGeofence remembers the chosen direction and opens the map screen through the router.
 * It starts the map at the existing condition's center and radius, at the home's location, or at
 * 0,0. The activity must forward its onActivityResult here; a matching result builds a new
 * geofence condition, stores it, sends the events and finishes the activity.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.GeoType;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;

public class GeoSelecPresenter extends BasePresenter {
    private Activity mActivity;
    /**
     * Position of the condition being edited, -1 when none is passed; it is handed to
     * sceneConditionUpdate.
     */
    private int mTempId = -1;
    private SceneCondition mCondition;
    private String mSceneId;
    /**
     * This is set only by gotoGeofence and read when the map result arrives, so a result that
     * comes before any gotoGeofence call saves the condition with an empty direction.
     */
    private String mLeaveOrArrive = "";

    public GeoSelecPresenter(Activity activity) {
        mActivity = activity;
        initData();
    }

    private void initData() {
        mSceneId = mActivity.getIntent().getStringExtra("extra_scene_id");
        mTempId = mActivity.getIntent().getIntExtra("extra_condition_temp_id", -1);
        String conditionJson = mActivity.getIntent().getStringExtra("extra_operate_data");
        if (!TextUtils.isEmpty(conditionJson)) {
            mCondition = JSONObject.parseObject(conditionJson, SceneCondition.class);
        }
    }

    /**
     * This value is used both as the request code and as the result code that onActivityResult
     * requires.
     */
    public static final int GEOSELECT_REQUEST_CORE=56789;
    public void gotoGeofence(String arriveOrLeave){
        String googleMapKey = SceneUtil.getMetaString("com.google.android.geo.API_KEY", mActivity);
        // the map screen is only opened when a Google Maps key is configured
        if(!TextUtils.isEmpty(googleMapKey)){
            mLeaveOrArrive = arriveOrLeave;
            Bundle bundle = new Bundle();

            if (mCondition != null) {
                ConditionExtraInfoBean extraInfo = mCondition.getExtraInfo();
                if (extraInfo != null && extraInfo.getCenter() != null) {
                    // The center values are unboxed from Double, so a missing latitude or
                    // longitude key would throw.
                    bundle.putDouble("lat", (Double) extraInfo.getCenter().get("latitude"));
                    bundle.putDouble("lng", (Double) extraInfo.getCenter().get("longitude"));
                    bundle.putInt("radius", extraInfo.getRadius());
                    bundle.putString("address", extraInfo.getGeotitle());
                }
            } else {
                // Without an existing condition, the map starts at the current home's coordinates,
                // or at 0,0 when the home bean is unavailable.
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
                if (homeBean != null) {
                    bundle.putDouble("lat", homeBean.getLat());
                    bundle.putDouble("lng", homeBean.getLon());
                } else {
                    bundle.putDouble("lat", 0.0);
                    bundle.putDouble("lng", 0.0);
                }
            }
            UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_geofence", bundle, GEOSELECT_REQUEST_CORE));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Nothing is saved unless both codes equal GEOSELECT_REQUEST_CORE; every result is still
        // logged.
        if(requestCode==GEOSELECT_REQUEST_CORE&&resultCode==GEOSELECT_REQUEST_CORE){
            double lat = data.getDoubleExtra("lat",0);
            double lng = data.getDoubleExtra("lng",0);
            int radius = data.getIntExtra("radius", 0);
            // A missing or empty address becomes "", so the display text ends with just the prefix
            // and a space.
            String address = "";
            if(!TextUtils.isEmpty(data.getStringExtra("address"))){
                address = data.getStringExtra("address");
            }
            saveGeoCondition(lat,lng,radius,address,mLeaveOrArrive);
        }
        L.d("HHHHHH","on map result ....requestCode:"+requestCode+":resultCode:"+resultCode);
    }

    private void saveGeoCondition(double lat, double lng, int radius, String address, String mLeaveOrArrive) {
        // A new condition is always created from the returned point and is not merged with
        // mCondition. Any direction other than ENTER's type string maps to GeoType.EXIT.
        SceneCondition condition = TuyaHomeSdk.getSceneManagerInstance().createGeoFenceCondition(lat,
                lng, radius,address, TextUtils.equals(mLeaveOrArrive,
                        GeoType.ENTER.getType()) ? GeoType.ENTER : GeoType.EXIT);
        // The leave text is chosen only when the direction equals "exit"; every other value gets
        // the arrive text.
        condition.setExprDisplay(TextUtils.equals(mLeaveOrArrive, "exit") ? mActivity.getString(R.string.ty_geofence_leave_desc) + " "
                + address
                : mActivity.getString(R.string.ty_geofence_arrive_desc) + " " + address);
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, condition, mTempId);
        SceneEventSender.updateSceneCondition(-1);
        SceneEventSender.closeBeforeActivity();
        // The stored condition at mTempId replaces the old one before this screen closes.
        mActivity.finish();
    }

}
