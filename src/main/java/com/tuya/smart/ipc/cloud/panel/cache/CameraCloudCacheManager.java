/*
 * Keeps one process-wide cache of a camera's cloud storage state: service status, days with
 * recordings, the decryption key, an authority token, time ranges within a day and the cloud
 * storage base URL. Each query method subscribes to a CameraCloudBusiness or HBusiness request,
 * stores what comes back in fields, and reports through ICloudCacheManagerCallback or
 * ICloudStorageUrlCallback. Some methods observe on the main thread and others on background
 * threads. Results and the numeric code live in shared fields, so every call overwrites what an
 * earlier call left, and the getters return the latest stored values. onDestroy clears the caches
 * and drops the singleton, so the next getInstance builds a fresh one.
 */
package com.tuya.smart.ipc.cloud.panel.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.callback.RequestCallback;
import com.tuya.smart.camera.utils.TimeZoneUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.cloud.panel.business.CameraCloudBusiness;
import com.tuya.smart.sdk.bean.DeviceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public final class CameraCloudCacheManager {
    private static final String TAG = "CameraCloudCacheManager";
    /**
     * An error whose message equals this string maps to code 10001. ERROR_QUERY maps to 10006.
     */
    public static final String ERROR_NO_SERVES = "100001";
    public static final String ERROR_QUERY = "100006";
    private static volatile CameraCloudCacheManager cacheManager;
    private CameraCloudBusiness mCameraBusiness;
    /**
     * Both lists are static, so they outlive the singleton instance. Loaders replace them with
     * freshly parsed lists, and getters hand out the live reference.
     */
    private static List<CloudDayBean> mDayBeanList = new ArrayList<>();
    private static List<TimeRangeBean> mTimeRangeList = new ArrayList<>();
    private String mEncryptKey = "";
    /**
     * Shared status code written by whichever callback ran last. It starts at 0, and error
     * consumers leave it unchanged when the message matches neither constant.
     */
    private int code;
    private String servedStatus;
    private String mAuthorityJson;
    private HBusiness mHBusiness;
    private String mIpcUrl;

    private CameraCloudCacheManager() {
        mCameraBusiness = new CameraCloudBusiness();
    }

    public static CameraCloudCacheManager getInstance() {
        // Double-checked locking on a volatile field creates the instance once, even when
        // getInstance is called from several threads.
        if (cacheManager == null) {
            synchronized (CameraCloudCacheManager.class) {
                if (cacheManager == null) {
                    cacheManager = new CameraCloudCacheManager();
                }
            }
        }

        // Every getInstance call reinstalls this process-wide RxJava handler. It unwraps
        // UndeliverableException and silently drops IOException and InterruptedException.
        // NullPointerException, IllegalArgumentException and IllegalStateException go to the
        // current thread's uncaught exception handler, and everything else is ignored.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                if ((e instanceof IOException)) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
            }
        });
        return cacheManager;
    }

    /**
     * 最近的云存天数
     */
    public CloudDayBean getLastCloudDay() {
        // Returns the last element after the sort the loaders apply, or null when no days are
        // loaded.
        if (mDayBeanList.size() > 0) {
            return mDayBeanList.get(mDayBeanList.size() - 1);
        }
        return null;
    }

    private boolean isNvrSubDevice(DeviceBean deviceBean) {
        // A device counts as an NVR sub-device only when its mesh id names a known device whose
        // product category is "nvr" or "dvr".
        if (deviceBean.getMeshId() == null) {
            return false;
        }
        DeviceBean nvrDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getMeshId());
        if (nvrDeviceBean == null) {
            return false;
        }
        String category = nvrDeviceBean.getProductBean().getCategory();
        return category.equals("nvr")
                || category
                .equals("dvr");
    }

    public void initCameraCloud(DeviceBean deviceBean, ICloudCacheManagerCallback callback) {
        if (deviceBean == null) {
            return;
        }
        String uuid = deviceBean.getUuid();
        String productId = deviceBean.getProductId();
        // For a sub-device, only the service-status query uses the parent's uuid and productId.
        // Media count and secret still use the sub-device's own devId.
        if (isNvrSubDevice(deviceBean)) {
            DeviceBean nvrDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getMeshId());
            if (nvrDeviceBean != null) {
                uuid = nvrDeviceBean.getUuid();
                productId = nvrDeviceBean.getProductId();
            }
        }
        Observable<Object> queryServicedObserver = mCameraBusiness.queryCloudStorageServiced(uuid, productId);
        String tiemZone = TimeZone.getDefault().getID();
        // zip waits for all three requests. If the combiner returns null, RxJava reports a
        // NullPointerException as an error. That exception's message matches neither constant, so
        // the error consumer passes on the code set inside the combiner.
        Observable.zip(queryServicedObserver, mCameraBusiness.queryCloudMediaCount(deviceBean.getDevId(), TimeZoneUtils.getTimezoneGCMById(tiemZone)), mCameraBusiness.getCloudSecret(deviceBean.getDevId()), new Function3<Object, Object, Object, String>() {

            @Override
            public String apply(Object o, Object jsonArray, Object jsonObject) {
                L.d(TAG, " o " + o);
                if (o == null) {
                    code = 10001;
                    return null;
                }
                JSONObject jsonObject1 = (JSONObject) o;
                // An empty service response is treated as unsubscribed: status "unServed", code
                // 10001.
                if (jsonObject1.size() == 0) {
                    servedStatus = "unServed";
                    code = 10001;
                    return null;
                }
                servedStatus = jsonObject1.getString("servedStatus");
                if (jsonArray == null) {
                    // With service data but no day list, the code comes from getCloudServiced(0).
                    // For example, "running" gives 10002.
                    code = getCloudServiced(0);
                    return null;
                }
                mDayBeanList.clear();
                // Clearing first also empties any list reference handed out earlier by
                // getDayBeanList.
                mDayBeanList = JSONArray.parseArray(((JSONArray) jsonArray).toJSONString(), CloudDayBean.class);
                if (mDayBeanList != null && mDayBeanList.size() > 0) {
                    Collections.sort(mDayBeanList);
                    // Days exist but the secret is missing or has an empty encryptKey, so the code
                    // is 10006.
                    if (jsonObject == null) {
                        code = 10006;
                        return null;
                    }
                    JSONObject jsonObject2 = (JSONObject) jsonObject;
                    mEncryptKey = jsonObject2.getString("encryptKey");
                    if (TextUtils.isEmpty(mEncryptKey)) {
                        code = 10006;
                        return null;
                    }
                    // A non-null result is the only way to reach the success consumer.
                    return "";
                } else {
                    code = getCloudServiced(0);
                    return null;
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                L.d(TAG, " o " + o);
                // On success the code is recomputed with x = 1. "running" gives 10003, "expire"
                // gives 10004, and any other status gives 10001.
                code = getCloudServiced(1);
                callback.onSuccess(code);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.d(TAG, " o " + throwable.getMessage());
                // When the message matches neither constant, code keeps its previous value.
                if (ERROR_QUERY.equals(throwable.getMessage())) {
                    code = 10006;
                } else if (ERROR_NO_SERVES.equals(throwable.getMessage())) {
                    code = 10001;
                }
                callback.onError(code);
            }
        });
    }

    public void queryAuthTokenByTags(String devId, String tags, ICloudCacheManagerCallback callback) {
        Observable<String> observable = mCameraBusiness.getAuthorityGet(devId, tags);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) {
                L.d(TAG, " o " + o);
                if (o == null) {
                    code = 10006;
                    callback.onError(code);
                } else {
                    // The token is cached so getAuthorityJson can return it later.
                    mAuthorityJson = o;
                    callback.getAuthorityGet(mAuthorityJson);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.d(TAG, " o " + throwable.getMessage());
                if (ERROR_QUERY.equals(throwable.getMessage())) {
                    code = 10006;
                } else if (ERROR_NO_SERVES.equals(throwable.getMessage())) {
                    code = 10001;
                }
                callback.onError(code);
            }
        });
    }

    public String getServedStatus() {
        return servedStatus;
    }

    public void queryCloudMediaCount(String deviceId, String tiemZoneId, ICloudCacheManagerCallback callback) {
        // There is no observeOn, so every callback here runs on a background thread. Days are
        // parsed, sorted and reported first, and then the secret is requested.
        mCameraBusiness.queryCloudMediaCount(deviceId, TimeZoneUtils.getTimezoneGCMById(tiemZoneId)).subscribeOn(Schedulers.newThread())
                .concatMap(new Function<JSONArray, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONArray jsonArray) {
                        mDayBeanList.clear();
                        mDayBeanList = JSONArray.parseArray(jsonArray.toJSONString(), CloudDayBean.class);

                        if (mDayBeanList != null && mDayBeanList.size() > 0) {
                            Collections.sort(mDayBeanList);
                            callback.getCloudDayList(mDayBeanList);
                            return mCameraBusiness.getCloudSecret(deviceId);
                        }
                        // With no days, concatMap completes empty, so onSuccess gets
                        // getCloudServiced(0) and the secret is never requested.
                        code = getCloudServiced(0);
                        return Observable.empty();
                    }
                }).concatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(JSONObject jsonObject) {
                L.d(TAG, "o  flatMap +++++" + jsonObject);
                mEncryptKey = jsonObject.getString("encryptKey");
                if (TextUtils.isEmpty(mEncryptKey)) {
                    code = 10006;
                    // Returning null makes concatMap fail. onErrorReturn turns that failure, or
                    // any earlier one, into a String item. Casting it for the JSONObject consumer
                    // fails, which sends it to the error consumer and so to
                    // callback.onError(code).
                    return null;
                }
                callback.getCloudSecret(mEncryptKey);
                // Completing empty leads to onSuccess. On this path code is not set here, so it
                // carries whatever an earlier call stored.
                return Observable.empty();
            }
        })
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object throwable) {
                        L.d(TAG, "o  onErrorReturn +++++" + throwable);
                        return "Error Return";
                    }
                })
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) {
                        L.d(TAG, "o  +++++" + jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.d(TAG, "  Throwable   ++ ++++" + throwable);
                        callback.onError(code);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onSuccess(code);
                    }
                });
    }

    /**
     * 此方法可重复调用
     */
    public void getTimeRange(CloudDayBean cloudDayBean, String devId, int offset, int limit, ICloudCacheManagerCallback callback) {
        // The request is not given a subscribe scheduler; request failures and malformed responses
        // are reported through the error consumer.
        mCameraBusiness.getTimeRange(devId, String.valueOf(cloudDayBean.getCurrentStartDayTime()), String.valueOf(cloudDayBean.getCurrentDayEndTime()), offset, limit)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                    // Because the observer is on Schedulers.io, the callback runs off the main
                    // thread.
                    @Override
                    public void accept(JSONObject o) {
                        L.d(TAG, "o  getTimeRange +++++ " + o);
                        int totalL = o.getInteger("totalCount");
                        // When totalCount is zero or less, the cached list is not cleared, so the
                        // caller gets the previous query's ranges again.
                        if (totalL > 0) {
                            mTimeRangeList.clear();
                            JSONArray jarray = o.getJSONArray("datas");
                            mTimeRangeList = JSONArray.parseArray(jarray.toJSONString(), TimeRangeBean.class);
                            callback.getTimeRange(mTimeRangeList);
                        } else {
                            callback.getTimeRange(mTimeRangeList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.d(TAG, " o " + throwable.getMessage());
                        if (ERROR_QUERY.equals(throwable.getMessage())) {
                            code = 10006;
                        } else if (ERROR_NO_SERVES.equals(throwable.getMessage())) {
                            code = 10001;
                        }
                        callback.onError(code);
                    }
                });

    }

    /**
     * Returns the live static list.
     */
    public List<TimeRangeBean> getmTimeRangeList() {
        return mTimeRangeList;
    }

    /**
     * Only the static lists, servedStatus and the singleton reference are reset. mEncryptKey,
     * mAuthorityJson and mIpcUrl stay on this detached instance.
     */
    public void onDestroy() {
        // 销毁 Business
        mCameraBusiness.onDestroy();

        mDayBeanList.clear();
        mTimeRangeList.clear();
        cacheManager = null;
        servedStatus = "";
    }

    public String getEncryptKey() {
        return mEncryptKey;
    }

    public String getAuthorityJson() {
        return mAuthorityJson;
    }

    public List<CloudDayBean> getDayBeanList() {
        return mDayBeanList;
    }

    /**
     * The result depends on servedStatus and on x, where 1 marks success and other values mark a
     * missing day list. "running" gives 10003 or 10002, "expire" gives 10004 or 10005, and any
     * other status, including null, gives 10001.
     */
    private int getCloudServiced(int x) {
        int quitCode = 10004;
        if ("running".equals(servedStatus)) {
            quitCode = (x == 1) ? 10003 : 10002;
        } else if ("expire".equals(servedStatus)) {
            quitCode = (x == 1) ? 10004 : 10005;
        } else {
            quitCode = 10001;
        }
        return quitCode;
    }

    public void deleteSelectCloudData(String devId, long startTime, long endTime, RequestCallback callback) {
        String tiemZone = TimeZone.getDefault().getID();
        mCameraBusiness.deleteCloudDataByDay(devId, startTime, endTime, TimeZoneUtils.getTimezoneGCMById(tiemZone))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject o) {
                        // The callback is optional; a null callback just drops the result.
                        if (callback != null)
                            callback.onSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null)
                            callback.onFailure("", throwable.getMessage());
                    }
                });
    }

    public void getCloudStorageUrl(final ICloudStorageUrlCallback callback) {
        // Once found, the URL is cached in mIpcUrl and returned with no request.
        if (!TextUtils.isEmpty(mIpcUrl)) {
            callback.onSuccess(mIpcUrl);
        } else {
            if (mHBusiness == null) {
                mHBusiness = new HBusiness();
            }
            mHBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMsg) {
                    callback.onFailure(errorMsg);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMsg) {
                    if (cloudUrlBeans == null) {
                        callback.onFailure(errorMsg);
                        return;
                    }
                    // Each entry whose key is "ipc" caches its https URL and calls onSuccess, once
                    // per match. With no match, neither callback is called.
                    for (CloudUrlBean mBean : cloudUrlBeans) {
                        if ("ipc".equals(mBean.getKey())) {
                            mIpcUrl = "https://" + mBean.getAppDomain();
                            callback.onSuccess(mIpcUrl);
                        }
                    }
                }
            });
        }
    }

    /**
     * 日月云存储数据回调
     */
    public interface ICloudCacheManagerCallback {
        /**
         * 含有始末日期的日期列表数据
         *
         * @param list
         */
        void getCloudDayList(List<CloudDayBean> list);

        /**
         * 秘钥
         *
         * @param key
         */
        void getCloudSecret(String key);

        /**
         * 云存储状态
         *
         * @param status
         */
        void getCloudServiced(String status);

        /**
         *  获取云存储权限
         * @param authority
         */
        void getAuthorityGet(String authority);
        /**
         * 时间轴 刻度 信息数据
         * @param list
         */
        void getTimeRange(List<TimeRangeBean> list);

        /**
         * Receives the shared code field. Its values come from getCloudServiced, the fixed 10001
         * and 10006 assignments, or 0 if nothing has been set.
         */
        void onSuccess(int code);

        void onError(int code);
    }

    public interface ICloudStorageUrlCallback {
        void onSuccess(String ipcUrl);

        void onFailure(String errMsg);
    }

    /**
     * Replaces the singleton directly, without taking the lock. Passing null makes the next
     * getInstance create a new instance.
     */
    public static void setCacheManager(CameraCloudCacheManager cacheManager) {
        CameraCloudCacheManager.cacheManager = cacheManager;
    }


}
