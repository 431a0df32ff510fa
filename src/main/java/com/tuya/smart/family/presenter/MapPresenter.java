/*
 * Opens the map location picker and saves a family's address through the model, reporting success
 * or failure to the map view. The model is built with the presenter's handler; message 1 means the
 * address was saved and message 2 carries the error. LAT, LNG and ADDRESS are the extra keys that
 * AddFamilyPresenter reads when the picker returns.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.model.IMapModel;
import com.tuya.smart.family.model.impl.MapModel;
import com.tuya.smart.family.view.IMapView;

public class MapPresenter extends BasePresenter {
    private Activity mActivity;
    /**
     * Passed to the router when opening the picker, and matched as a result code in
     * AddFamilyPresenter.onActivityResult.
     */
    public static final int MAP_RESULT_OK = 10001;
    private IMapModel mMapModel;
    private IMapView mMapView;
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String ADDRESS = "address";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";

    public MapPresenter(Context context, IMapView mapView) {
        mMapModel = new MapModel(context, mHandler);
        mMapView = mapView;
        mActivity = (Activity) context;
    }

    public void gotoMap() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_family_location", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "map_location_setting", bundle, MAP_RESULT_OK));
    }

    public void saveAddress(FamilyBean currentBean, String address, double lat, double lon) {
        mMapModel.saveAddress(currentBean, address, lat, lon);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                mMapView.saveAddressSuc();
                break;
            case 2:
                Result result = (Result) msg.obj;
                String error = result.error;
                String errorCode = result.errorCode;
                mMapView.saveAddressFail(error, errorCode);
                break;
            default:
                break;

        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the activity reference is dropped here, because this presenter never registers on
        // the event bus.
        mActivity = null;
    }
}
