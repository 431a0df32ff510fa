/*
 * Turns home-page control events into data point commands and drives the shortcut bottom sheet for
 * a device or group. Events arrive on the SDK event bus only between onResume and onPause. A
 * switch click sends the switch data point at once, while a shortcut click either toggles a bool
 * point or builds dialog pages through ShortcutDialogDataUtil. The built pages and the parser list
 * mDpParsers share indexes, and both setCurrentDp and the inner status listener rely on that
 * pairing. Commands go to DpStatusModel for devices or to GroupDpsDeal for groups, and per-device
 * status listeners kept in a map refresh an open dialog until they are removed or onDestroy clears
 * them.
 */
package com.tuya.smart.homepage.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.event.DpControlEvent;
import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;
import com.tuya.smart.homepage.model.DpStatusModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.shortcut.BaseShortcutDataParser;
import com.tuya.smart.homepage.shortcut.BoolParser;
import com.tuya.smart.homepage.shortcut.EnumParser;
import com.tuya.smart.homepage.shortcut.NumParser;
import com.tuya.smart.homepage.utils.ShortcutDialogDataUtil;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.homepage.view.api.IDpControlView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialog;
import com.tuya.smart.utils.FamilyToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DpControlPresenter extends BasePresenter implements DpControlEvent {
    private static final String TAG = "DpStatusPresenter";
    private Context mContext;
    private DpStatusModel mDpStatusModel;
    private IDpControlView mView;
    /**
     * Keyed by device id, with at most one listener per device; addDevStatusListener adds entries,
     * and removeDeviceStatusListener and clearDeviceStatusListener take them out.
     */
    private Map<String, OnDeviceStatusListener> mDeviceStatusListenerMap;
    /**
     * Index-aligned with the pages of the most recently built dialog; each dialog build replaces
     * the whole list.
     */
    private List<BaseShortcutDataParser> mDpParsers;
    /**
     * Chosen by setCurrentDp from mDpParsers; it stays null until the first selection.
     */
    private BaseShortcutDataParser mCurrentOperateDp = null;
    /**
     * UI ID 正在操作是否为管理员，主要用于群组禁控
     */
    private boolean mIsAdmin = false;

    public DpControlPresenter(Context mContext, IDpControlView view) {
        super(mContext);
        this.mContext = mContext;
        this.mView = view;
        mDpStatusModel = new DpStatusModel(mContext);
        // Created here, so the map is never null after construction.
        mDeviceStatusListenerMap = new HashMap<>();
    }

    public void onResume() {
        TuyaSdk.getEventBus().register(this);
    }

    public void onPause() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(DpControlEventModel model) {
        // Stored before dispatch, and also for unknown types, because the later setCurrentDp
        // handlers send commands with this flag instead of reading it from an event.
        mIsAdmin = model.isAdmin();
        // type 0: switch click, type 1: shortcuts click
        if (model.getType() == 0) {
            onSwitchClick(model.getUiId(), model.isGroup(), model.isAdmin());
        } else if (model.getType() == 1) {
            onDeviceShortcutsClick(model);
        }
    }

    @Override
    public void onEvent(DpsControlEventModel model) {
        // Events without models are ignored. A fresh parser list goes to convertDialogData, which
        // fills it in step with the pages it returns, replacing the list any earlier dialog used.
        if (model != null && model.getModels() != null) {
            mDpParsers = new ArrayList<>();
            List<ContentViewPagerBean> contentViewPagerBeans = ShortcutDialogDataUtil.convertDialogData(mDpStatusModel, model, mDpParsers);
            showBottomSheetDpDialog(contentViewPagerBeans);
        }
    }
    /**
     * Collects the dp ids of the control pages and a device id, then shows the dialog with a live
     * status listener when a device was found, or without one otherwise.
     */
    private void showBottomSheetDpDialog(List<ContentViewPagerBean> contentViewPagerBeans) {
        List<Integer> dpIds = new ArrayList<>();
        int bottomSheetDialogSize = contentViewPagerBeans.size();
        String deviceId = null;
        for (int dialogIndex = 0; dialogIndex < bottomSheetDialogSize; dialogIndex++) {
            AbsContentTypeViewBean contentTypeViewBean = contentViewPagerBeans.get(dialogIndex).getContentTypeViewBean();
            // A page with no content bean aborts the whole method, so no dialog is shown at all.
            if (contentTypeViewBean == null) {
                return;
            }
            if (contentTypeViewBean instanceof ContentTypeCountDownBean
                    || contentTypeViewBean instanceof ContentTypeSwitchBean
                    || contentTypeViewBean instanceof ContentTypeSingleChooseBean
                    || contentTypeViewBean instanceof ContentTypeSeekBarBean) {
                // The parser at dialogIndex is taken to describe the page at the same index; its
                // dp id is converted by string2Int with -1 as the default.
                String dpId = mDpParsers.get(dialogIndex).getData().getDpId();
                String uiId = mDpParsers.get(dialogIndex).getId();
                dpIds.add(ShortcutDialogDataUtil.string2Int(dpId, -1));
                Object originalData = FamilyHomeDataManager.getInstance().getOriginalDataByUIId(uiId);
                // When several pages belong to devices, the last one seen wins; group pages are
                // only logged and leave deviceId unchanged, so an all-group dialog goes to the
                // else branch below.
                if (originalData instanceof DeviceBean) {
                    deviceId = ((DeviceBean) originalData).getDevId();

                } else if (originalData instanceof GroupBean) {
                    L.e(TAG, "GroupBean none deal.");
                }
            }
        }
        if (deviceId != null) {
            addDevStatusListener(contentViewPagerBeans, dpIds, deviceId);
        } else {
            mView.showBottomSheetDpDialog(contentViewPagerBeans, null);
        }
    }

    /**
     * The map entry is dropped only after its listener is unregistered from AbsDeviceService. If
     * the service cannot be found, the entry stays, and addDevStatusListener keeps refusing to
     * show another dialog for that device.
     */
    public void removeDeviceStatusListener(String deviceId) {
        L.v(TAG, "removeDeviceStatusListener, deviceId: " + deviceId);
        if (deviceId == null) return;
        if (mDeviceStatusListenerMap != null && mDeviceStatusListenerMap.containsKey(deviceId)) {
            AbsDeviceService absDeviceService = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
            if (absDeviceService != null) {
                absDeviceService.unregisterClientStatusListener(mDeviceStatusListenerMap.get(deviceId), null);
                mDeviceStatusListenerMap.remove(deviceId);
            }
        }
    }

    /**
     * Follows the same rule as removeDeviceStatusListener for every entry: the map is emptied only
     * when the service is found.
     */
    private void clearDeviceStatusListener() {
        if (mDeviceStatusListenerMap != null) {
            AbsDeviceService absDeviceService = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
            if (absDeviceService != null) {
                for (Map.Entry<String, OnDeviceStatusListener> listenerEntry : mDeviceStatusListenerMap.entrySet()) {
                    absDeviceService.unregisterClientStatusListener(listenerEntry.getValue(), null);
                }
                mDeviceStatusListenerMap.clear();
            }
        }
    }

    /**
     * Starts an active query for the listed dp ids, then shows the dialog and registers one status
     * listener for the device.
     */
    private void addDevStatusListener(List<ContentViewPagerBean> contentViewPagerBeans, List<Integer> dpIds
            , String deviceId) {

        //初始化DP的值
        ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        // The query result is only logged; fresh values reach the dialog through
        // DeviceControlDialogStatusListener.onDpUpdate once that listener is registered below.
        tuyaDevice.getInitiativeQueryDpsInfoWithDpsArray(dpIds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG + " onError", code + " * " + error);
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "onSuccess");
            }
        });
        // A device that already has a listener gets neither a new dialog nor a second listener, so
        // repeated taps on it are dropped, though the dp query above still runs.
        if (!mDeviceStatusListenerMap.containsKey(deviceId)) {
            /**
             * 添加BottomSheetDialog状态监听
             */
            ShortcutDialog bottomSheetDialog = mView.showBottomSheetDpDialog(contentViewPagerBeans, deviceId);
            // If the view returns no dialog or the service is missing, nothing is stored, so the
            // next tap on this device can open a dialog again.
            if (bottomSheetDialog != null) {
                AbsDeviceService absDeviceService =
                        MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
                if (absDeviceService != null) {
                    DeviceControlDialogStatusListener deviceStatusListener =
                            new DeviceControlDialogStatusListener(bottomSheetDialog, deviceId, contentViewPagerBeans);
                    // Stored before registering, so removeDeviceStatusListener can later find and
                    // unregister this exact instance.
                    mDeviceStatusListenerMap.put(deviceId, deviceStatusListener);
                    absDeviceService.registerClientStatusListener(deviceStatusListener, null);
                }
            }
        } else {
            L.w(TAG, "The Dp operation click tremblingly on the same device.");
        }
    }

    /**
     * device shortcuts click
     */
    private void onDeviceShortcutsClick(DpControlEventModel model) {
        // Null events are ignored.
        if (model == null) {
            return;
        }
        String uiId = model.getUiId();
        String dpId = model.getDpId();
        IClientParseBean clientParseBean = mDpStatusModel.getDeviceParseBean(uiId);
        IDpParseBean dpParseBean = ShortcutDialogDataUtil.getDpParseBean(clientParseBean, dpId);
        // A dp that is not bool, or one with no parse bean, opens the dialog built for this event
        // instead of sending a command.
        if (dpParseBean == null ||
                dpParseBean.getType().equals("bool") == false) {
            mDpParsers = new ArrayList<>();
            List<ContentViewPagerBean> contentViewPagerBeans = ShortcutDialogDataUtil.convertDialogData(mDpStatusModel, mDpParsers, new ArrayList<>(), model);
            showBottomSheetDpDialog(contentViewPagerBeans);
            return;
        } else if (dpParseBean.getCurDpValue().equals(true)) {
            mView.showToast(R.string.device_off);
        } else {
            mView.showToast(R.string.device_on);
        }

        // Sends the dps string taken from the parse bean, routed to a device or a group by the
        // kind of uiId.
        clientDpOperate(uiId, dpParseBean.getDps(), model.isAdmin());
    }

    /**
     * Unlike the shortcut path, this uses the event's isGroup flag to choose device or group
     * routing, and the switch parse bean supplies the dps.
     */
    private void onSwitchClick(String uiId, boolean isGroup, boolean isAdmin) {
        IClientParseBean clientParseBean = mDpStatusModel.getDeviceParseBean(uiId);
        if (clientParseBean != null) {
            String dps = clientParseBean.getSwitchDpParseBean().getDps();
            if (isGroup) {
                dpGroupOperate(uiId, dps, isAdmin);
            } else {
                dpDevOperate(uiId, dps);
            }
        } else {
            L.d(TAG, "onSwitchClick can not found data.");
        }
        // The statistics event is recorded even when no parse data was found for the uiId.
        StatUtil.setStatEvent("4YxsLvpijz4jH03KzlWfg");
    }

    /**
     * Called with a dialog page position and the new value from that page; it selects the parser
     * at that position and routes the value by dp type.
     */
    public void setCurrentDp(int position, Object value) {
        if (mDpParsers == null || mDpParsers.isEmpty()) {
            return;
        }
        // A null value leaves mCurrentOperateDp untouched and sends nothing.
        if (value == null) {
            return;
        }
        int size = mDpParsers.size();
        // Equivalent to get(position) for an in-range position; an out-of-range position keeps the
        // previously selected parser.
        for (int index = 0; index < size; index++) {
            if (position == index) {
                mCurrentOperateDp = mDpParsers.get(index);
                break;
            }
        }
        // The value must match the type: a Boolean for bool, an Integer choice index for enum, an
        // Integer seek value for value; any other type sends nothing. Example: position 2 with
        // value 1 on an enum parser calls onEnumChoose(1).
        switch (mCurrentOperateDp.getData().getType()) {
            case "bool":
                onBooleanSwitch((boolean) value);
                break;
            case "enum":
                onEnumChoose((int) value);
                break;
            case "value":
                onNumSeek((int) value);
                break;
            default:
                break;
        }
    }

    /**
     * Sends only when the current parser is an EnumParser, which turns the choice index into a dps
     * string; mIsAdmin comes from the latest DpControlEventModel.
     */
    public void onEnumChoose(int index) {
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof EnumParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((EnumParser) mCurrentOperateDp).getDps(index), mIsAdmin);
        }
    }

    /**
     * Same pattern for NumParser, which builds the dps string from the seek value.
     */
    public void onNumSeek(int value) {
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof NumParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((NumParser) mCurrentOperateDp).getDps(value), mIsAdmin);
        }
    }

    /**
     * Same pattern for BoolParser, which builds the dps string from the switch state.
     */
    public void onBooleanSwitch(boolean value) {
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof BoolParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((BoolParser) mCurrentOperateDp).getDps(value), mIsAdmin);
        }
    }

    /**
     * Routes by the kind HomeItemUIBean reads from uiId, and returns false without sending for an
     * id that is neither a device nor a group. Callers here ignore the result.
     */
    private boolean clientDpOperate(String uiId, String dps, boolean isAdmin) {
        L.e(TAG + " clientDpOperate", dps);
        if (HomeItemUIBean.isDevice(uiId)) {
            dpDevOperate(uiId, dps);
        } else if (HomeItemUIBean.isGroup(uiId)) {
            dpGroupOperate(uiId, dps, isAdmin);
        } else {
            L.e(TAG, "unknown operate uiId, " + uiId);
            return false;
        }
        return true;
    }

    private void dpDevOperate(String uiId, String dps) {
        // Only a result of -2 produces feedback here, the env_wrong_tip toast; other results are
        // silent.
        int result = mDpStatusModel.requestDpOperate(uiId, dps);
        if (-2 == result) {
            FamilyToastUtil.showFaimlyToast(mContext, com.tuyasmart.stencil.R.string.env_wrong_tip);
        }
    }

    private void dpGroupOperate(String uiId, String dps, boolean isAdmin) {

        // Each command gets a new GroupDpsDeal carrying the admin flag, which decides whether a
        // failure shows a toast or a dialog; the original data for uiId is passed as the group
        // bean.
        new GroupDpsDeal(mContext, mDpStatusModel, dps, uiId, isAdmin).onDeal(mDpStatusModel.getOriginalData(uiId));
    }


    @Override
    public void onDestroy() {
        // Releases the model first, then unregisters every dialog status listener.
        if (mDpStatusModel != null) {
            mDpStatusModel.onDestroy();
        }
        clearDeviceStatusListener();
    }

    /**
     * A status listener tied to one device and one shown dialog; it maps dp reports onto the
     * dialog pages by index.
     */
    private class DeviceControlDialogStatusListener implements OnDeviceStatusListener {
        private static final String TAG = "HlmHomeData-DeviceControlDialogStatusListener";
        private ShortcutDialog dpControlDialog;
        private String deviceId;
        /**
         * This is the page list of its own dialog, but the parser list is read from the
         * presenter's current mDpParsers at each update, so the two must still share indexes.
         */
        private List<ContentViewPagerBean> pagers;

        DeviceControlDialogStatusListener(ShortcutDialog dialog, String deviceId, List<ContentViewPagerBean> pagers) {
            this.dpControlDialog = dialog;
            this.deviceId = deviceId;
            this.pagers = pagers;
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            L.e(TAG, String.format(Locale.ENGLISH, " onStatusChanged, devId: %s, online: %b", devId, online));
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            L.e(TAG, String.format(Locale.ENGLISH, "onDevInfoUpdate, devId: %s", devId));
        }

        @Override
        public void onDpUpdate(String devId, String dpStr) {
            L.e(TAG, String.format(Locale.ENGLISH, " onDpUpdate, devId: %s, dps: %s; curDeviceId: %s", devId, dpStr, deviceId));
            // Updates apply only while this dialog is showing and only for its own device; other
            // reports are ignored.
            if (dpControlDialog != null && dpControlDialog.isShowing()) {
                if (deviceId.equals(devId)) {
                    // dpStr is parsed as a JSON object into an order-preserving map from dp id to
                    // value.
                    Map<String, Object> map = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
                    });

                    // Each reported dp is checked against every parser, so several pages with the
                    // same dp id are all updated. Example: {"1":true} with parser 0 on dp id "1"
                    // and page 0 of TYPE_SWITCH stores true in that parser and calls setData(0,
                    // true, ...).
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        int size = mDpParsers.size();
                        for (int i = 0; i < size; i++) {
                            if (entry.getKey().equals(mDpParsers.get(i).getData().getDpId())) {
                                switch (pagers.get(i).getContentType()) {
                                    case TYPE_COUNT_DOWN:
                                    case TYPE_COUNT_DOWN_HM:
                                        // Count-down values must be integers; they only reset the
                                        // page timer, and the parser's stored value is left as it
                                        // was.
                                        int countDown = (int) entry.getValue();
                                        L.e(TAG + " onDpUpdate", i + " count down * " + countDown);
                                        dpControlDialog.setCountDownTimer(i, countDown);
                                        break;

                                    case TYPE_SWITCH:
                                    case TYPE_SINGLECHOOSE:
                                    case TYPE_SEEKBAR:
                                        L.e(TAG + " onDpUpdate", i + " data * " + entry.getValue());
                                        // The parser's current value is updated before the page is
                                        // redrawn with the same value; content types not listed in
                                        // this switch are skipped.
                                        mDpParsers.get(i).getData().updateCurDpValue(entry.getValue());
                                        dpControlDialog.setData(i, entry.getValue(), mDpParsers.get(i).getData());
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
