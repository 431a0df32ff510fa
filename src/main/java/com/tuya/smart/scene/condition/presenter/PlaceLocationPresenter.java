/*
 * Backs a map screen where the user picks a point. A LatLng is sent to the model for either a city
 * lookup or a geocoded address, and handleMessage turns the replies into a coloured label on the
 * view. Each reply replaces mPlaceBean, and saveSelectCity broadcasts that bean, passing null if
 * no reply has arrived yet.
 */
package com.tuya.smart.scene.condition.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.condition.view.IPlaceLocationView;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.event.EventSender;

public class PlaceLocationPresenter extends BasePresenter {

    private final Context mContext;
    private final IPlaceLocationView mView;
    private PlaceChooseModel mModel;
    private PlaceFacadeBean mPlaceBean;
    private static final String TAG = "PlaceLocationPresenter";

    public PlaceLocationPresenter(Context context, IPlaceLocationView view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new PlaceChooseModel(context, mHandler);
    }

    public void getCityNameByLatLng(LatLng latLng) {
        String lat = String.valueOf(latLng.latitude);
        String lon = String.valueOf(latLng.longitude);
        // The model expects longitude first, so the pair is swapped from LatLng order.
        mModel.getCityInfo(lon, lat);
    }


    public void getGeoAddress(LatLng latLng, Context context) {
        mModel.getGeoAddres(latLng, context);
    }

    public void updateCamera(GoogleMap map, LatLng latLng) {
        // Animates to the point at a fixed zoom level of 9.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
    }

    public void saveSelectCity() {
        EventSender.placeChoose(mPlaceBean);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                mPlaceBean = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                String cityName = mPlaceBean.getCity();
                // An empty city name shows the can-not-locate text in red instead of a blank
                // label.
                if (!TextUtils.isEmpty(cityName)) {
                    mView.updateCityName(cityName, Color.BLACK);
                } else {
                    mView.updateCityName(mContext.getResources().getString(R.string.can_not_locate), Color.RED);
                }
                break;
            case 7:

                mPlaceBean = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                // Prefers address, then area, then city, using the first non-empty one. For
                // example, an empty address with area set shows the area; if all three are empty,
                // the can-not-locate text shows in red.
                if (!TextUtils.isEmpty(mPlaceBean.getAddress())) {
                    mView.updateCityName(mPlaceBean.getAddress(), Color.BLACK);
                } else if (!TextUtils.isEmpty(mPlaceBean.getArea())) {
                    mView.updateCityName(mPlaceBean.getArea(), Color.BLACK);
                } else if (!TextUtils.isEmpty(mPlaceBean.getCity())) {
                    mView.updateCityName(mPlaceBean.getCity(), Color.BLACK);
                } else {
                    mView.updateCityName(mContext.getResources().getString(R.string.can_not_locate), Color.RED);
                }
                break;
            // Code 1 shows the same red can-not-locate text and leaves mPlaceBean unchanged.
            case 1:
                mView.updateCityName(mContext.getResources().getString(R.string.can_not_locate), Color.RED);
                break;
        }
        return super.handleMessage(msg);
    }

}
