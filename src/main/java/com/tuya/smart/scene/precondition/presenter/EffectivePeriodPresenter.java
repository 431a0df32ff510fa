/*
 * Backs a screen that edits a scene's time-window precondition (start, end, time zone, interval,
 * repeat days) and its city. The constructor loads a PreCondition from the scene being edited,
 * from a JSON intent extra, or from a default, and initView pushes it into the view. The city
 * comes from the stored name, a city-id lookup, home coordinates, a location provider or a map
 * pick. Coordinates go to PlaceChooseModel, whose handler messages reach handleMessage and then
 * setLocation, which updates mCityId and mCityName. saveCondition builds a new "timeCheck"
 * PreCondition and either writes it into the scene data model or returns it as JSON to the caller.
 */
package com.tuya.smart.scene.precondition.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.ScenePreConditionManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;
import com.tuya.smart.scene.precondition.view.IEffectivePeriodView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.LocationUpdateEvent;
import com.tuyasmart.stencil.event.PlaceChooseEvent;
import com.tuyasmart.stencil.event.type.LocationEventModel;
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;
import com.tuyasmart.stencil.location.TuyaLocationManager;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.List;

public class EffectivePeriodPresenter extends BasePresenter implements PlaceChooseEvent, LocationUpdateEvent {
    public final static String EFFECTIVE_PERIOD_END_12 = "11:59";

    public final static String EFFECTIVE_PERIOD_START_12 = "12:00";

    private IEffectivePeriodView mView;

    private Activity mActivity;

    /**
     * The condition as loaded; initView reads its expr, and saveCondition reuses only its id.
     */
    private PreCondition mPreCondition;

    private String mSceneId = "";

    /**
     * Repeat-days string. It starts from the loaded expr, is replaced by the day-choice result in
     * onActivityResult, and is written back by saveCondition.
     */
    private String mOption = "";

    private AbsSceneConditionService mSceneConditionService;

    /**
     * City id and name as they will be saved. initView sets them from the loaded expr, and each
     * later call to setLocation overwrites them.
     */
    private String mCityId = "";

    private String mCityName = "";

    private PlaceChooseModel mPlaceModel;
    /**
     * City name from a map pick. When it holds a non-empty city, setLocation shows and saves that
     * name instead of the geocoded one.
     */
    private PlaceFacadeBean mGoogleBean;

    public EffectivePeriodPresenter(Activity activity,
                                    IEffectivePeriodView view) {
        mActivity = activity;
        mView = view;
        // Registers for the LocationEventModel and PlaceChooseEventModel callbacks below;
        // onDestroy unregisters it.
        TuyaSdk.getEventBus().register(this);
        mSceneId = mActivity.getIntent()
                            .getStringExtra("extra_scene_id");
        String preConditionStr = mActivity.getIntent().getStringExtra("precondition");
        // While editing an existing scene, only the first precondition is used, or a newly created
        // one when the scene has none.
        if (!TextUtils.isEmpty(mSceneId)) {
            List<PreCondition> preConditions = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getPreConditions();
            if(preConditions != null && preConditions.size() > 0){
                mPreCondition = preConditions.get(0);
            }else{
                mPreCondition = (PreCondition) SceneDataModelManager.getInstance()
                        .scenePreCondtionCreate(mSceneId).get(0);
            }
        } else {
            // Without a scene id, a precondition passed as JSON wins over the default one.
            if (TextUtils.isEmpty(preConditionStr)) {
                mPreCondition = ScenePreConditionManager.getInstance()
                        .getDefaultPreCondition();
            } else {
                mPreCondition = JSON.parseObject(preConditionStr,
                        PreCondition.class);
            }
        }
        mSceneConditionService = (AbsSceneConditionService) MicroContext
                .getServiceManager()
                .findServiceByInterface(AbsSceneConditionService.class.getName());

        // The model reports results through mHandler, so they arrive in handleMessage on this
        // presenter.
        mPlaceModel = new PlaceChooseModel(activity, mHandler);
        // Must run last, because locationShow may already call mPlaceModel.getCityInfo.
        initView();
    }

    private void initView() {
        // The city is resolved in this order: a stored name is shown as is; else a stored id is
        // looked up; else locationShow falls back to coordinates. Long.parseLong throws on a
        // non-numeric id.
        mCityId = mPreCondition.getExpr().getCityId();
        mCityName = mPreCondition.getExpr().getCityName();
        if (!TextUtils.isEmpty(mCityName)) {
            mView.setLocationCityName(mCityName);
        } else if (!TextUtils.isEmpty(mCityId)) {
            // 获取城市
            TuyaHomeSdk.getSceneManagerInstance().getCityByCityIndex(Long.parseLong(mCityId), new ITuyaResultCallback<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean>() {
                @Override
                public void onSuccess(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean bean) {
                    // This only updates the display; mCityName keeps the value read from the expr.
                    mView.setLocationCityName(bean.getCity());
                }

                @Override
                public void onError(String errorCode, String error) {
                    // If the id lookup fails, the same coordinate fallback as an empty id is used.
                    locationShow();
                }
            });
        } else {
            locationShow();
        }

        mView.setStartTime(mPreCondition.getExpr().getStart());
        mView.setEndTime(mPreCondition.getExpr().getEnd());
        mView.setTimeZoneId(mPreCondition.getExpr().getTimeZoneId());
        mView.initChooseState(mPreCondition.getExpr().getTimeInterval());
        mOption = mPreCondition.getExpr().getLoops();
        mView.setRepeateTime(mOption);
    }

    public String getCityId() {
        return mCityId;
    }

    /**
     * Builds a fresh expr instead of editing mPreCondition. Times, interval and time zone are read
     * from the view; repeat days and city come from fields.
     */
    public void saveCondition() {
        PreConditionExpr preConditionExpr = new PreConditionExpr();
        preConditionExpr.setLoops(mOption);
        preConditionExpr.setStart(mView.getStartTime());
        preConditionExpr.setEnd(mView.getEndTime());
        preConditionExpr.setTimeInterval(mView.getTimeInterval());
        preConditionExpr.setCityId(mCityId);
        preConditionExpr.setCityName(mCityName);
        preConditionExpr.setTimeZoneId(mView.getTimeZone());

        PreCondition preCondition = new PreCondition();
        // Keeps the existing id so the update targets the same condition; an empty id is left
        // unset.
        if (!TextUtils.isEmpty(mPreCondition.getId())) {
            preCondition.setId(mPreCondition.getId());
        }
        preCondition.setCondType("timeCheck");
        preCondition.setExpr(preConditionExpr);
        // A "keyCallback" extra means the caller wants the result returned as JSON; without it,
        // the scene being edited is updated and an effective-period event is sent.
        if (TextUtils.isEmpty(mActivity.getIntent().getStringExtra("keyCallback"))) {
            SceneDataModelManager.getInstance().scenePreConditionUpdate(mSceneId, preCondition);
            SceneEventSender.updateSceneEffectivePeriod();
        } else {
            // callback to before activity
            AbsSceneRouteService absSceneRouteService = (AbsSceneRouteService) MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
            if (absSceneRouteService != null) {
                absSceneRouteService.callbackSuccess(mActivity.getIntent(), JSON.toJSONString(preCondition));
            }
        }
        // Runs on both paths.
        SceneEventSender.closeBeforeActivity();
    }

    public void gotoOptionActivity() {
        // Passes the current repeat days as the preselection.
        mSceneConditionService.openConditionTimerOptionActivity(mActivity, mOption, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 10001 comes from the map page opened by gotoSelectLocation, and 10002 from
        // setFamilyPosition. A result code of 0 (RESULT_CANCELED) falls back to the device
        // location; only 10002 also saves the pick as the home position.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    mOption = intent.getStringExtra("extra_choose_day");
                    mView.setRepeateTime(mOption);
                }
                break;
            case 10001:
                if (resultCode == 0) {
                    requestLocal();
                } else {
                    mapResultDeal(intent, false);
                }
                break;
            case 10002:
                if (resultCode == 0) {
                    requestLocal();
                } else {
                    mapResultDeal(intent, true);
                }
                break;
            default:
                break;
        }
    }

    private void requestLocal() {
        // Works only when requestPermission returns true, and keeps any city name the view already
        // shows.
        if (CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, 1, "")){
            if(!TextUtils.isEmpty(mView.getLocationCityName())){
                return ;
            }else {
                mPlaceModel.getCityInfo(TuyaSdk.getLongitude(), TuyaSdk.getLatitude());
            }
        }
    }

    /**
     * Missing "lat"/"lng" extras default to 0, and a null intent does nothing.
     */
    private void mapResultDeal(Intent intent, boolean isGoogle){
        if (intent != null) {
            double latitude = intent.getDoubleExtra("lat", 0);
            double longtitude = intent.getDoubleExtra("lng", 0);
            String country = intent.getStringExtra("country");
            String province = intent.getStringExtra("province");
            String city = intent.getStringExtra("city");
            String addr = intent.getStringExtra("address");
            if (TextUtils.isEmpty(addr)) {
                addr = "";
            }
            // With a Google Maps API key in the manifest and a foreign account, the shown name is
            // the most specific non-empty part. For example, an empty city with province "Bavaria"
            // gives "Bavaria".
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mActivity))
                    && TuyaSdk.isForeginAccount()) {
                mGoogleBean = new PlaceFacadeBean();
                if (!TextUtils.isEmpty(city)) {
                    mGoogleBean.setCity(city);
                } else if (!TextUtils.isEmpty(province)) {
                    mGoogleBean.setCity(province);
                } else if (!TextUtils.isEmpty(country)) {
                    mGoogleBean.setCity(country);
                } else {
                    mGoogleBean.setCity("");
                }
                mGoogleBean.setAddress(addr);
                mGoogleBean.setProvince(province);
            }

            // The model takes longitude first, as strings; for example 11.5 + "" gives "11.5".
            mPlaceModel.getCityInfo(longtitude + "", latitude + "");

            if (isGoogle) {
                saveFamilyPosition(longtitude, latitude, country, province, city, addr);
            }
        }
    }

    private void saveFamilyPosition(final double lon, final double lat, final String country, final String province, final String city, final String locationText) {
        // When the home bean is null, nothing is saved.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (null != homeBean) {
            // Keeps the home's name and replaces its coordinates and address text.
            TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).updateHome(homeBean.getName(), lon, lat, locationText, new IResultCallback() {

                @Override
                public void onError(String code, String error) {
                    String errorInfo = "set family position error:" + error;
                    L.d("ConditionValueOperator:", errorInfo);
                }

                @Override
                public void onSuccess() {
                    // After a successful save, the dashboard service, if present, is told the new
                    // location.
                    AbsDashboardService mDashboardService = (AbsDashboardService) MicroContext.findServiceByInterface(AbsDashboardService.class
                            .getName());
                    if (mDashboardService != null) {
                        mDashboardService.onFamilyLocationChanged(lat, lon, country, province, city, locationText);
                    }
                }
            });
        }
    }

    /**
     * The id always comes from the geocoded bean, while the name may come from mGoogleBean.
     */
    private void setLocation(PlaceFacadeBean placeFacadeBean) {
        mCityId = String.valueOf(placeFacadeBean.getCityId());
        if (mGoogleBean != null && !TextUtils.isEmpty(mGoogleBean.getCity())) {
            placeFacadeBean.setCity(mGoogleBean.getCity());
        }
        mCityName = placeFacadeBean.getCity();
        mView.setLocationCityName(placeFacadeBean);
    }

    public void gotoSelectLocation(){
        // The permission result is ignored; the picker opens either way.
        CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, 1, mActivity.getString(R.string.location_permission));

        // Picker order: an extension map provider first, then the Google map page under request
        // 10001, then the place-choose activity.
        ISceneMapProvider provider= SceneExtProviderManager.getInstance().getSceneMapProvider();
        if (provider != null){
            provider.openMapActivity(mActivity, new MapDataCallback() {
                @Override
                public void invoke(double longitude, double latitude, String city, String addr) {
                    // Each pick replaces the name override before geocoding starts.
                    mGoogleBean = new PlaceFacadeBean();
                    mGoogleBean.setCity(!TextUtils.isEmpty(city) ? city : "");
                    mGoogleBean.setAddress(!TextUtils.isEmpty(addr) ? addr : "");
                    // 获得城市信息
                    mPlaceModel.getCityInfo(String.valueOf(longitude), String.valueOf(latitude));
                }
            });
        } else {
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mActivity)) &&
                    TuyaSdk.isForeginAccount()) {
                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_location_setting", new Bundle(), 10001));
            } else {
                mSceneConditionService.openPlaceChooseActivity(mActivity);
            }
        }

    }

    /**
     * Location updates from the event bus are geocoded into a city through the model.
     */
    @Override
    public void onEvent(LocationEventModel event) {
        LocationBean location = event.getLocation();
        if (location != null) {
            // 获取城市名称，并且从服务器获取城市ID
            mPlaceModel.getCityInfo(String.valueOf(location.getLon()), String.valueOf(location.getLat()));
        }
    }

    @Override
    public void onEvent(PlaceChooseEventModel event) {
        // A chosen place is applied directly, without geocoding; a non-empty mGoogleBean city
        // still overrides its name.
        setLocation(event.getBean());
    }

    public void setFamilyPosition() {
        // 设置常用地址
        Bundle bundle = new Bundle();
        // The flag and request code 10002 make onActivityResult also save the pick as the home
        // position.
        bundle.putBoolean("is_family_location", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_location_setting", bundle, 10002));
    }

    /**
     * Returns whether the permission is currently granted.
     */
    public boolean requestPositionPermission(){
        return CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION,
                1, mActivity.getString(R.string.location_permission));
    }

    public void getLocation(){
        // 获取当前位置对应的城市信息
        ISceneLocationProvider provider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
        if (provider != null){
            Location location = provider.getLocation();
            // A position of (0, 0) is treated as no fix and skipped.
            if (location.getLatitude() != 0 || location.getLongitude() != 0){
                // 不为空 向服务器获取城市ID
                mPlaceModel.getCityInfo(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        }else {
            //update the current location
            TuyaLocationManager.getInstance(mActivity).updateLocaltion();

            // Geocodes the coordinates TuyaSdk already holds, right after asking for a refresh, so
            // they may be the previous fix.
            mPlaceModel.getCityInfo(TuyaSdk.getLongitude(), TuyaSdk.getLatitude());
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the model before unregistering from the event bus.
        mPlaceModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }


    /**
     * Uses the home coordinates, where (0, 0) means unset. If unset, it tries the location
     * provider, or asks the view to prompt for a family position when there is no provider. A null
     * home does nothing.
     */
    private void locationShow() {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (null != homeBean) {
            double lat = homeBean.getLat();
            double lon = homeBean.getLon();
            if (lat == 0 && lon == 0) {
                ISceneLocationProvider provider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
                if (provider != null){
                    Location location = provider.getLocation();
                    if (location.getLatitude() != 0 || location.getLongitude() != 0){
                        // 不为空 向服务器获取城市ID
                        mPlaceModel.getCityInfo(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
                    }
                }else {
                    mView.showGotoSetFamilyPosition();
                }
            } else {
                mPlaceModel.getCityInfo(lon + "", lat + "");
            }
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // For what 2 and 5, obj is a Result wrapping a PlaceFacadeBean; for what 1, it is a failed
        // Result shown as a network error tip.
        switch (msg.what) {
            // 城市信息
            case 2:
            case 5:
                PlaceFacadeBean placeFacadeBean = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                setLocation(placeFacadeBean);
                break;
            case 1:
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.getErrorCode(), result.getError());
                break;
        }
        // Every message, handled or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }
}
