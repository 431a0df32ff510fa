/*
 * Drives the home dashboard screen. It owns a device-details model and a weather model, both
 * posting to its handler, and handleMessage turns their results into view updates. Loading starts
 * from the family service: after registerFamilyDetailObserver, each current-family notification
 * calls checkoutHomeInfo with limit 10. That loads the device list and weather when the home has
 * coordinates, or only the welcome banner when it lacks them. It also listens on the SDK event bus
 * for type 1003 UpdateModel events from DeviceInfoSortPresenter and shows their lists. onDestroy
 * removes the bus and family-service registrations.
 */
package com.tuya.smart.dashboard.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.dashboard.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.dashboard.activity.DeviceDetailsActivity;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.constant.Constant;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.model.GetDeviceDetailsModel;
import com.tuya.smart.dashboard.model.UpdateModel;
import com.tuya.smart.dashboard.model.WeatherMicrophoneModel;
import com.tuya.smart.dashboard.utils.StatUtil;
import com.tuya.smart.dashboard.utils.TimeUtils;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.home.HomeTipBean;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DashBoardPresenter extends BasePresenter implements UpdateEvent {

    /**
     * Must equal DeviceInfoSortPresenter's UPDATE_TYPE; events carrying any other type are ignored
     * here.
     */
    private static final int UPDATE_TYPE = 1003;
    private final Activity mContext;
    private GetDeviceDetailsModel mModel;
    private final IDashBoardView mView;
    private WeatherMicrophoneModel weatherMicrophoneModel;
    private static final String TAG = "DashBoardPresenter";
    private AbsFamilyService absFamilyService;

    /**
     * Registers on the event bus while being built, so onDestroy must run to unregister.
     * absFamilyService stays null until registerFamilyDetailObserver is called.
     */
    public DashBoardPresenter(Activity context, IDashBoardView iDashBoardView) {
        mContext = context;
        mView = iDashBoardView;
        // Both models post to the same mHandler, which is why their what codes must not overlap.
        mModel = new GetDeviceDetailsModel(context, mHandler);
        weatherMicrophoneModel = new WeatherMicrophoneModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
    }

    public void goToDetailsActivity() {
        ActivityUtils.gotoActivity(mContext, DeviceDetailsActivity.class, 0, false);
        // Also records a statistics event with a fixed event id after starting the activity.
        StatUtil.setStatEvent("49jzyd5q6gNluU4TMNWfZ");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GetDeviceDetailsModel.WHAT_GET_DEVICE_DETAILS_LIST_SUC:
                try {
                    // msg.obj is a Result wrapping the raw server result; its string form is
                    // parsed into beans. If parsing fails, the stack trace is printed and the view
                    // keeps its current content.
                    ArrayList<DashBoardBean> list = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(),
                            DashBoardBean.class);
                    mView.updateDashboardView(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GetDeviceDetailsModel.WHAT_GET_DEVICE_DETAILS_LIST_FAIL:
                mView.getDashboardError();
                break;
            case WeatherMicrophoneModel.WHAT_GET_WEATHER_DATA_SUCCESS:
                mView.updateWeatherView((WeatherBean) ((Result) msg.obj).getObj());
                break;
            case WeatherMicrophoneModel.WHAT_GET_WEATHER_DATA_FAILURE:
                mView.getWeatherError();
                break;
            default:
                break;

        }
        // Every message, handled here or not, is also passed to the base handler, and its return
        // value is used.
        return super.handleMessage(msg);

    }

    public void getDashBoard(long gid, int lmt, JSONObject options) {
        mModel.getDeviceDetails(gid, lmt, options);
    }

    public void getWeather(double lon, double lat) {
        weatherMicrophoneModel.getWeatherData2(lon, lat);
    }

    /**
     * Fills the welcome banner with the current date and time, a greeting for the current time of
     * day, and a sun or night image chosen by TimeUtils.isDaytime.
     */
    public void updateWeatherData() {
        /* Set welcome floor*/
        HomeTipBean tipBean = new HomeTipBean();
        tipBean.setTimeText(TimeUtil.getSystemFormatDateTime());
        tipBean.setGreetText(TimeUtil.getHelloString(mContext, Calendar.getInstance()));
        if (TimeUtils.isDaytime(mContext)) {
            tipBean.setImageId(R.drawable.homepage_dashboard_sunlight);
        } else {
            tipBean.setImageId(R.drawable.homepage_dashboard_night);
        }
        mView.updateWelcomView(tipBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
        weatherMicrophoneModel.onDestroy();
        //unregister evenBus
        TuyaSdk.getEventBus().unregister(this);

        // The service is only set once registerFamilyDetailObserver has run; without it there is
        // nothing to unregister.
        if (absFamilyService != null)
            absFamilyService.unregisterFamilyDetailObserver(onFamilyDetailObserver);
    }

    @Override
    public void onEventMainThread(UpdateModel event) {
        // Shows the list from a sort or refresh on the sorting screen so the dashboard follows the
        // new order.
        if (event.getmType() == UPDATE_TYPE) {
            mView.updateDashboardView(event.getBeans());
        }
    }

    public void getCacheData() {
        // Reads the raw JSON stored by GetDeviceDetailsModel after its last successful load and
        // parses it with the same bean type.
        String cacheString = PreferencesGlobalUtil.getString(Constant.DASHBOARD_CACHE);
        ArrayList<DashBoardBean> list = (ArrayList<DashBoardBean>) JSON.parseArray(cacheString,
                DashBoardBean.class);
        mView.updateDashboardView(list);
    }

    public void registerFamilyDetailObserver() {
        // The service is looked up by interface name; if none is found, absFamilyService stays
        // null and no observer is registered.
        Object object = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        absFamilyService = (AbsFamilyService) object;
        if (absFamilyService != null) {
            absFamilyService.registerFamilyDetailObserver(onFamilyDetailObserver);
        }
    }

    /**
     * The same observer instance is used to register and to unregister, so unregistering matches
     * the earlier registration.
     */
    OnFamilyDetailObserver onFamilyDetailObserver = new OnFamilyDetailObserver() {
        @Override
        public void onGetCurrentFamilyDetail(HomeBean homeBean) {
            L.i(TAG, "onGetCurrentFamilyDetail ");
            // Loads at most 10 items, with no extra options.
            checkoutHomeInfo(homeBean.getHomeId(), 10, null);
        }
    };

    public void checkoutHomeInfo(long gid, int lmt, JSONObject options) {
        L.i(TAG, "gid :" + gid);
        long currentHomeId = gid;
        // A home id of 0 means there is no current home, so nothing is loaded.
        if (currentHomeId == 0) {
            return;
        }
        // If the SDK has no HomeBean for this id, the call only logs, and neither the list nor the
        // weather is loaded.
        HomeBean bean = TuyaHomeSdk.newHomeInstance(currentHomeId).getHomeBean();
        if (bean != null) {
            L.i(TAG, "cache  checkoutHomeInfo homebean name:" + bean.getName() + " location  :" + bean.getLat() +" "+bean.getLon());
            // Either coordinate being exactly 0 counts as no location. For example, lat 31.2 and
            // lon 0 shows only the welcome banner and fetches neither the device list nor the
            // weather.
            if (bean.getLon() == 0 || bean.getLat() == 0) {
                updateWeatherData();
            } else {
                getDashBoard(currentHomeId, lmt, options);
                getWeather(bean.getLon(), bean.getLat());
            }
        } else {
            L.i(TAG, "homebean = null");
        }
    }

    /**
     * Does nothing unless registerFamilyDetailObserver has found the family service first.
     */
    public void checkIsAdmin(Activity activity) {
        long currentHomeId;
        if (absFamilyService != null) {
            currentHomeId = absFamilyService.getCurrentHomeId();
            if (currentHomeId == 0) {
                return;
            }
            // Opens family location settings when the user is admin or when the home or its bean
            // cannot be read. Only a user known not to be admin gets the dialog.
            if (absFamilyService.getTuyaHome() == null || absFamilyService.getTuyaHome().getHomeBean() == null || absFamilyService.getTuyaHome().getHomeBean().isAdmin()) {
                HomeBean bean = TuyaHomeSdk.newHomeInstance(currentHomeId).getHomeBean();
                UrlBuilder urlBuilder = new UrlBuilder(activity, "family_location_setting");
                Bundle bundle = new Bundle();
                // The family name is null when the SDK has no HomeBean for the current id.
                bundle.putString("familyName", bean == null ? null : bean.getName());
                bundle.putLong("homeId", currentHomeId);
                bundle.putBoolean("is_family_location", true);
                urlBuilder.putExtras(bundle);
                UrlRouter.execute(urlBuilder);
            } else {
                // Tells a non-admin member they cannot change this and should contact the manager;
                // no click listener is attached.
                FamilyDialogUtils.showDefaultConfirmDialog(
                        activity,
                        activity.getResources().getString(R.string.ty_member_not_operate),
                        activity.getResources().getString(R.string.ty_contact_manager),
                        null
                );
            }
        }
    }
}
