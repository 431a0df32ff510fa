/*
 * Keeps one warning record per device for the home page. Records come from the server list for a
 * home, are updated by pushed warning messages, and are removed once the server accepts a read
 * report sent after that device's panel opens. Every change to the records fires
 * notifyWarnDataUpdate, and facadeWarnInfo copies the records onto device items. The constructor
 * registers the panel-open listener, and requestWarnData registers the push listener when the home
 * id changes. onDestroy unregisters both listeners and resets the home id, so the next request
 * registers the push listener again.
 */
package com.tuya.smart.homepage.model.manager;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.bean.WarnMessageBean;
import com.tuya.smart.homepage.bean.WarnBean;
import com.tuya.smart.homepage.business.WarnBusiness;
import com.tuya.smart.homepage.event.EventSender;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.MonitorUIBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.api.OnPanelOpenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WarnManager {
    private static final String TAG = "WarManager";

    /**
     * This is a copy-on-write list, so findWarnBean and facadeWarnInfo can iterate it while
     * callbacks add or remove records.
     */
    private List<WarnBean> mWarnList;
    /**
     * The value -1 means no home has been requested yet, so any real home id triggers listener
     * registration.
     */
    private long mFamilyIdWhenRequest = -1;
    private WarnBusiness mWarnBusiness;
    private AbsPanelCallerService mAbsPanelCallerService;
    private AbsFamilyService mAbsFamilyService;

    private OnPanelOpenListener mPanelOpenListener = new OnPanelOpenListener() {
        @Override
        public void onOpenPanel(String devId, long homeId) {
            // An empty devId is ignored; for any other id, nothing is sent to the server unless a
            // record exists for that device.
            if (!TextUtils.isEmpty(devId)) {
                notifyServerWarnRead(devId);
            }
        }
    };

    private IWarningMsgListener mWarningListener = new IWarningMsgListener() {
        @Override
        public void onWarnMessageArrived(final WarnMessageBean warnMessageBean) {
            WarnBean bean = new WarnBean();
            bean.setDevId(warnMessageBean.getDevId());
            bean.setId(warnMessageBean.getLastProdWarnId());
            bean.setLatestWarnTime(warnMessageBean.getLatestWarnTime());
            bean.setWarnLevel(warnMessageBean.getWarnLevel());

            L.e(TAG, "IWarningMsgListener " + bean);

            // Any earlier record for the device is removed first, so each device keeps only its
            // latest warning, which is appended at the end.
            WarnBean old = findWarnBean(warnMessageBean.getDevId());
            if (old != null) mWarnList.remove(old);

            mWarnList.add(bean);

            EventSender.notifyWarnDataUpdate();
        }
    };

    WarnManager() {
        mWarnList = new CopyOnWriteArrayList<>();
        mWarnBusiness = new WarnBusiness();
        mAbsPanelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.registerPanelOpenListener(mPanelOpenListener);
        }
        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    private void notifyServerWarnRead(final String devId) {
        final WarnBean dev = findWarnBean(devId);
        if (dev != null) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // The read report needs both the current home id and a logged-in user; if the request
            // fails, the record stays.
            if (mAbsFamilyService != null && user != null) {
                mWarnBusiness.warnRead(mAbsFamilyService.getCurrentHomeId(), devId, dev.getId(), user.getUid(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                        updateWarnDataByRead(devId);

                    }

                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {

                    }
                });


            }
        }
    }

    private void updateWarnDataByRead(String readDevId) {
        WarnBean warnBean = findWarnBean(readDevId);
        if (warnBean != null) {
            mWarnList.remove(warnBean);
            EventSender.notifyWarnDataUpdate();
        }
    }

    /**
     * devId must be non-null because equals is called on it; the first record with that device id
     * is returned.
     */
    private WarnBean findWarnBean(String devId) {
        for (WarnBean bean : mWarnList) {
            if (devId.equals(bean.getDevId())) {
                return bean;
            }
        }
        return null;
    }

    public void requestWarnData(long homeId) {
        // The push listener is registered only when the home id differs from the previous request,
        // so repeated requests for the same home do not register it twice; the server list is
        // still fetched on every call.
        if (homeId != mFamilyIdWhenRequest) {
            if (mAbsFamilyService != null) {
                if (mAbsFamilyService.getTuyaHome() != null) {
                    mAbsFamilyService.getTuyaHome().registerProductWarnListener(mWarningListener);
                }
            }

            mFamilyIdWhenRequest = homeId;
        }
        mWarnBusiness.warnList(homeId, mListener);
    }

    private Business.ResultListener<ArrayList<WarnBean>> mListener = new Business.ResultListener<ArrayList<WarnBean>>() {
        @Override
        public void onSuccess(BusinessResponse businessResponse, ArrayList<WarnBean> datas, String s) {
            // A successful server response replaces every record, including pushed ones; a failure
            // leaves the current records unchanged.
            mWarnList.clear();
            mWarnList.addAll(datas);
            EventSender.notifyWarnDataUpdate();
        }

        @Override
        public void onFailure(BusinessResponse businessResponse, ArrayList<WarnBean> datas, String s) {

        }
    };

    public void facadeWarnInfo(List<HomeItemUIBean> items) {
        for (HomeItemUIBean item : items) {
            // Only device items are updated; a device with no record has its monitor bean cleared
            // so an old warning mark disappears.
            if (ConfigUtil.isDevice(item.getId())) {
                WarnBean dev = findWarnBean(ConfigUtil.parseDevIdFromUIBeanId(item.getId()));
                if (dev != null) {
                    MonitorUIBean uiBean = new MonitorUIBean();
                    uiBean.setLevel(dev.getWarnLevel());
                    uiBean.setTimeStamp(dev.getLatestWarnTime());
                    uiBean.setWornId(dev.getDevId());
                    item.setMonitorUIBean(uiBean);
                } else {
                    item.setMonitorUIBean(null);
                }
            }
        }
    }

    public void onDestroy() {

        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.unregisterPanelOpenListener(mPanelOpenListener);
        }

        if (mAbsFamilyService != null) {
            if (mAbsFamilyService.getTuyaHome() != null) {
                mAbsFamilyService.getTuyaHome().unRegisterProductWarnListener(mWarningListener);
            }
        }

        if (mWarnBusiness != null) {
            mWarnBusiness.onDestroy();
        }
        // Resetting to -1 makes the next requestWarnData register the push listener again, even
        // for the same home.
        mFamilyIdWhenRequest = -1;
    }
}
