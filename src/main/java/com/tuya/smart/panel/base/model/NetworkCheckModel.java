/*
 * Builds the rows for a device network-check screen: a fixed list of three pre-check labels, and a
 * result list filled from two asynchronous lookups. For results, a device-info query runs first,
 * and flatMap hands its bean to a Wi-Fi signal request subscribed on the io scheduler. The signal
 * callback then merges both answers into rows, which reach the caller's callback on the main
 * thread. The one live result subscription is kept in mDisposable; the first result, an error, or
 * onDestroy disposes it and clears it. The signal-extremes lookup reports straight to its own
 * callback and never emits into its stream.
 */
package com.tuya.smart.panel.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;
import com.tuya.smart.panel.base.business.PanelMoreBusiness;
import com.tuya.smart.panel.base.view.INetworkCheck;
import com.tuya.smart.sdk.api.WifiSignalListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckModel extends BaseModel implements INetworkCheck.INetworkCheckModelView {

    /**
     * Used only to resolve the string resources that name each row, so it has to stay usable while
     * a request is pending.
     */
    private Context mContext;
    /**
     * Holds the subscription of the most recent getCheckResultData call. It is set in onSubscribe
     * and nulled after the first result, after an error, or in onDestroy.
     */
    private Disposable mDisposable;

    private static final String TAG = "NetworkCheckModel";
    /**
     * Passed as the first argument of the business getRssiExtremity request.
     */
    private static final int QUERY_TYPE = 1;

    public NetworkCheckModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.mContext = context;
    }

    public NetworkCheckModel(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Disposing cuts the chain, so a reply that arrives later never reaches checkResultCallback.
     * The null check makes repeated calls harmless.
     */
    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Needs no device and no network; every call gets a new list from updateCheckData.
     */
    @Override
    public List<NetworkCheckBean> getCheckData() {
        return updateCheckData();
    }

    /**
     * Calls back exactly once, with either a list of two or three rows or a bare failure. The
     * outer source only calls onNext or onError, so the observer's own dispose ends the chain. A
     * null callback is allowed and simply skipped.
     */
    @Override
    public void getCheckResultData(final String devId, final INetworkCheck.CheckResultCallback checkResultCallback) {
        Observable.create(new ObservableOnSubscribe<DevInfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<DevInfoBean> emmiter) throws Exception {
                PanelMoreBusiness moreBusiness = new PanelMoreBusiness();
                moreBusiness.queryDevInfo(devId, new Business.ResultListener<DevInfoBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, DevInfoBean devInfoBean, String errorMessage) {
                        // The failure carries no code or message, so the callback cannot tell a
                        // device-info failure apart from a signal failure.
                        emmiter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, DevInfoBean devInfoBean, String errorMessage) {
                        // Nothing calls onComplete here; the observer disposes after this single
                        // item instead.
                        emmiter.onNext(devInfoBean);
                    }
                });
            }
        }).flatMap(new Function<DevInfoBean, ObservableSource<List<NetworkCheckBean>>>() {
            @Override
            public ObservableSource<List<NetworkCheckBean>> apply(final DevInfoBean devInfoBean) throws Exception {
                return (Single.create(new SingleOnSubscribe<List<NetworkCheckBean>>() {
                    @Override
                    public void subscribe(final SingleEmitter<List<NetworkCheckBean>> emmiter) throws Exception {
                        TuyaHomeSdk.newDeviceInstance(devId).requestWifiSignal(new WifiSignalListener() {
                            @Override
                            public void onSignalValueFind(String signalValue) {
                                // Result rows reuse ids "1" to "3" from the pre-check list. Each
                                // row is marked checked, with zero resource ids and no tips.
                                List<NetworkCheckBean> data = new ArrayList<>();
                                NetworkCheckBean networkCheckBean_1 = new NetworkCheckBean();
                                networkCheckBean_1.setId("1");
                                networkCheckBean_1.setResId(0);
                                networkCheckBean_1.setResBackId(0);
                                networkCheckBean_1.setCheckTips(null);
                                networkCheckBean_1.setCheckName(mContext.getString(R.string.wifi_signal_strength));
                                // The signal string is shown exactly as the SDK returns it, with
                                // no parsing.
                                networkCheckBean_1.setResultCheckName(signalValue);
                                networkCheckBean_1.setChecked(true);
                                data.add(networkCheckBean_1);

                                L.d(TAG, "Dev signal:" + signalValue);

                                NetworkCheckBean networkCheckBean_2 = new NetworkCheckBean();
                                networkCheckBean_2.setId("2");
                                networkCheckBean_2.setResId(0);
                                networkCheckBean_2.setResBackId(0);
                                networkCheckBean_2.setCheckTips(null);
                                networkCheckBean_2.setCheckName(mContext.getString(R.string.ty_ip_addr));
                                // The IP row is always added, even when the IP value is null or
                                // empty.
                                networkCheckBean_2.setResultCheckName(devInfoBean.getIp());
                                networkCheckBean_2.setChecked(true);
                                data.add(networkCheckBean_2);

                                L.d(TAG, "Dev Ip addr:" + devInfoBean.getIp());

                                // The MAC row is added only when the MAC text is non-empty. For
                                // example, a device with an empty MAC yields two rows, ids "1" and
                                // "2".
                                if (!TextUtils.isEmpty((String) devInfoBean.getMac())) {
                                    NetworkCheckBean networkCheckBean_3 = new NetworkCheckBean();
                                    networkCheckBean_3.setId("3");
                                    networkCheckBean_3.setResId(0);
                                    networkCheckBean_3.setResBackId(0);
                                    networkCheckBean_3.setCheckTips(null);
                                    networkCheckBean_3.setCheckName(mContext.getString(R.string.ty_mac_addr));
                                    networkCheckBean_3.setResultCheckName((String) devInfoBean.getMac());
                                    networkCheckBean_3.setChecked(true);
                                    data.add(networkCheckBean_3);

                                    L.d(TAG, "Dev Mac addr:" + devInfoBean.getMac());
                                }

                                emmiter.onSuccess(data);
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // The SDK's errorMessage is wrapped here, but the observer's
                                // onError drops it.
                                emmiter.onError(new Throwable(errorMessage));
                            }
                        });
                    }
                })).toObservable().subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<NetworkCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that onDestroy can cancel a request that is still in flight.
                mDisposable = d;
            }

            @Override
            public void onNext(List<NetworkCheckBean> checkResultDatas) {
                // Disposing after the first list makes the call single-shot, since the source
                // above never completes.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }

                if (null != checkResultCallback) {
                    checkResultCallback.onGetCheckResultSuccess(checkResultDatas);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path clears the subscription the same way as the success path.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = null;
                }

                if (null != checkResultCallback) {
                    checkResultCallback.onGetCheckResultFailure();
                }
            }

            // Left empty: the source above never signals completion, so this method is not reached
            // in this flow.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getRssiExtremity(String devId, final INetworkCheck.GetRssiExtremityCallback getRssiExtremityCallback) {
        PanelMoreBusiness panelMoreBusiness = new PanelMoreBusiness();
        Observable.create(new ObservableOnSubscribe<RssiExtremityBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RssiExtremityBean> emitter) throws Exception {
                panelMoreBusiness.getRssiExtremity(QUERY_TYPE, devId, new Business.ResultListener<RssiExtremityBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, RssiExtremityBean rssiExtremityBean, String s) {
                        if (getRssiExtremityCallback != null) {
                            getRssiExtremityCallback.getRssiExtremityFailure();
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, RssiExtremityBean rssiExtremityBean, String s) {
                        if (getRssiExtremityCallback != null) {
                            if (businessResponse.getSuccess() && rssiExtremityBean != null) {
                                getRssiExtremityCallback.getRssiExtremitySuccess(rssiExtremityBean);
                            }else {
                                getRssiExtremityCallback.getRssiExtremityFailure();
                            }
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
    }

    public List<NetworkCheckBean> updateCheckResultData(String devId) {
        return null;
    }

    /**
     * Creates three unchecked label rows, ids "1" to "3", named from the pre_1 to pre_3 strings.
     * They carry no result text; the result rows fill that in under the same ids.
     */
    public List<NetworkCheckBean> updateCheckData() {
        List<NetworkCheckBean> data = new ArrayList<>();
        NetworkCheckBean networkCheckBean_1 = new NetworkCheckBean();
        networkCheckBean_1.setId("1");
        networkCheckBean_1.setResId(0);
        networkCheckBean_1.setResBackId(0);
        networkCheckBean_1.setCheckTips(null);
        networkCheckBean_1.setCheckName(mContext.getString(R.string.ty_device_network_detect_pre_1));
        data.add(networkCheckBean_1);

        NetworkCheckBean networkCheckBean_2 = new NetworkCheckBean();
        networkCheckBean_2.setId("2");
        networkCheckBean_2.setResId(0);
        networkCheckBean_2.setResBackId(0);
        networkCheckBean_2.setCheckTips(null);
        networkCheckBean_2.setCheckName(mContext.getString(R.string.ty_device_network_detect_pre_2));
        data.add(networkCheckBean_2);

        NetworkCheckBean networkCheckBean_3 = new NetworkCheckBean();
        networkCheckBean_3.setId("3");
        networkCheckBean_3.setResId(0);
        networkCheckBean_3.setResBackId(0);
        networkCheckBean_3.setCheckTips(null);
        networkCheckBean_3.setCheckName(mContext.getString(R.string.ty_device_network_detect_pre_3));
        data.add(networkCheckBean_3);

        return data;
    }
}
