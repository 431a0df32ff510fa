/*
 * Looks up place information for location conditions. It gets the city for a coordinate pair,
 * lists the cities of a country, and resolves a map point to a city plus a street address. Each
 * lookup goes to the scene manager asynchronously and posts a typed stencil PlaceFacadeBean, or an
 * error, to the handler under the codes declared here.
 */
package com.tuya.smart.scene.condition.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 位置条件的选择时的Model
 */

public class PlaceChooseModel extends BaseModel {

    /**
     * Handler message codes. getGeoAddres reports errors with WHAT_GET_CITY_INFO_FAILURE as well,
     * so a failure code does not tell the two lookups apart.
     */
    public static final int WHAT_GET_CITY_INFO_FAILURE = 1;
    public static final int WHAT_GET_CITY_INFO_SUCCESS = 2;
    public static final int WHAT_GET_CITY_LIST_FAILURE = 3;
    public static final int WHAT_GET_CITY_LIST_SUCCESS = 4;
    public static final int WHAT_GET_CITY_INFO_BY_ID_SUCCESS = 5;
    public static final int WHAT_GET_CITY_INFO_BY_ID_FALIURE = 6;


    public static final int WHAT_GET_GEOCODER_ADDRESS = 7;

    public PlaceChooseModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {

    }
    /**
     * Empty coordinates show a toast and return without posting any message to the handler.
     */
    public void getCityInfo(String longitude,String latitude){
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.location_permission));
            return;
        }
        TuyaHomeSdk.getSceneManagerInstance().getCityByLatLng(longitude, latitude, new ITuyaResultCallback<PlaceFacadeBean>() {
            @Override
            public void onSuccess(PlaceFacadeBean result) {
                resultSuccess(WHAT_GET_CITY_INFO_SUCCESS, convertPlaceFacadeBean (result));

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_CITY_INFO_FAILURE, errorCode, errorMessage);
            }
        });
    }

    /**
     * Copies the SDK bean into the stencil bean. Address is not among the copied fields;
     * getGeoAddres fills it later.
     */
    private com.tuyasmart.stencil.bean.PlaceFacadeBean convertPlaceFacadeBean(PlaceFacadeBean bean) {
        com.tuyasmart.stencil.bean.PlaceFacadeBean placeFacadeBean = new com.tuyasmart.stencil.bean.PlaceFacadeBean();
        placeFacadeBean.setChoose(bean.isChoose());
        placeFacadeBean.setArea(bean.getArea());
        placeFacadeBean.setProvince(bean.getProvince());
        placeFacadeBean.setCity(bean.getCity());
        placeFacadeBean.setCityId(bean.getCityId());
        placeFacadeBean.setPinyin(bean.getPinyin());
        return placeFacadeBean;
    }

    public void getCityData(String countryCode) {
        TuyaHomeSdk.getSceneManagerInstance().getCityListByCountryCode(countryCode, new ITuyaResultCallback<List<PlaceFacadeBean>>() {
            @Override
            public void onSuccess(List<PlaceFacadeBean> result) {
                List<com.tuyasmart.stencil.bean.PlaceFacadeBean> placeFacadeBeans = new ArrayList<>();
                // Each SDK bean is converted in the list's order, so the posted list matches the
                // server order.
                for (PlaceFacadeBean bean : result) {
                    placeFacadeBeans.add(convertPlaceFacadeBean(bean));
                }
                resultSuccess(WHAT_GET_CITY_LIST_SUCCESS,placeFacadeBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_CITY_LIST_FAILURE,errorCode,errorMessage);
            }
        });
    }

    public void getGeoAddres(final LatLng latLng, final Context context) {
        // mContext must be an Activity, or this cast throws ClassCastException.
        CheckPermissionUtils.requestPermission((Activity) mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 1, "");
        if (TextUtils.isEmpty(latLng.longitude + "") || TextUtils.isEmpty(latLng.latitude + "")) {
            ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.location_permission));
            return;
        }

        TuyaHomeSdk.getSceneManagerInstance().getCityByLatLng(String.valueOf(latLng.longitude), String.valueOf(latLng.latitude), new ITuyaResultCallback<PlaceFacadeBean>() {
            @Override
            public void onSuccess(PlaceFacadeBean result) {
                com.tuyasmart.stencil.bean.PlaceFacadeBean placeFacadeBean = convertPlaceFacadeBean(result);
                // Geocoder runs inside the server callback, after the city lookup has finished.
                Geocoder geocoder = new Geocoder(context);
                try {
                    // Geocoder takes latitude first, then longitude, the reverse of
                    // getCityByLatLng's argument order.
                    List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude,
                            1/*一个位置*/);
                    if (addresses != null && !addresses.isEmpty()) {
                        String adressText = "";
                        Address address = addresses.get(0); // 获取一个地址
                        // Joins every address line from index 0 to getMaxAddressLineIndex() with
                        // no separator.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            adressText += i == 0 ? address.getAddressLine(i) : ("" + address.getAddressLine(i));
                        }
                        // Server results win: the geocoder's admin area and locality are used only
                        // when the server returned no city, with the admin area also used as the
                        // city when locality is empty.
                        if (TextUtils.isEmpty(placeFacadeBean.getCity())) {
                            placeFacadeBean.setProvince(address.getAdminArea());

                            if (!TextUtils.isEmpty(address.getLocality())) {
                                placeFacadeBean.setCity(address.getLocality());
                            } else {
                                placeFacadeBean.setCity(address.getAdminArea());
                            }
                        }
                        placeFacadeBean.setAddress(adressText);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultSuccess(WHAT_GET_GEOCODER_ADDRESS,placeFacadeBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_CITY_INFO_FAILURE,errorCode,errorMessage);

            }
        });
    }
}
