/*
 * Turns the current family's home data into the homepage device list, room tabs and display style,
 * and posts results to the screen as handler messages. Home data comes either from a network fetch
 * through the family service or from the SDK's local cache, and every path ends in dataDeal, which
 * rebuilds the rooms and asks the shared data manager to re-analyse. View refreshes are throttled
 * by requestUpdateView and costAUpdateRequest through a shared list of scheduled times. Per-home
 * choices about showing gateway sub-devices live in mShownCache and are saved to preferences. The
 * constructor registers listeners and a broadcast receiver that onDestroy must release.
 */
package com.tuya.smart.homepage.model;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.bean.ShowBean;
import com.tuya.smart.homepage.event.WarnEvent;
import com.tuya.smart.homepage.event.type.WarnUpdateEventModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.repository.R;
import com.tuya.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.tuya.smart.homepage.trigger.api.enums.DeviceTriggerEnum;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.utils.FamilyHomeUtils;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.BLEUtil;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Repository behind the homepage device list; it also receives warning update events from the SDK
 * event bus through WarnEvent.
 */
public class DeviceListRepo extends BaseModel implements IDeviceListRepo, WarnEvent {
    /**
     * Entries are keyed by gateway item id, reloaded for each home in updateShowCacheData and
     * saved under a key built from the family id.
     */
    private List<ShowBean> mShownCache;//用于存储数据是否隐藏子设备，下次打开设备页面延续上次状态
    /**
     * Error code passed to resultError when dataDeal receives a missing home bean or one whose id
     * is 0.
     */
    public static final String ERROR_CODE_PARSE_DATA = "11100123";
    private static final String TAG = "FamilyHomeModel";

    /**
     * Style threshold: more than 10 devices and groups selects TYPE_MULTI, and 10 or fewer selects
     * TYPE_FEW.
     */
    private final static int STYLE1_DEV_COUNTS_LIMIT = 10;
    private static final String SP_HOME_STYPE_TYPE = "home_list_type";
    /**
     * Minimum spacing in milliseconds between two scheduled view refreshes in requestUpdateView.
     */
    public static final int UPDATE_TIME_SPACE_LIMIT = 800;
    /**
     * Values of the "state" extra that the Bluetooth status receiver acts on.
     */
    private static final int BLE_STATUS_CLOSE = 10;
    private static final int BLE_STATUS_OPEN = 12;
    /**
     * Localized label used as the name of the all-devices pseudo-room.
     */
    private final String fAllDevString;
    private AbsDeviceService mAbsDeviceService;
    private AbsFamilyService mAbsFamilyService;
    /**
     * Null means the style is not resolved yet; getCurrentStyle fills it lazily and shiftFamily
     * resets it.
     */
    private Style mCurrentStyle = null;
    private CheckPermissionUtils mCheckPermission;
    private Activity mActivity;
    /**
     * Scheduled refresh times. Each append is either the first entry or the previous last entry
     * plus UPDATE_TIME_SPACE_LIMIT, so the list stays strictly ascending, which costAUpdateRequest
     * relies on.
     */
    private List<Long> mUpdateTimeList;
    /**
     * Room tabs: the optional all-devices pseudo-room first, then the rooms of the current home in
     * their given order.
     */
    private List<RoomUIBean> mRoomUIList;

    public DeviceListRepo(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils checkPermission) {
        super(context, handler);

        fAllDevString = context.getString(R.string.ty_all_device);

        mActivity = activity;

        mShownCache = new CopyOnWriteArrayList<>();

        // The manager is a shared singleton, so its listeners are set up and this repo's data
        // callback attached before any request can start an analysis. Field initializers such as
        // mOnDataGetListener run before the constructor body, so the listener passed here is
        // already built.
        FamilyHomeDataManager.getInstance().initListener();
        FamilyHomeDataManager.getInstance().setDataGetListener(mOnDataGetListener);

        // The device service is optional; when it exists, its add, remove, rename and share events
        // rebuild the list.
        mAbsDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        if (mAbsDeviceService != null) {
            mAbsDeviceService.registerDeviceServiceListener(onDeviceServiceListener);
        }
        // May be null; most uses below check it first.
        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        mCheckPermission = checkPermission;
        mUpdateTimeList = new CopyOnWriteArrayList<>();
        mRoomUIList = new ArrayList<>();
        // Must come after mRoomUIList is created and the family service is looked up, because it
        // adds to the list and reads the current family role.
        addAllDevMockRoom();
        // Both registrations made here are released in onDestroy.
        registerBLEBroadcast();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void getLocalDeviceList() {
        if (mAbsFamilyService != null) {
            if (mAbsFamilyService.getCurrentHomeId() != 0) {
                ITuyaHome iTuyaHome = TuyaHomeSdk.newHomeInstance(mAbsFamilyService.getCurrentHomeId());
                HomeBean homeBean = iTuyaHome.getHomeBean();
                if (homeBean != null) {
                    dataDeal(homeBean);
                }
            }
        }
    }

    /**
     * Handles a home detail fetch. It fires the DEVICES_READY trigger if the trigger service
     * exists, requests warning data and rebuilds the list. It then posts message 9095 with the
     * completion flag and 9098 with no payload, and posts 9094 with true only when the family info
     * is complete.
     */
    private ITuyaHomeResultCallback mITuyaHomeResultCallback = new ITuyaHomeResultCallback() {
        @Override
        public void onSuccess(HomeBean bean) {
            L.d(TAG, "mITuyaHomeResultCallback success");
            AbsHomepageTriggerService service = (AbsHomepageTriggerService) MicroContext.findServiceByInterface(AbsHomepageTriggerService.class.getName());
            if (service != null) {
                service.fireDevicesTrigger(mActivity, bean, DeviceTriggerEnum.DEVICES_READY);
            }
            FamilyHomeDataManager.getInstance().requestWarnData(bean.getHomeId());
            dataDeal(bean);

            boolean isCompleted = FamilyHomeUtils.isFamilyInfoCompleted(mActivity, bean);
            mHandler.sendMessage(MessageUtil.getMessage(9095, isCompleted));

            mHandler.sendMessage(MessageUtil.getMessage(9098, null));

            if (isCompleted) {
                mHandler.sendMessage(MessageUtil.getMessage(9094, true));
            }
        }

        // Failures reach the handler as message 9093 with the SDK's code and message.
        @Override
        public void onError(String s, String s1) {
            L.d(TAG, "mITuyaHomeResultCallback onError s " + s + " s1 " + s1);
            //处理失败
            resultError(9093, s, s1);
        }
    };

    /**
     * Registers with the local broadcast manager, so only in-app broadcasts with this action reach
     * mStatusReceive.
     */
    private void registerBLEBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.tuya.smart.bluetooth.received");
        // 记得注销广播
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mStatusReceive, intentFilter);
    }

    private void unregisterBLEBroadcast() {
        if (mStatusReceive != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mStatusReceive);
        }
    }

    /**
     * Returns null when no user is logged in.
     */
    private String getUid() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return null;
    }

    /**
     * Reads the "state" extra, defaulting to 0. Only BLE_STATUS_CLOSE and BLE_STATUS_OPEN can lead
     * to a status update, each guarded by the current result of isBLEEnable; any other value is
     * only logged.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("state", 0);
            L.d(TAG, "bluetooth state change:" + state);
            switch (state) {
                case BLE_STATUS_CLOSE:
                    if(isBLEEnable())
                        updateBLEStatus(false, isBLEPermissionAllowed());
                    break;
                case BLE_STATUS_OPEN:
                    if(!isBLEEnable())
                        updateBLEStatus(true, isBLEPermissionAllowed());
                default:
                    break;
            }
        }
    };

    /**
     * A failure becomes message 9096, with an empty code and message when there is no response
     * object. A success posts the ConfigBean as message 9097.
     */
    private Business.ResultListener<ConfigBean> configListener = new Business.ResultListener<ConfigBean>() {
        @Override
        public void onFailure(BusinessResponse response, ConfigBean configBean, String apiName) {
            if (response != null) {
                resultError(9096, response.getErrorCode(), response.getErrorMsg());
            } else {
                resultError(9096, "", "");
            }
        }

        @Override
        public void onSuccess(BusinessResponse response, ConfigBean configBean, String apiName) {
            mHandler.sendMessage(MessageUtil.getMessage(9097, configBean));
        }
    };


    /**
     * Fires once: on the first callback it cancels its own registration, then requests home detail
     * with the flag set to true and registers upgrade status listening for the current home.
     */
    private OnCurrentFamilyGetter mOnCurrentFamilyGetter = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyInfoGet(long familyId, String familyName) {
            if (mAbsFamilyService != null) {
                mAbsFamilyService.cancelRequestCurrentFamilyInfo(mOnCurrentFamilyGetter);
                mAbsFamilyService.getHomeDetail(mITuyaHomeResultCallback, true);
                FamilyHomeDataManager.getInstance().registUpgradeStatusListener(mAbsFamilyService.getCurrentHomeId());
            }
        }
    };

    /**
     * Throttles view refreshes. The first call on an empty list posts 9091 at once. Later calls
     * append lastTime + 800 and post a delayed 9091 only when none is still queued. Example: calls
     * at 1000, 1200 and 1300 ms give the list [1000, 1800]. The 1200 call schedules the slot at
     * 1800 with a delay of 600. The 1300 call adds nothing, because 1300 is not after 1800, so it
     * merges into that slot.
     */
    public void requestUpdateView() {
        L.v("HlmHomeData", "requestUpdateView");
        long currentTime = System.currentTimeMillis();
        if (mUpdateTimeList.isEmpty()) {
            mUpdateTimeList.add(currentTime);
            mHandler.sendMessage(MessageUtil.getMessage(9091, currentTime));
        } else {
            long lastTime = mUpdateTimeList.get(mUpdateTimeList.size() - 1);
            // A call at or before the last scheduled time is already covered by that pending slot,
            // so nothing is added.
            if (currentTime > lastTime) {
                long time = lastTime + UPDATE_TIME_SPACE_LIMIT;
                mUpdateTimeList.add(time);
                if (!mHandler.hasMessages(9091)) {
                    mHandler.sendMessageDelayed(MessageUtil.getMessage(9091, time), time - currentTime);
                }
            }
        }
    }

    @Override
    public long costAUpdateRequest(long currentTime) {
        long resulte = -1;
        //从列表中去除过期的时间
        List<Long> removeObject = new ArrayList<>();
        for (Long time : mUpdateTimeList) {
            if (currentTime >= time) {
                removeObject.add(time);
            } else if (currentTime < time) {
                resulte = time;
                break;
            }
        }
        // Removal runs after the loop, not during it, so the scan sees one consistent list.
        if (!removeObject.isEmpty()) {
            mUpdateTimeList.removeAll(removeObject);
        }
        return resulte;
    }

    /**
     * Reloads the gateway show state from preferences when the home changes. It detects a change
     * by comparing with mCurrentCacheFamilyId, so dataDeal must call it before updating that
     * field. A home id of 0 or the same home keeps the cache as it is. Stored JSON that parses to
     * null also leaves the cache unchanged, while no stored JSON empties it.
     */
    private void updateShowCacheData(long homeId) {
        if (homeId != 0 && homeId != mCurrentCacheFamilyId) {
            String json = PreferencesUtil.getString("device_show_more_config_json" + homeId, "");
            if (!TextUtils.isEmpty(json)) {
                List<ShowBean> caches = JSONArray.parseArray(json, ShowBean.class);
                if (caches != null) {
                    mShownCache.clear();
                    mShownCache.addAll(caches);
                }
            } else {
                mShownCache.clear();
            }
        }
    }

    /**
     * Home id that dataDeal last processed; it also forms the suffix of the preferences key used
     * to save the show state.
     */
    private long mCurrentCacheFamilyId = 0L;
    /**
     * Reacts to device-service changes. Added groups trigger a network fetch through requestData,
     * and every other change rebuilds from the cached home bean through updateCacheData.
     */
    private OnDeviceServiceListener onDeviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void onDevicesAdd(List<String> devIds, boolean isGroup) {
            if (isGroup) {
                requestData();
            } else {
                updateCacheData();
            }
        }

        @Override
        public void onDeviceRemoved(String devId) {
            updateCacheData();
        }

        @Override
        public void onGroupNameChanged(long groupId, String name) {
            updateCacheData();
        }

        @Override
        public void onDeviceNameChanged(String devId, String name) {
            updateCacheData();
        }

        @Override
        public void onGroupAdd(long groupId) {
            updateCacheData();
        }

        @Override
        public void onGroupDissolved(long groupId) {
            updateCacheData();
        }

        @Override
        public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
            updateCacheData();
        }

        @Override
        public void onShareGroupChanged(List<GroupBean> groupBeanList) {
            updateCacheData();
        }

        @Override
        public void onShareFamilyRemoved() {
            updateCacheData();
        }
    };

    @Override
    public void shiftFamily(long familyId) {
        if (familyId != 0 && mAbsFamilyService != null) {
            if (getHomeUIBeanList() != null) {
                getHomeUIBeanList().clear();
                mCurrentStyle = null;
            }
            if (mAbsDeviceService != null) {
                mAbsDeviceService.clearCache();
            }
            requestData();
            FamilyHomeDataManager.getInstance().registUpgradeStatusListener(familyId);
        }
    }

    @Override
    public boolean isInCurrentFamilyAdmin() {
        long currentFamilyId = mAbsFamilyService != null ? mAbsFamilyService.getCurrentHomeId() : 0L;
        if (currentFamilyId == 0) {
            return false;
        }
        return TuyaHomeSdk.getDataInstance().getHomeBean(currentFamilyId) != null && TuyaHomeSdk.getDataInstance().getHomeBean(currentFamilyId).isAdmin();
    }

    @Override
    public int getCurrentFamilyRole() {
        long currentFamilyId = mAbsFamilyService != null ? mAbsFamilyService.getCurrentHomeId() : 0L;
        if (currentFamilyId == 0) {
            return -999;
        }
        return TuyaHomeSdk.getDataInstance().getHomeBean(currentFamilyId) != null ? TuyaHomeSdk.getDataInstance().getHomeBean(currentFamilyId).getRole() : -999;
    }

    @Override
    public long getCurrentCacheFamilyId() {
        return mCurrentCacheFamilyId;
    }

    /**
     * Acts only when no style name is saved. It counts own and shared devices plus own and shared
     * groups, treating null lists as empty. Example: 6 devices, 3 shared devices and 2 groups make
     * 11, which is above 10, so the style is TYPE_MULTI; exactly 10 gives TYPE_FEW. Nothing is
     * saved here; getCurrentStyle saves only a style it computes itself.
     */
    private void initDefaultStyle(HomeBean homeBean) {
        String typeName = getShowTypeNameInSP();

        if (TextUtils.isEmpty(typeName)) {
            if (homeBean == null) {
                return;
            }
            int devCount = 0;
            if (homeBean.getDeviceList() != null) {
                devCount = homeBean.getDeviceList().size();
            }

            if (homeBean.getSharedDeviceList() != null) {
                devCount += homeBean.getSharedDeviceList().size();
            }
            if (homeBean.getGroupList() != null) {
                devCount += homeBean.getGroupList().size();
            }
            if (homeBean.getSharedGroupList() != null) {
                devCount += homeBean.getSharedGroupList().size();
            }

            if (devCount > STYLE1_DEV_COUNTS_LIMIT) {
                mCurrentStyle = Style.TYPE_MULTI;
            } else {
                mCurrentStyle = Style.TYPE_FEW;
            }
        }
    }

    /**
     * Every home data path ends here. For a valid bean it resolves the default style and loads
     * this home's show state before recording the home as current. It then rebuilds the room tabs
     * and re-analyses the data. After the manager clears its cache, it prunes the show state and
     * schedules a refresh. A null bean or an id of 0 is reported as message 9093 with
     * ERROR_CODE_PARSE_DATA.
     */
    private void dataDeal(HomeBean homeBean) {
        if (homeBean != null && homeBean.getHomeId() != 0) {
            initDefaultStyle(homeBean);
            updateShowCacheData(homeBean.getHomeId());
            mCurrentCacheFamilyId = homeBean.getHomeId();
            mRoomUIList.clear();
            addAllDevMockRoom();
            List<RoomBean> rooms = homeBean.getRooms();
            // A null room list counts as empty, which leaves only the pseudo-room.
            for (RoomBean roomBean : rooms != null ? rooms : new ArrayList<RoomBean>()) {
                RoomUIBean RoomUIBean = new RoomUIBean();
                RoomUIBean.setId(roomBean.getRoomId());
                RoomUIBean.setName(roomBean.getName());
                mRoomUIList.add(RoomUIBean);
            }
            FamilyHomeDataManager.getInstance().analysisData(null);
            // Pruning and the refresh wait until the manager reports its cache cleared, and then
            // move onto the UI executor.
            FamilyHomeDataManager.getInstance().clearCacheData(new Runnable() {
                @Override
                public void run() {
                    ThreadEnv.ui().execute(new Runnable() {
                        @Override
                        public void run() {
                            L.e("HlmHomeData", "dataDeal");
                            updateShownCache();
                            requestUpdateView();
                        }
                    });
                }
            });

        } else {
            L.e(TAG, "home bean data error!");
            //todo 错误码定义
            resultError(9093, ERROR_CODE_PARSE_DATA, "");
        }
    }

    @Override
    public Object getClickData(HomeItemUIBean itemBean) {
        return FamilyHomeDataManager.getInstance().getClickData(itemBean);
    }

    /**
     * Adds the all-devices pseudo-room with id -1 for roles 0, 1 and 2, and with id -2 for role
     * -1. Any other role, including the -999 returned when there is no current home, adds no
     * pseudo-room.
     */
    private void addAllDevMockRoom() {
        RoomUIBean roomUIBean = new RoomUIBean();
        int currentFamilyRole = getCurrentFamilyRole();
        switch (currentFamilyRole) {
            case 0:
            case 1:
            case 2:
                roomUIBean.setId(-1);
                break;
            case -1:
                roomUIBean.setId(-2);
                break;
            default:
                return;
        }
        roomUIBean.setName(fAllDevString);
        mRoomUIList.add(roomUIBean);
    }


    @Override
    public void requestAvailableFamilies() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                L.d(TAG, "requestAvailableFamilies  success");
                List<HomeBean> availableFamilies = new ArrayList<>();
                HomeBean currentFamily = null;
                for (HomeBean homeBean : homeBeans) {
                    if (homeBean.getHomeStatus() == 2) {
                        availableFamilies.add(homeBean);
                    }
                    if(mAbsFamilyService!=null && homeBean.getHomeId() == mAbsFamilyService.getCurrentHomeId()){
                        currentFamily = homeBean;
                    }
                }

                L.i(TAG, "rooms.isComplete:" + (currentFamily != null && currentFamily.getRooms() == null));
                if (currentFamily == null || currentFamily.getRooms() != null) {
                    onGetCompleteHomeBean(availableFamilies, currentFamily);
                }else {
                    HomeBean finalCurrentFamily = currentFamily;
                    TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(currentFamily.getHomeId(), new ITuyaHomeResultCallback() {
                        @Override
                        public void onSuccess(HomeBean homeBean) {
                            onGetCompleteHomeBean(availableFamilies, homeBean);
                        }

                        @Override
                        public void onError(String errorCode, String error) {
                            onGetCompleteHomeBean(availableFamilies, finalCurrentFamily);
                        }
                    });
                }

            }

            @Override
            public void onError(String errorCode, String error) {
                L.d(TAG, "requestAvailableFamilies  error");
                AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                if (absFamilyService != null) {
                    String familyName = absFamilyService.getCurrentHomeName();
                    L.d(TAG, "familyName : " + familyName);
                    boolean isDefaultFamily = FamilyHomeUtils.isDefaultFamily(mActivity, familyName);
                    boolean isShowFamilyManagerIcon = !isDefaultFamily;

                    mHandler.sendMessage(MessageUtil.getMessage(9094, isShowFamilyManagerIcon));

                }

            }
        });
    }

    /**
     * Computes both values for the given home, which may be null. It posts message 9094 with
     * whether the family management entry should show, then 9095 with whether the family info is
     * complete.
     */
    private void onGetCompleteHomeBean(List<HomeBean> availableFamilies, HomeBean currentFamily){
        L.d(TAG, "requestAvailableFamilies currentFamily " + currentFamily);

        boolean isShowFamilyManagerIcon = FamilyHomeUtils.showHomeFuncManager(mActivity, availableFamilies, currentFamily);

        mHandler.sendMessage(MessageUtil.getMessage(9094, isShowFamilyManagerIcon));

        boolean isCompleted = FamilyHomeUtils.isFamilyInfoCompleted(mActivity, currentFamily);
        mHandler.sendMessage(MessageUtil.getMessage(9095, isCompleted));
    }

    @Override
    public void requestDataFirstLoad() {
        if (mAbsFamilyService != null) {
            mAbsFamilyService.requestCurrentFamilyInfo(mOnCurrentFamilyGetter);
        }
    }


    @Override
    public void requestData() {
        L.d(TAG, "requestData");
        mAbsFamilyService.getHomeDetail(mITuyaHomeResultCallback, false);
    }

    @Override
    public void requestWarnData() {
        if (mAbsFamilyService != null) {
            HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(mAbsFamilyService.getCurrentHomeId());
            L.d(TAG, "requestWarnData " + homeBean);
            if (homeBean != null) {
                FamilyHomeDataManager.getInstance().requestWarnData(homeBean.getHomeId());
                dataDeal(homeBean);
            }
        }
    }


    @Override
    public void updateCacheData() {
        if (mAbsFamilyService != null) {
            dataDeal(TuyaHomeSdk.getDataInstance().getHomeBean(mAbsFamilyService.getCurrentHomeId()));
        }
    }

    @Override
    public List<HomeItemUIBean> getHomeUIBeanList() {
        return FamilyHomeDataManager.getInstance().getUIBeanList();
    }


    @Override
    public List<RoomUIBean> getRoomUIBeanList() {
        return mRoomUIList;
    }

    @Override
    public void updateBLEStatus(boolean isBLEEnable, boolean isBLEPermissionAllow) {
        FamilyHomeDataManager.getInstance().analysisData(new Runnable() {
            @Override
            public void run() {
                ThreadEnv.ui().execute(new Runnable() {
                    @Override
                    public void run() {
                        L.e("HlmHomeData", "updateBLEStatus");
                        requestUpdateView();
                    }
                });
            }
        });
    }

    /**
     * True only when a stored entry exists for the id and is marked shown, so a gateway without an
     * entry counts as not shown.
     */
    private boolean isMoreShown(String homeBeanId) {
        ShowBean showBean = foundData(homeBeanId);
        return showBean != null && showBean.isShown();
    }

    /**
     * Linear search: entries with an empty id never match, and the first match wins.
     */
    private ShowBean foundData(String homeBeanId) {
        ShowBean foundBean = null;
        for (ShowBean showBean : mShownCache) {
            if (!TextUtils.isEmpty(showBean.getHomeBeanId()) && showBean.getHomeBeanId().equals(homeBeanId)) {
                foundBean = showBean;
                break;
            }
        }
        return foundBean;
    }

    /**
     * Sets the show flag for one id, creating an entry if none exists. It returns true when an
     * entry was created or its flag changed, so callers save only on a real change.
     */
    private boolean updateLocalConfig(String homeBeanId, boolean isShown) {
        ShowBean showBean = foundData(homeBeanId);
        boolean isChanged = false;
        if (showBean == null) {
            showBean = new ShowBean();
            showBean.setHomeBeanId(homeBeanId);
            showBean.setShown(isShown);
            mShownCache.add(showBean);
            isChanged = true;
        } else {
            if (showBean.isShown() != isShown) {
                showBean.setShown(isShown);
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * Applies a click on a gateway. With no gateway list, only the clicked item is updated.
     * Otherwise the clicked item gets isShown and every other listed gateway is set to false, so
     * marking one as shown marks the others as not shown. The cache is saved under the current
     * family key only when something changed.
     */
    private void updateLocalConfig(List<HomeItemUIBean> gatways, HomeItemUIBean clickBean, boolean isShown) {
        boolean isChanged = false;
        if (gatways == null || gatways.isEmpty()) {
            if (updateLocalConfig(clickBean.getId(), isShown)) {
                isChanged = true;
            }
        } else {
            for (HomeItemUIBean itemBean : gatways) {
                if (itemBean.equals(clickBean)) {
                    //被点击的
                    if (updateLocalConfig(itemBean.getId(), isShown)) {
                        isChanged = true;
                    }
                } else {
                    //没被点击的
                    if (updateLocalConfig(itemBean.getId(), false)) {
                        isChanged = true;
                    }
                }
            }
        }
        if (isChanged) {
            PreferencesUtil.set("device_show_more_config_json" + mCurrentCacheFamilyId, JSONArray.toJSONString(mShownCache));
        }
    }

    @Override
    public void updateShownData(List<HomeItemUIBean> gatways, HomeItemUIBean clickBean, boolean isShown) {
        updateLocalConfig(gatways, clickBean, isShown);
        if (FamilyHomeDataManager.getInstance().updateShownData(gatways, clickBean, isShown)) {
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    L.e("HlmHomeData", "updateShownData");
                    requestUpdateView();
                }
            });
        }
    }

    /**
     * 从首页数据中同步本地存储的网关隐藏子设备的数据
     */
    private void updateShownCache() {
        // Returns early on an empty UI list, because otherwise every stored entry would count as
        // missing and be deleted.
        if (FamilyHomeDataManager.getInstance().getUIBeanList().isEmpty()) {
            return;
        }
        // Collects the entries whose id matches no current UI item; removal waits until the scan
        // is done.
        List<ShowBean> findNoGatwayList = new ArrayList<>();
        for (ShowBean showBean : mShownCache) {
            String homeBeanId = showBean.getHomeBeanId();
            boolean localHasBroadcastGw = false;

            for (HomeItemUIBean gatws : FamilyHomeDataManager.getInstance().getUIBeanList()) {
                if (gatws.getId().equals(homeBeanId)) {
                    localHasBroadcastGw = true;
                    break;
                }
            }

            if (!localHasBroadcastGw) {
                findNoGatwayList.add(showBean);
            }
        }

        //找到本地缓存的网关不在当前首页数据列表的数据，需要删除
        if (!findNoGatwayList.isEmpty()) {
            mShownCache.removeAll(findNoGatwayList);
            // Saves under mCurrentCacheFamilyId, which dataDeal has already set by the time this
            // callback runs.
            PreferencesUtil.set("device_show_more_config_json" + mCurrentCacheFamilyId, JSONArray.toJSONString(mShownCache));
        }
    }

    @Override
    public void onDestroy() {
        unregisterBLEBroadcast();
        FamilyHomeDataManager.getInstance().onDestroy();
        if (mAbsDeviceService != null) {
            mAbsDeviceService.unregisterDeviceServiceListener(onDeviceServiceListener);
            mAbsDeviceService.onDestroy();
        }
        if (mAbsFamilyService != null) {
            mAbsFamilyService.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(WarnUpdateEventModel warnUpdateEventModel) {
        if (!FamilyHomeDataManager.getInstance().getUIBeanList().isEmpty()) {
            FamilyHomeDataManager.getInstance().analysisData(new Runnable() {
                @Override
                public void run() {
                    ThreadEnv.ui().execute(new Runnable() {
                        @Override
                        public void run() {
                            L.e("HlmHomeData", "WarnUpdateEventModel....");
                            requestUpdateView();
                        }
                    });
                }
            });
        }
    }

    /**
     * Gives the shared data manager access to this repo's current home, UI list, gateway show
     * state, Bluetooth state and admin check.
     */
    private FamilyHomeDataManager.OnDataGetListener mOnDataGetListener = new FamilyHomeDataManager.OnDataGetListener() {
        @Override
        public ITuyaHome getCurrentTuyaHome() {
            if (mAbsFamilyService != null) {
                return mAbsFamilyService.getTuyaHome();
            }
            return null;
        }

        @Override
        public List<HomeItemUIBean> getUIBeanList() {
            return getHomeUIBeanList();
        }

        @Override
        public boolean isSubItemShown(String gwId) {
            return isMoreShown(gwId);
        }

        @Override
        public void notifyDataChanged(boolean needRemoveData, boolean needRemeasureShown) {
            L.i("HlmHomeData", String.format("notifyDataChanged, hasErrorDevice: %b, needClearCache: %b", needRemoveData, needRemeasureShown));
            if (needRemeasureShown) {
                FamilyHomeDataManager.getInstance().clearCacheData(new Runnable() {
                    @Override
                    public void run() {
                        ThreadEnv.ui().execute(new Runnable() {
                            @Override
                            public void run() {
                                L.e("HlmHomeData", "notifyDataChanged");
                                requestUpdateView();
                            }
                        });
                    }
                });
            } else {
                ThreadEnv.ui().execute(new Runnable() {
                    @Override
                    public void run() {
                        L.e("HlmHomeData", "notifyDataChanged");
                        requestUpdateView();
                    }
                });
            }
        }

        @Override
        public void requestBLEPermission() {
            mHandler.sendEmptyMessage(9092);
        }

        @Override
        public boolean isBLEOpen() {
            return isBLEEnable();
        }

        @Override
        public boolean isBLEPermissionAllowed() {
            return DeviceListRepo.this.isBLEPermissionAllowed();
        }

        @Override
        public boolean isAdmin() {
            return isInCurrentFamilyAdmin();
        }
    };

    @Override
    public boolean isBLEEnable(){
        if (!ConfigUtil.hasSupportBLE(mContext)) {
            return false;
        }

        return BLEUtil.checkBLEEnabled(mActivity);
    }

    @Override
    public boolean isBLEPermissionAllowed(){
        return mCheckPermission.checkSinglePermissionWithoutRequest(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Saved in global preferences by enum name, so that getCurrentStyle can restore it with
     * Style.valueOf.
     */
    private void saveShowType(Style typeName) {
        PreferencesGlobalUtil.set(SP_HOME_STYPE_TYPE, typeName.name());
    }

    private String getShowTypeNameInSP() {
        return PreferencesGlobalUtil.getString(SP_HOME_STYPE_TYPE);
    }

    @Override
    public Style getCurrentStyle() {
        if (mCurrentStyle == null) {
            String typeName = getShowTypeNameInSP();
            if (!TextUtils.isEmpty(typeName)) {
                mCurrentStyle = Style.valueOf(typeName);
            } else {
                if (getHomeUIBeanList().size() > STYLE1_DEV_COUNTS_LIMIT) {
                    mCurrentStyle = Style.TYPE_MULTI;
                } else {
                    mCurrentStyle = Style.TYPE_FEW;
                }
                saveShowType(mCurrentStyle);
            }
        }

        return mCurrentStyle;
    }

    @Override
    public void shiftStyle() {
        if(mCurrentStyle == Style.TYPE_FEW)
            mCurrentStyle = Style.TYPE_MULTI;
        else
            mCurrentStyle = Style.TYPE_FEW;
        saveShowType(mCurrentStyle);
        L.e("HlmHomeData", "shiftStyle");
        requestUpdateView();
    }
}
