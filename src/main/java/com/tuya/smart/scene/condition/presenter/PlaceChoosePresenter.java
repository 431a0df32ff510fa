/*
 * Drives a city-picker screen. getData asks the model for a country's city list and starts
 * locating the user, either through a scene location provider or, when none exists, through a
 * permission check and LocationService. onEvent also sends coordinates from the event bus to the
 * model. The model posts results back on the shared mHandler, and handleMessage stores the located
 * city, marks the preselected city in the list, or shows an error tip. The constructor registers
 * on the event bus, and onDestroy must unregister.
 */
package com.tuya.smart.scene.condition.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.condition.view.IPlaceChooseView;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.event.LocationUpdateEvent;
import com.tuyasmart.stencil.event.type.LocationEventModel;
import com.tuyasmart.stencil.location.LocationService;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.util.ArrayList;

public class PlaceChoosePresenter extends BasePresenter implements LocationUpdateEvent {
    public static final String CN = "cn";
    public static final int REQUEST_PERMISSION = 1001;
    private final Context mContext;
    private final IPlaceChooseView mView;
    private PlaceChooseModel mModel;
    /**
     * City id of the earlier choice, read as a string from the launching intent; it may be null.
     */
    private String mSelectIndex;
    /**
     * Latest bean from a code-2 message; onLocationLocal and onBack use it only once it is set.
     */
    private PlaceFacadeBean mLocalBean;

    public PlaceChoosePresenter(Context context, IPlaceChooseView view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new PlaceChooseModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        mSelectIndex = intent.getStringExtra("intent_select_city_index");
    }

    public void getData() {
        String currentCountryCode = TuyaUtil.getCountryCode(mContext, CN);
        // 海外版使用当前国家码拉取列表，否则拉取中国的列表
        if (!CountryUtils.isForeign() || TextUtils.isEmpty(currentCountryCode)) {
            currentCountryCode = CN;
        }
        // The list arrives later as a code-4 message rather than as a return value.
        mModel.getCityData(currentCountryCode);
        reLocate();
    }

    public void reLocate() {
        ISceneLocationProvider sceneLocationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
        if (sceneLocationProvider != null) {
            Location location = sceneLocationProvider.getLocation();
            // A point at exactly 0,0 counts as no fix, so no lookup is made; any other point, even
            // one with a single zero coordinate, is looked up.
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                // The model takes longitude first and latitude second, the reverse of the usual
                // order.
                mModel.getCityInfo(String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude()));
            }
        }else {
            // When the check fails, the permission screen opens with request code 1001 and no
            // location update starts until reLocate is called again.
            if (!checkGeoLocationPermission(mContext)) {
                UrlRouter.execute(UrlRouter.makeBuilder(mContext, "request_permission_activity"
                        , null, REQUEST_PERMISSION));
            } else {
                LocationService service = (LocationService) MicroServiceManager.getInstance()
                        .findServiceByInterface(LocationService.class.getName());
                if (service != null) {
                    service.updateLocation();
                }
            }
        }


    }

    public static boolean checkGeoLocationPermission(Context ctx) {
        // Below Android M there are no runtime permissions, so this returns true without even
        // checking that GPS is on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // All three conditions must hold. If GPS is switched off, this is false even when both
        // permissions are granted.
        boolean fine = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        // From Android Q on, background location must also be granted on top of the checks above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return fine;
        } else {
            return fine && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                mLocalBean = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                mView.setLocationCityName(mLocalBean);
                break;
            case 4:
                ArrayList<PlaceFacadeBean> placeList = (ArrayList<PlaceFacadeBean>) ((Result) msg.obj).getObj();
                // The id is parsed as a long, so a non-numeric extra throws NumberFormatException.
                // For example, "12" marks every entry with cityId 12 as chosen, including
                // duplicates.
                if (!TextUtils.isEmpty(mSelectIndex)) {
                    long cityId = Long.parseLong(mSelectIndex);
                    for (PlaceFacadeBean placeFacadeBean : placeList) {
                        if (cityId == placeFacadeBean.getCityId()) {
                            placeFacadeBean.setChoose(true);
                        }

                    }
                }
                mView.updatePlaceList(placeList);
                break;
            case 1:
            case 3:
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
        }
        // Runs after every code, including unhandled ones, so the base class sees each message.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in the constructor; without it the bus keeps delivering
        // onEvent to a dead presenter.
        TuyaSdk.getEventBus().unregister(this);
        mModel.onDestroy();
    }

    public void onItemClick(PlaceFacadeBean item) {
        EventSender.placeChoose(item);
        mView.finishActivity();
    }

    /**
     * Does nothing until a code-2 message has set the located city.
     */
    public void onLocationLocal() {
        if (null != mLocalBean) {
            onItemClick(mLocalBean);
        }
    }

    /**
     * Sets a result only when a city has been located; otherwise the activity keeps whatever
     * result it already had.
     */
    public void onBack() {
        if (null != mLocalBean) {
            Intent intent = new Intent();
            intent.putExtra("city", mLocalBean.getCity());
            intent.putExtra("cityId", mLocalBean.getCityId());
            Activity activity = (Activity) mContext;
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onEvent(LocationEventModel locationEventModel) {
        LocationBean locationBean = locationEventModel.getLocation();
        if (locationBean != null) {
            // Longitude is passed before latitude, the same order reLocate uses.
            mModel.getCityInfo(String.valueOf(locationBean.getLon()),
                    String.valueOf(locationBean.getLat()));
        }

    }
}
