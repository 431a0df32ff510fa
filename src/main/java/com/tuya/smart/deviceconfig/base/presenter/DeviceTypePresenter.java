/*
 * Drives the device-category picker for adding a device. It loads level-one categories, fills a
 * grid of level-two groups and level-three device entries, and routes a chosen entry to the
 * matching setup screen. The model is built with the presenter's handler and posts each result
 * back as a message, which handleMessage sorts by its what code into view updates or navigation.
 * Public query methods show a loading indicator before asking the model, and the result handlers
 * hide it again. The static routing helpers read a device bean's link modes, store state in
 * ConfigConstant and pick a setup, gateway-choice or gateway-setup screen, prompting by dialog
 * when no gateway is present.
 */
package com.tuya.smart.deviceconfig.base.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceResetActivity;
import com.tuya.smart.deviceconfig.base.activity.WorkWifiChooseActivity;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.contract.IDeviceTypeView;
import com.tuya.smart.deviceconfig.base.model.NDeviceTypeModel;
import com.tuya.smart.deviceconfig.base.model.interfaces.INDeviceTypeModel;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum;
import com.tuya.smart.deviceconfig.tmobile.activity.DeviceMobileScanConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ProgressUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypePresenter extends BasePresenter {
    /**
     * Display names of the loaded level-one categories, kept index-aligned with level1Codes and
     * level1Types; getDefaultShowData clears and refills all three together.
     */
    private List<String> level1Names = new ArrayList<>();
    //一级
    private List<String> level1Codes = new ArrayList<>();
    /**
     * Category types at the same index as their code; both values are needed to request that
     * category's level-two data.
     */
    private List<Integer> level1Types = new ArrayList<>();
    /**
     * Index of the level-one tab whose level-two data is shown; a repeated request for this index
     * is ignored.
     */
    private int currentLevel1Index;
    private Context mContext;
    private IDeviceTypeView mView;

    private INDeviceTypeModel inDeviceTypeModel;

    public DeviceTypePresenter(Context mContext, IDeviceTypeView mView) {
        super(mContext);
        this.mContext = mContext;
        this.mView = mView;
        // The model receives the presenter's handler so its asynchronous results come back as
        // messages to handleMessage.
        inDeviceTypeModel = new NDeviceTypeModel(mContext, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every handled case reads its payload from a Result in msg.obj, including the failure
        // case, which uses its error code and text.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // level-1 categories loaded
            case 1021111: {
                List<CategoryLevelOneBean> list = (List<CategoryLevelOneBean>) result.obj;
                getDefaultShowData(list);
                // The first level-one category is shown by default, so its level-two data is read
                // from the model's cache right away instead of being requested, matching
                // currentLevel1Index being reset to 0.
                if (list.size() > 0) {
                    CategoryLevelOneBean bean = list.get(0);
                    List<CategoryLevelTwoBean> levelTwoBeans = inDeviceTypeModel.getCacheCategoryLevel2Data(bean.getLevel1Code(), bean.getType());
                    getCategoryLevel2ShowData(levelTwoBeans);
                }
                break;
            }
            // level-2 categories loaded
            case 1041111: {
                List<CategoryLevelTwoBean> levelTwoBeans = (List<CategoryLevelTwoBean>) result.obj;
                getCategoryLevel2ShowData(levelTwoBeans);
                break;
            }
            // level-3 detail loaded
            case 1061111: {
                CategoryLevelThirdBean thirdBean = (CategoryLevelThirdBean) result.obj;
                // The fetched detail bean is routed with the cached cable and Wi-Fi gateway beans,
                // no gateway id and no finishing of the current screen.
                gotoTipActivity(mContext, thirdBean, inDeviceTypeModel.getCacheCableGatewayBean(), inDeviceTypeModel.getCacheWifiGatewayBean(), null, false);
                break;
            }
            // guide info loaded
            case 1081111: {
                TyGuideInfoBean guideInfoBean = (TyGuideInfoBean) result.obj;
                mView.showGuideSecond(guideInfoBean);
                break;
            }
            // request failed
            case 1011111:
                mView.getErrMsg(result.getErrorCode(), result.getError());
                // The level-three route does not hide loading here because gotoTipActivity hides
                // it itself.
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                break;
            default:
                // Unknown codes fall through to the base presenter so its own messages are still
                // handled.
                return super.handleMessage(msg);
        }
        return true;
    }


    private void getCategoryLevel2ShowData(List<CategoryLevelTwoBean> levelTwoBeans) {
        // Converts and shows the grid, then dismisses the loading indicator raised by the query
        // methods.
        List<GrideData> grideDatas = parseLevel2Data(levelTwoBeans);
        mView.showCategoryLevel2(grideDatas);
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading();
        }
    }

    /**
     * Flattens groups into grid rows: a header row spanning 3 columns (view type 0) per group,
     * then one single-column cell (view type 1) per level-three item. For example, a group tagged
     * other than "undefined" with two items yields three rows: header, cell, cell; a group tagged
     * "undefined" yields just its two cells with no header. Groups whose level-three list is null
     * add nothing, and null or empty input returns an empty list.
     */
    private List<GrideData> parseLevel2Data(List<CategoryLevelTwoBean> levelTwoBeans) {
        List<GrideData> girdDataList = new ArrayList<>();
        if (levelTwoBeans == null || levelTwoBeans.isEmpty()) {
            return girdDataList;
        }
        for (CategoryLevelTwoBean itemBean :
                levelTwoBeans) {
            if (itemBean.getLevel3Items() == null) {
                continue;
            }
            if (!TextUtils.equals(itemBean.getTagCode(), "undefined")) {
                GrideData grideData = new GrideData();
                grideData.setTitle(itemBean.getName());
                grideData.setSpanCount(3);
                grideData.setViewType(0);
                girdDataList.add(grideData);
            }
            for (CategoryLevelThirdBean thirdBean :
                    itemBean.getLevel3Items()) {
                GrideData itemGrideData = new GrideData();
                itemGrideData.setSpanCount(1);
                itemGrideData.setViewType(1);
                itemGrideData.setCategoryLevelThirdBean(thirdBean);
                girdDataList.add(itemGrideData);
            }
        }
        return girdDataList;
    }


    /**
     * An empty or null list leaves the previous level-one lists and the view untouched.
     */
    private void getDefaultShowData(List<CategoryLevelOneBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Cleared first so a reload replaces the tabs instead of appending duplicates.
        level1Names.clear();
        level1Codes.clear();
        level1Types.clear();
        for (CategoryLevelOneBean itemBean :
                list) {
            level1Names.add(itemBean.getName());
            level1Codes.add(itemBean.getLevel1Code());
            level1Types.add(itemBean.getType());
        }
        mView.showCategoryLevel1(level1Names);
    }

    /**
     * The result arrives later in handleMessage; currentLevel1Index is reset to 0 because the
     * first tab is the one shown by default.
     */
    public void queryDefaultShowData() {
        ProgressUtil.showLoading(mContext, R.string.loading);
        inDeviceTypeModel.requestCategoryLevel1Data();
        currentLevel1Index = 0;
    }

    /**
     * The index must be within the lists filled by getDefaultShowData. For example, with tab 0
     * showing, selecting index 2 records 2, shows loading and requests level two for the third
     * code and type; selecting 2 again then returns at once without a request.
     */
    public void queryCategoryLevel2Data(int index) {
        if (index == currentLevel1Index) {
            return;
        }
        currentLevel1Index = index;
        ProgressUtil.showLoading(mContext, R.string.loading);
        inDeviceTypeModel.requestCategoryLevel2Data(level1Codes.get(index), level1Types.get(index));
    }


    /**
     * When the detail for this level-three id and both gateway beans are all in memory, the tapped
     * bean gets the cached display text, lead flag and link modes and is routed at once. If any
     * one is missing, the detail is fetched and routing resumes from the level-three case in
     * handleMessage. A null bean does nothing.
     */
    public void gotoConfigTipsView(CategoryLevelThirdBean bean, int level3d, String id) {
        if (bean == null) {
            return;
        }
        CategoryLevelThirdBean detailDataBean = inDeviceTypeModel.getMemoryCacheThirdDetailData(level3d, id);
        CategoryLevelThirdBean cableThirdBean = inDeviceTypeModel.getMemoryCacheCableGatewayBean();
        CategoryLevelThirdBean wifiThirdBean = inDeviceTypeModel.getMemoryCacheWifiGatewayBean();
        if (detailDataBean != null && cableThirdBean != null && wifiThirdBean != null) {
            bean.setDisplay(detailDataBean.getDisplay());
            bean.setEnableLead(detailDataBean.isEnableLead());
            bean.setLinkModes(detailDataBean.getLinkModes());
            gotoTipActivity(mContext, bean, cableThirdBean, wifiThirdBean, null, false);
        } else {
            ProgressUtil.showLoading(mContext, R.string.loading);
            inDeviceTypeModel.requestCategoryLevel3DataDetail(bean, level3d, id);
        }
    }

    /**
     * Loading is hidden first so every exit, including the early returns, leaves no spinner
     * behind. A non-empty sale text only shows a notice for 1000 ms. Otherwise the first link mode
     * picks the flow; beans with no link modes or an unknown first mode do nothing. The context
     * must be an Activity whenever finish is true, for NB devices and for gateway dialogs.
     */
    public static void gotoTipActivity(final Context context, CategoryLevelThirdBean levelThirdBean, CategoryLevelThirdBean cableGatewayBean, CategoryLevelThirdBean wifiGatewayBean, final String gwId, final boolean finish) {
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading();
        }
        if (levelThirdBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(levelThirdBean.getSale())) {
            showUserNoticeDialog(context, levelThirdBean.getSale(), 1000);
            return;
        }
        final List<Integer> linkModeTypes = levelThirdBean.getLinkModeTypes();
        if (linkModeTypes == null || linkModeTypes.isEmpty()) {
            return;
        }
        // The chosen bean is stored before any screen starts; gateway setup flows later overwrite
        // it with the gateway bean.
        ConfigConstant.setLevelThirdBean(levelThirdBean);
        ConfigConstant.setIsFrombleWifiScanPop(false);
        int firstConfigType = linkModeTypes.get(0);
        ConfigModeEnum configModeEnum = ConfigModeEnum.getFromType(firstConfigType);
        if (configModeEnum == null) {
            return;
        }
        // Starts true and is cleared unless every mode is EZ or AP. For example, [EZ] or [EZ, AP]
        // keep it true and open the Wi-Fi choose screen; [ZIGSUB] or [EZ, ZIGSUB] clear it; any
        // list of three or more modes clears it regardless of content.
        ConfigConstant.setJustSupportEzOrApMode(true);
        if (linkModeTypes.size() == 1) {
            if (firstConfigType != ConfigModeEnum.EZ.getType() && firstConfigType != ConfigModeEnum.AP.getType()) {
                ConfigConstant.setJustSupportEzOrApMode(false);
            }
        } else if (linkModeTypes.size() == 2) {
            for (int item :
                    linkModeTypes) {
                if (item == ConfigModeEnum.EZ.getType() || item == ConfigModeEnum.AP.getType()) {
                    continue;
                } else {
                    ConfigConstant.setJustSupportEzOrApMode(false);
                    break;
                }
            }
        } else {
            ConfigConstant.setJustSupportEzOrApMode(false);
        }
        if (ConfigConstant.isJustSupportEzOrApMode()) {
            WorkWifiChooseActivity.Companion.actionStart(context);
        } else {
            // Sub-device flows: with a gateway id given, that gateway is stored and reset setup
            // starts directly. Without one, the gateway picker opens if the home already has a
            // matching gateway, or else the user is prompted to set one up. These branches return
            // early and pass finish on to the helpers instead of finishing here.
            if (firstConfigType == ConfigModeEnum.ZIGSUB.getType()) {
                if (!TextUtils.isEmpty(gwId)) {
                    ConfigConstant.setCurrentGwId(gwId);
                    DeviceResetActivity.Companion.actionStart(context, firstConfigType);
                } else {
                    if (isHasActivedGateview()) {
                        gotoDeviceGatewayChooseActivity(context, ConfigModeEnum.ZIGSUB.getType(), finish);
                    } else {
                        remindToConfigGateway(context, cableGatewayBean, wifiGatewayBean, finish);
                    }
                }
                return;
            }
            if (firstConfigType == ConfigModeEnum.SUB433.getType()) {
                if (!TextUtils.isEmpty(gwId)) {
                    ConfigConstant.setCurrentGwId(gwId);
                    DeviceResetActivity.Companion.actionStart(context, firstConfigType);
                } else {
                    if (isHasActived433Gateview()) {
                        gotoDeviceGatewayChooseActivity(context, ConfigModeEnum.SUB433.getType(), finish);
                    } else {
                        // 433 sub-devices are only offered a Wi-Fi gateway setup, so the
                        // single-bean prompt is used.
                        remindToConfigGateway(context, wifiGatewayBean, finish);
                    }
                }
                return;
            }
            if (firstConfigType == ConfigModeEnum.NB.getType()) {
                // NB devices go to the mobile scan screen, which takes the context as an Activity.
                DeviceMobileScanConfigActivity.actionStart((Activity) context, firstConfigType);
            } else {
                DeviceResetActivity.Companion.actionStart(context, firstConfigType);
            }

        }
        // Reached only by the Wi-Fi choose, NB and plain reset paths.
        if (finish) {
            ((Activity) context).finish();
        }
    }

    /**
     * 用户须知提示框
     */
    private static void showUserNoticeDialog(Context mContext, String message, long delayed) {
        // Shows the given text in a dialog that touching outside does not close, and closes it
        // after delayed milliseconds; an empty message keeps the layout's default text. The
        // Handler is created on the calling thread, so this must run on a thread with a Looper,
        // such as the main thread.
        final Dialog dialog = new Dialog(mContext, R.style.loadingDialog_Loading_NoDimAmount);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.config_user_notice_layout, null);
        TextView contentTv = (TextView) v.findViewById(R.id.tv_user_notice_content);
        if (!TextUtils.isEmpty(message)) {
            contentTv.setText(message);
        }
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked because the dialog may already be closed by the time the delay ends.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, delayed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the model's memory cache that gotoConfigTipsView checks before fetching details.
        inDeviceTypeModel.cleanMemoryCache();
    }

    /**
     * Scans the current home's device list and returns true at the first device reporting a Zigbee
     * config; an empty home gives false.
     */
    public static boolean isHasActivedGateview() {
        long currentGrid = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        boolean hasGateway = false;
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(currentGrid)) {
            if (device.hasConfigZigbee()) {
                hasGateway = true;
                break;
            }
        }
        return hasGateway;
    }

    /**
     * Single confirm prompt for setting up a Wi-Fi gateway: confirm starts the EZ gateway setup if
     * wrapper is non-null, and cancel finishes the screen only when isFinish is set. The context
     * must be an Activity.
     */
    public static void remindToConfigGateway(final Context context, final CategoryLevelThirdBean wrapper, final boolean isFinish) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context,
                context.getString(R.string.no_activated_gateway),
                context.getString(R.string.no_activated_gateway_content),
                context.getString(R.string.ty_config),
                context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (wrapper != null) {
                            gotoConnectWifiGatewayActivity(context, wrapper, isFinish);

                        }
                    }

                    @Override
                    public void onCancelClick() {
                        if (isFinish) {
                            ((Activity) context).finish();
                        }
                    }
                });
    }

    public static void remindToConfigGateway(final Context context, final CategoryLevelThirdBean cableGatewayTypeBean, final CategoryLevelThirdBean wifiGatewayTypeBean, final boolean finish) {
        // With both gateway beans the user picks: option 0 starts cable gateway setup (WN), option
        // 1 Wi-Fi setup (EZ). When both are null no dialog is shown and the screen is not
        // finished.
        if (wifiGatewayTypeBean != null && cableGatewayTypeBean != null) {
            FamilyDialogUtils.showChooseDialog(context, context.getString(R.string.no_activated_gateway)
                    , context.getString(R.string.no_activated_gateway_content), new String[]{
                            context.getString(R.string.ty_activator_config_cable_gateway), context.getString(R.string.ty_activator_config_wifi_gateway)},
                    false,
                    new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int chosenOption) {
                            if (chosenOption == 0) {
                                gotoConnectWcGatewayActivity(context, cableGatewayTypeBean, finish);
                            } else if (chosenOption == 1) {
                                gotoConnectWifiGatewayActivity(context, wifiGatewayTypeBean, finish);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            if (finish) {
                                ((Activity) context).finish();
                            }

                        }
                    });
        } else if (wifiGatewayTypeBean != null) {
            // The single Wi-Fi bean prompt starts the EZ flow; a lone cable bean starts the WN
            // flow below.
            remindToConfigGateway(context, wifiGatewayTypeBean, finish);
        } else if (cableGatewayTypeBean != null) {
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context,
                    context.getString(R.string.no_activated_gateway),
                    context.getString(R.string.no_activated_gateway_content),
                    context.getString(R.string.ty_config),
                    context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            gotoConnectWcGatewayActivity(context, cableGatewayTypeBean, finish);
                        }

                        @Override
                        public void onCancelClick() {
                            if (finish) {
                                ((Activity) context).finish();
                            }
                        }
                    });
        }
    }

    /**
     * Stores the gateway bean as the current bean and starts reset setup in WN mode; a null bean
     * does nothing, so finish is not applied either.
     */
    public static void gotoConnectWcGatewayActivity(Context context, CategoryLevelThirdBean wrapper, boolean finish) {
        if (wrapper == null) {
            return;
        }
        ConfigConstant.setLevelThirdBean(wrapper);
        DeviceResetActivity.Companion.actionStart(context, ConfigModeEnum.WN.getType());
        if (finish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same as the cable variant but starts reset setup in EZ mode.
     */
    public static void gotoConnectWifiGatewayActivity(Context context, CategoryLevelThirdBean wrapper, boolean finish) {
        if (wrapper == null) {
            return;
        }
        ConfigConstant.setLevelThirdBean(wrapper);
        DeviceResetActivity.Companion.actionStart(context, ConfigModeEnum.EZ.getType());
        if (finish) {
            ((Activity) context).finish();
        }
    }

    /**
     * The chosen sub-device mode travels in the intent extra; the context must be an Activity, and
     * finishSelf is passed through unchanged.
     */
    public static void gotoDeviceGatewayChooseActivity(Context context, int type, boolean finishSelf) {
        Intent intent = new Intent(context, DeviceGatewayChooseActivity.class);
        intent.putExtra("extra_device_config_type", type);
        ActivityUtils.startActivity((Activity) context, intent, 3, finishSelf);
    }


    /**
     * Like isHasActivedGateview, but matches the first device reporting configured sub-pieces, and
     * serves the 433 sub-device flow.
     */
    public static boolean isHasActived433Gateview() {
        long currentGrid = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        boolean hasGateway = false;
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(currentGrid)) {
            if (device.hasConfigSubpieces()) {
                hasGateway = true;
                break;
            }
        }
        return hasGateway;

    }

    /**
     * A true "config_guide_step" preference skips the model check entirely; a loaded guide is
     * shown through the guide-info case in handleMessage.
     */
    public void judgeConfigGuideSecond() {
        if (PreferencesGlobalUtil.getBoolean("config_guide_step")) {
            return;
        }
        inDeviceTypeModel.judgeConfigGuideSecond();
    }


}
