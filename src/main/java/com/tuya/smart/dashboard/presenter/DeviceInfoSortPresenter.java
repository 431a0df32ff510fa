/*
 * Backs the device sorting screen. It requests the device list, unit options and weather through
 * models that share its handler, and saves new orders through DeviceInfoSortModel. Successful
 * sorts and list loads are broadcast on the SDK event bus as type 1003 UpdateModel events, which
 * DashBoardPresenter shows. A list load also updates this screen's own view. Its own
 * onEventMainThread does nothing, so the events it posts cause no further work here.
 */
package com.tuya.smart.dashboard.presenter;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.model.DeviceInfoSortModel;
import com.tuya.smart.dashboard.model.GetDeviceDetailsModel;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;
import com.tuya.smart.dashboard.model.UpdateModel;
import com.tuya.smart.dashboard.model.WeatherMicrophoneModel;
import com.tuya.smart.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

public class DeviceInfoSortPresenter extends BasePresenter implements UpdateEvent {

    private DeviceInfoSortModel mDeviceSortodel;
    private IGetDeviceDetailsModel mGetDeviceDetailsModel;
    private IDeviceInfoSortView mView;
    private WeatherMicrophoneModel weatherMicrophoneModel;
    private static final int UPDATE_TYPE = 1003;
    private static final int NUM_15 = 15;

    /**
     * Posted by DeviceInfoSortModel for sort results; they stay apart from the 1, 2 and 101 to 302
     * codes that share this handler.
     */
    public static final int WHAT_SORT_SUC = 1500;
    public static final int WHAT_SORT_FAIL = 1501;

    public DeviceInfoSortPresenter(Context context, IDeviceInfoSortView view) {
        mDeviceSortodel = new DeviceInfoSortModel(context, mHandler);
        // All three models post to the same mHandler and are told apart only by msg.what.
        mGetDeviceDetailsModel = new GetDeviceDetailsModel(context, mHandler);
        mView = view;
        TuyaSdk.getEventBus().register(this);
        weatherMicrophoneModel = new WeatherMicrophoneModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SORT_SUC:
                // The Result holds the submitted list serialized as JSON. It is parsed back and
                // only broadcast; this screen's view is not updated here.
                try {
                    ArrayList<DashBoardBean> list = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(),
                            DashBoardBean.class);
                    TuyaSdk.getEventBus().post(new UpdateModel(UPDATE_TYPE, list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A failed sort leaves both this view and the dashboard unchanged.
            case WHAT_SORT_FAIL:

                break;
            case GetDeviceDetailsModel.WHAT_GET_DEVICE_DETAILS_LIST_SUC:
                try {
                    ArrayList<DashBoardBean> list = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(),
                            DashBoardBean.class);
                    mView.updateData(list);
                    TuyaSdk.getEventBus().post(new UpdateModel(UPDATE_TYPE, list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GetDeviceDetailsModel.WHAT_GET_DEVICE_DETAILS_LIST_FAIL:
                // A failed load shows an empty list instead of an error.
                mView.updateData(new ArrayList<DashBoardBean>());
                break;
            case WeatherMicrophoneModel.WHAT_GET_WEATHER_DATA_SUCCESS:
                mView.updateWeatherView((WeatherBean) ((Result) msg.obj).getObj());
                break;
            case WeatherMicrophoneModel.WHAT_GET_WEATHER_DATA_FAILURE:
                // A weather failure leaves the current weather display as it is.
                break;
            case GetDeviceDetailsModel.WHAT_GET_UNIT_LIST_SUC:
                mView.showUnitSelect((UnitBean) ((Result) msg.obj).getObj());
                break;

            case GetDeviceDetailsModel.WHAT_GET_UNIT_LIST_FAIL:
                mView.resultError();
                break;
            default:
                // Only unhandled codes reach the base handler; handled ones return true and stop
                // there.
                return super.handleMessage(msg);
        }
        return true;
    }

    public void getDeviceInfoList(long gid, int lmt, JSONObject options) {
        // The limit and options are passed to the model unchanged.
        mGetDeviceDetailsModel.getDeviceDetails(gid, lmt, options);
    }

    /**
     * Sort device info
     *
     * @param list The data to sort
     */
    public void sortDeviceInfo(ArrayList<DashBoardBean> list) {
        mDeviceSortodel.sortDeviceInfo(list);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before releasing the sort model and the base presenter.
        TuyaSdk.getEventBus().unregister(this);
        mDeviceSortodel.onDestroy();
        super.onDestroy();
    }

    public void getWeather(double lon, double lat) {
        weatherMicrophoneModel.getWeatherData2(lon, lat);

    }

    public void getUnit(String uniType) {
        mGetDeviceDetailsModel.getUnit(uniType);
    }

    /**
     * Left empty: bus events, including this presenter's own type 1003 posts, are received but not
     * acted on.
     */
    @Override
    public void onEventMainThread(UpdateModel event) {
    }
}
