/*
 * Discovers gateways on the local network through the SDK searcher, then fetches product info for
 * each one. requestGatewayDevList registers a listener that reports each newly found gateway with
 * MSG_GET_GATEWAY_LIST_SUCC and the HgwBean as payload. It skips gateways already in the current
 * home and ones already reported. The caller passes that bean to requestGwInfo, which appends a
 * GwInfoBean on both success and failure and reports code 107 or 108. onDestroySearcher
 * unregisters the listener; onDestroy does the same and also tears down the business object.
 */
package com.tuya.smart.deviceconfig.wired.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.deviceconfig.base.busniess.ConfigBusiness;
import com.tuya.smart.deviceconfig.wired.model.interfaces.IDeviceTypeGWModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeGWModel extends BaseModel implements IDeviceTypeGWModel {

    /**
     * Handler codes: the list codes mark single gateway discoveries, the info codes mark product
     * info results.
     */
    public static final int MSG_GET_GATEWAY_LIST_SUCC = 103;
    public static final int MSG_GET_GATEWAY_LIST_FAIL = 104;
    public static final int MSG_GET_GATEWAY_INFO_SUCC = 107;
    public static final int MSG_GET_GATEWAY_INFO_FAIL = 108;
    /**
     * Null until requestGatewayDevList runs, which is why the teardown methods check for null.
     */
    protected ITuyaGwSearcher mTuyaGwSearcher;
    //Found gateways, kept to skip repeated discoveries
    private List<HgwBean> mHgwBeanList;
    /**
     * Grows by one entry per finished requestGwInfo call and is never cleared here, so
     * getGwInfoList returns the accumulated list itself.
     */
    private List<GwInfoBean> mGwInfoBeanList;
    private ConfigBusiness mBusiness;

    public DeviceTypeGWModel(Context context, SafeHandler handler) {
        super(context, handler);
        mHgwBeanList = new ArrayList<>();
        mGwInfoBeanList = new ArrayList<>();
        mBusiness = new ConfigBusiness();

    }


    @Override
    public List<GwInfoBean> getGwInfoList() {
        return mGwInfoBeanList;
    }

    @Override
    public void requestGatewayDevList() {
        // Each call builds a new searcher and listener and stores them in the field in place of
        // any earlier searcher.
        mTuyaGwSearcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher();
        mTuyaGwSearcher.registerGwSearchListener(new IGwSearchListener() {
            @Override
            public void onDevFind(HgwBean hgwBean) {
                // The home and its device list are read again on each discovery, so the check
                // follows the current home at that moment.
                long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
                List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
                // Skip gateways already added to the current home
                for (DeviceBean bean : deviceBeanList) {
                    // A device id equal to the gateway id means the gateway is already bound to
                    // the home; returning here also keeps it out of mHgwBeanList.
                    if (bean.getDevId().equals(hgwBean.getGwId())) {
                        return;
                    }
                }
                if (hgwBean != null) {

                    if (mHgwBeanList != null) {
                        for (HgwBean hgw : mHgwBeanList) {
                            if (hgw != null) {
                                // Matching is by gateway id. If gateway A broadcasts twice, the
                                // first pass adds and reports it; the second returns here and
                                // reports nothing.
                                if (hgw.getGwId().equals(hgwBean.getGwId())) {
                                    return;
                                }
                            }
                        }
                        mHgwBeanList.add(hgwBean);
                    }
                    // Because the seen-list is appended just before, each gateway id is reported
                    // at most once for the life of this model, even across several searchers.
                    resultSuccess(MSG_GET_GATEWAY_LIST_SUCC, hgwBean);
                }
            }
        });
    }

    /**
     * Requests the product info of the gateway and adds the gateway to the info list,
     * whether the request succeeds or fails.
     */
    @Override
    public void requestGwInfo(final HgwBean hgwBean) {
        final GwInfoBean gwInfoBean = new GwInfoBean();
        // The id is the product key, not the gateway id, so two gateways of the same product get
        // equal ids.
        gwInfoBean.setId(hgwBean.getProductKey());
        gwInfoBean.setHgwBean(hgwBean);
        mBusiness.getProductInfo(hgwBean.getProductKey(), hgwBean.getGwId(), null, new Business.ResultListener<ProductInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ProductInfoBean productInfoBean, String errorMessage) {
                // On failure the gateway is still listed, with no icon or name set.
                mGwInfoBeanList.add(gwInfoBean);
                resultError(MSG_GET_GATEWAY_INFO_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ProductInfoBean productInfoBean, String errorMessage) {
                // A success with no product info leaves the icon and name unset, as on failure.
                if (productInfoBean != null) {
                    gwInfoBean.setIcon(productInfoBean.getIcon());
                    gwInfoBean.setName(productInfoBean.getName());
                }
                mGwInfoBeanList.add(gwInfoBean);
                resultSuccess(MSG_GET_GATEWAY_INFO_SUCC, null);
            }
        });

    }

    @Override
    public void onDestroySearcher() {
        if (mTuyaGwSearcher != null) {
            // Only the listener is unregistered; the searcher reference is kept, so a later call
            // unregisters again.
            mTuyaGwSearcher.unRegisterGwSearchListener();
        }
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        if (mTuyaGwSearcher != null) {
            mTuyaGwSearcher.unRegisterGwSearchListener();
        }
    }
}
