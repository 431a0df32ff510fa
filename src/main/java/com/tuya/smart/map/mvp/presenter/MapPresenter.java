/*
 * Chooses a map backend during construction, then forwards map lifecycle, positioning, geofence
 * and search calls to it. The backend is an IMapModel taken from a registered map service and
 * given the presenter's mHandler. Its results come back through handleMessage, keyed by the
 * WHAT_MSG_ codes, and become IMapView updates. A missing service or API key is reported only with
 * a toast.
 */
package com.tuya.smart.map.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.map.R;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.mvp.model.IMapModel;
import com.tuya.smart.map.mvp.model.MapModel;
import com.tuya.smart.map.mvp.view.IMapView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

public class MapPresenter extends BasePresenter {
    /**
     * Message codes the map model posts to mHandler. handleMessage reads obj as a Result for the
     * address, radius, search, next and places messages, and ignores obj for move, ready and fail.
     */
    public static final int WHAT_MSG_MAP_ADDRESS = 0x01;
    public static final int WHAT_MSG_MAP_MOVE = 0x02;
    public static final int WHAT_MSG_MAP_READY = 0x03;
    public static final int WHAT_MSG_MAP_FAIL = 0x04;
    public static final int WHAT_MSG_GEOFENCE_RADIUS = 0x05;
    public static final int WHAT_MSG_GEOFENCE_SEARCH_ADDRESS = 0x06;
    public static final int WHAT_MSG_NEXT = 0x07;
    public static final int WHAT_MSG_SHOW_PLACES = 0x08;
    private IMapView mapView;
    private IMapModel mapModel;
    private Context mContext;

    public MapPresenter(Context context, IMapView mapView) {
        super(context);
        mContext = context;

        // Foreign accounts use only the Google service. Other accounts try the Amap service first
        // and then Google. A toast warns when the chosen service has no usable API key.
        if (TuyaSdk.isForeginAccount()) {
            AbsGoogleMapService mapService = (AbsGoogleMapService) MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
            if (mapService != null) {
                mapModel = mapService.getMapModel(context, mHandler);
                if (checkGoogleKey()) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
                }
            }
        } else {
            AbsAmapService mapService = (AbsAmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
            if (mapService != null) {
                mapModel = mapService.getMapModel(context, mHandler);
                if (checkAmapKey()) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
                }
            } else {
                //Amap用户fallback google
                AbsGoogleMapService mapService2 = (AbsGoogleMapService) MicroServiceManager.getInstance()
                        .findServiceByInterface(AbsGoogleMapService.class.getName());
                if (mapService2 != null) {
                    mapModel = mapService2.getMapModel(context, mHandler);
                    if (checkGoogleKey()) {
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
                    }
                }
            }

        }
        // When no map service is registered, a plain MapModel is used so that later calls have a
        // non-null model, and the same key-missing toast is shown.
        if (mapModel == null) {
            mapModel = new MapModel();
            ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
        }
        this.mapView = mapView;
    }

    /**
     * Returns true only when the app's manifest meta-data has no Amap API key, either because the
     * bundle is missing or the value is empty. A null ApplicationInfo or a failed package lookup
     * returns false, so no toast is shown in those cases.
     */
    private boolean checkAmapKey() {
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return false;
            }
            // A manifest without a meta-data bundle has no key either.
            if (applicationInfo.metaData == null) {
                return true;
            }
            String mapApiKey = applicationInfo.metaData.getString("com.amap.api.v2.apikey");
            if (TextUtils.isEmpty(mapApiKey)) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Treats the google_maps_key string resource as missing when it is empty or equals "error".
     */
    private boolean checkGoogleKey() {
        return TextUtils.equals(mContext.getString(R.string.google_maps_key), "error") || TextUtils.isEmpty(mContext.getString(R.string.google_maps_key));

    }

    public void setGeoFenceAddress(LocationInfo locationInfo) {
        mapModel.setGeoFences(locationInfo);
    }

    public Fragment getMapView() {
        return mapModel.getMapView();
    }

    /**
     * Positions only when the GPS provider is enabled. Otherwise the view is told through
     * noLocationGPS and the model is not called.
     */
    public void manualPositioning() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            mapModel.manualPositioning();
        } else {
            mapView.noLocationGPS();
        }
    }

    public LocationInfo getLocationInfo() {
        return mapModel.locationInfo();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The model's initMap is called before its onCreate receives the saved state.
        mapModel.initMap();
        mapModel.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapModel.onResume();
    }

    public void positioning() {
        mapModel.positioning();
    }

    public void onPause() {
        mapModel.onPause();
    }


    public void onSaveInstanceState(Bundle outState) {
        mapModel.onSaveInstanceState(outState);
    }

    public void onLowMemory() {
        mapModel.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapModel.onDestroy();
    }

    /**
     * Reports the active model's isForeign flag, and false only when no model is set.
     */
    public boolean isGoogleMap() {
        return mapModel != null && mapModel.isForeign();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case WHAT_MSG_MAP_ADDRESS:
                Result addressR = (Result) msg.obj;
                mapView.showAddress((String) addressR.obj);
                break;
            case WHAT_MSG_MAP_MOVE:
                mapView.mapMove();
                break;
            case WHAT_MSG_MAP_READY:
                mapView.mapViewReady();
                break;
            case WHAT_MSG_MAP_FAIL:
                mapView.mapViewFail();
                break;
            case WHAT_MSG_GEOFENCE_RADIUS:
                Result radiusR = (Result) msg.obj;
                // Builds the radius label, ": ", the value, then the meter label with no space.
                // For example, a Result obj of 100 gives the label, ": 100", then the meter label.
                mapView.showRadius(mContext.getResources().getString(R.string.ty_geofence_radius) + ": " + radiusR.obj + mContext.getResources().getString(R.string.ty_geofence_meter));
                break;
            case WHAT_MSG_GEOFENCE_SEARCH_ADDRESS:
                Result addressRes = (Result) msg.obj;
                // String.valueOf turns a null obj into "null" here, unlike the String cast used
                // for WHAT_MSG_MAP_ADDRESS.
                mapView.showAddress(String.valueOf(addressRes.obj));
                break;
            case WHAT_MSG_NEXT:
                Result nRet = (Result) msg.obj;
                // obj must be a Boolean, and it is passed to the view as the next-step status.
                Boolean ret = (Boolean) nRet.obj;
                mapView.nextStatus(ret);
                break;
            case WHAT_MSG_SHOW_PLACES:
                Result places = (Result) msg.obj;
                // obj must hold a List of TuyaLatLonAddress, and the generic cast is not checked
                // at runtime.
                List<TuyaLatLonAddress> addresses = (List<TuyaLatLonAddress>) places.obj;
                mapView.showPlacesAddresses(addresses);
                break;
        }
        // After dispatch, every message also goes to BasePresenter.handleMessage, whose result is
        // returned.
        return super.handleMessage(msg);
    }


    public void searchAddress(String key) {
        mapModel.searchAddress(key);
    }

    public void showPlaceAddress(TuyaLatLonAddress Address) {
        mapModel.showPlaceAddress(Address);
    }

}
