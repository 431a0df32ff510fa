/*
 * Presents the scene list screen and its family toolbar. It routes user actions (sorting,
 * creating, logs, speech, personal info) to other screens, passes enable and disable requests to
 * the list model, and reacts to results posted to its handler and to bus events. The constructor
 * registers two family observers and this object on the event bus, then asks the model for the
 * families and the scene limit of the current home; onDestroy undoes these registrations. The
 * family count stored from WHAT_GET_FAMILIES_SUC feeds updateFamilyName, and sorting and adding
 * scenes are limited to home admins.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.custom.toolbar.TuyaHomeToolbar;
import com.tuya.smart.custom.toolbar.TuyaHomeToolbarConfig;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.event.DeleteRecommandEvent;
import com.tuya.smart.scene.base.event.SceneEnableOrDisableEvent;
import com.tuya.smart.scene.base.event.SceneTabSwitchEvent;
import com.tuya.smart.scene.base.event.model.DeleteRecommandModel;
import com.tuya.smart.scene.base.event.model.EnabelDisableSamrtModel;
import com.tuya.smart.scene.base.event.model.SceneTabSwitchModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.activity.SceneSortActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.model.ISceneListModel;
import com.tuya.smart.scene.main.model.SceneListModel;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SceneListPresenter extends BasePresenter implements SceneTabSwitchEvent, DeleteRecommandEvent, SceneEnableOrDisableEvent, PersonalInfoEvent {
    public SceneListPresenter(Activity activity, ISceneListView sceneListFragment) {
        super(activity);
        mActivity = activity;
        mModel = new SceneListModel(activity, mHandler);
        mView = sceneListFragment;
        // The stat service may be absent, so every use below is null-checked.
        statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        mAbsFamilyService = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        mSceneEditService = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (mAbsFamilyService != null) {
            // Field initializers run before this constructor body, so both observers already exist
            // when they are registered here.
            mAbsFamilyService.registerFamilyShiftObserver(observer);
            mAbsFamilyService.registerFamilyUpdateToolBarObserver(updateToolBarObserver);
        }

        // Registration lets the onEvent handlers below receive tab switch, recommendation delete,
        // enable/disable and personal info events; onDestroy undoes it.
        TuyaSmartSdk.getEventBus().register(this);
        mCommandTimer = new Timer();
        // Reassigns the family service from the microservice manager; this is the reference that
        // updateFamilyName and onDestroy later use.
        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        mModel.requestFamilys();
        SmartResporityImpl re = new SmartResporityImpl(activity, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(re);
        // Requests the scene limit for the home currently selected in the scene utilities.
        loadSceneNumLimit(SceneUtil.getHomeId());
    }
    private final SmartCreatInteractor mSmartCreatInteractor;

    private OnFamilyChangeExObserver2 observer = new OnFamilyChangeExObserver2() {

        @Override
        public void onFamilyShift(long oldGroudId, String oldHomeName) {
            // Shows the name passed by the observer and switches to tab 0, the manual scene tab.
            mView.updateFamilyName(oldHomeName);
            mView.switchTabByPos(0, true);
        }

        @Override
        public void onNotifyNoneFamily(boolean isInvite) {
        }

        @Override
        public void onCurrentFamilyNameChanged(String name) {
            mView.updateFamilyName(name);
        }

        @Override
        public void onNotifyNoneFamily() {
        }

        @Override
        public void onNotifyAvailableFamiliesChanged(List<HomeBean> families, HomeBean current) {
            // The current home's name wins. Without one, only manage-only mode with exactly one
            // family shows that family's name; otherwise the title is left as it is.
            if (current != null) {
                mView.updateFamilyName(current.getName());
            } else if (showFamilyManageOnly() && families != null && families.size() == 1) {
                HomeBean home = families.get(0);
                mView.updateFamilyName(home.getName());
            }
        }

        @Override
        public void onCurrentFamilyRemoved(long familyId, String name, boolean approveByMyself) {
        }
    };

    private OnFamilyUpdateToolBarObserver updateToolBarObserver = new OnFamilyUpdateToolBarObserver() {
        @Override
        public void onToolbarUpdate(boolean hidden) {
            mView.isShowFaimlyTitle(hidden);
        }
    };

    protected ISceneListView mView;
    protected ISceneListModel mModel;
    /**
     * Static, so every instance shares it, and any instance's onDestroy clears it.
     */
    public static ArrayList<String> defualtBgs = new ArrayList<>();

    private final Activity mActivity;
    /**
     * Family count from WHAT_GET_FAMILIES_SUC; it stays 0 until that result arrives.
     */
    private int mCurrentFamilies = 0;
    private Timer mCommandTimer;
    private StatService statService;
    private AbsFamilyService mAbsFamilyService;

    public static final int TYPE_SCENE_MANUAL = 0;
    public static final int TYPE_SCENE_SMART = 1;
    public static final int TYPE_SCENE_SMART_CONDITION = 2;

    public static final int MSG_GET_RECOMMEND_SCENE_LIST_SUCC = 12351;
    public static final int MSG_GET_RECOMMEND_SCENE_LIST_FAIL = 12341;

    public static final int WHAT_UPDATE_SCENE_FAIL = 20003;
    public static final int WHAT_UPDATE_SCENE_SUC = 20002;
    public static final int WHAT_GET_DEFAULT_BG_SUC = 20005;

    public static final int MSG_GET_SCENE_LIST_FAIL = 1234;
    public static final int MSG_GET_SCENE_LIST_SUCC = 1235;
    public static final int MSG_SCENE_EXECUTE_FAIL = 1236;
    public static final int MSG_SCENE_EXECUTE_SUCC = 1237;

    public static final int MSG_SCENE_DELETE_FAIL = 1238;
    public static final int MSG_SCENE_DELETE_SUCC = 1239;

    public static final int WHAT_GET_FAMILIES_SUC = 2008;


    public static final int EVENT_SCENE_DATA_MANUAL = 2002;
    public static final int EVENT_SCENE_DATA_SMART = 2003;
    public static final int WHAT_GET_SCENE_COLLECTIONS_SUC = 2010;
    public static final int WHAT_GET_GUIDE_BANNER_FAIL = 3002;
    public static final int WHAT_GET_GUIDE_BANNER_SUC = 3001;
    private final SceneEditService mSceneEditService;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_GET_FAMILIES_SUC:
                Result familieCount1 = (Result) msg.obj;
                // The Result is expected to carry an Integer; any other type would throw
                // ClassCastException.
                mCurrentFamilies = (Integer) familieCount1.getObj();
                break;
            case MSG_SCENE_EXECUTE_FAIL: {
                Result error = (Result) msg.obj;
                String errorCode = error.getErrorCode();
                // The error code and message from the Result are shown as a tip on the activity.
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, error.getError());
                break;
            }
            case WHAT_GET_GUIDE_BANNER_SUC: {
                Result guideBannerInfoResult = (Result) msg.obj;
                List guideBannerInfos = (List) guideBannerInfoResult.getObj();
                // A null or empty banner list falls back to the new-scene mask, the same as a
                // failed banner request.
                if (null != guideBannerInfos && !guideBannerInfos.isEmpty()) {
                    mView.showGuideBannerLayer(guideBannerInfos);
                } else {
                    mView.showNewSceneMask();
                }
                break;
            }

            case WHAT_GET_GUIDE_BANNER_FAIL:
                mView.showNewSceneMask();
                break;
            default:
                // Unhandled messages go to the base presenter; handled ones return true here
                // without reaching it.
                return super.handleMessage(msg);
        }
        return true;
    }

    public void loadSceneNumLimit(long homeId) {
        mModel.loadSceneNumLimit(homeId);
    }

    public void getSceneGuideBanner() {
        mModel.getSceneGuideBanner();
    }

    /**
     * 创建智能场景
     */
    public void createSmart() {
        Intent intent = new Intent(mActivity, SmartCreateActivity.class);
        ActivityUtils.startActivity(mActivity, intent, 0, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (defualtBgs != null) defualtBgs.clear();
        TuyaSmartSdk.getEventBus().unregister(this);
        if (mModel != null) mModel.onDestroy();
        if (mAbsFamilyService != null) {
            mAbsFamilyService.unRegisterFamilyShiftObserver(observer);
            mAbsFamilyService.unRegisterFamilyUpdateToolBarObserver(updateToolBarObserver);
        }
        if (null != mCommandTimer) mCommandTimer.cancel();
        // Also destroys the home SDK's shared scene manager instance.
        TuyaHomeSdk.getSceneManagerInstance().onDestroy();
    }

    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_GATEWAY_ID = "gwId";

    public static final String EXTRA_IS_RN_ZIGBEE = "isRNZigbee";
    public static final String EXTRA_EXECUTE_SCENE = "extra_execute_scene";
    public static final String EXTRA_SCENE_CONTAIN = "extra_scene_contain";

    public static final String EXTRA_DEFAULT_BG = "defaultBg";
    protected static final int REQUEST_SCENE_CREATE = 910;
    protected static final int REQUEST_SCENE_EDIT = 909;

    /**
     * 场景排序（仅管理员）
     */
    public void showSortScene(int type) {
        if (statService != null)
            statService.event("4JCV9KIyRh5GDTnfazwPP");
        // With no home selected this returns without feedback, unlike addScene, which shows the
        // no-permission dialog.
        if (SceneUtil.getHomeId() == 0) {
            return;
        }

        // The admin check reads the home bean from the home SDK; a null bean does nothing.
        HomeBean mTempHomeSetting = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (mTempHomeSetting != null) {
            if (mTempHomeSetting.isAdmin()) {
                // Types other than manual and smart are ignored.
                if (type == TYPE_SCENE_MANUAL) {
                    gotoSortActivity(0);
                } else if (type == TYPE_SCENE_SMART) {
                    gotoSortActivity(1);
                }
            } else {
                mView.showNoPermissionDialog();
            }
        }
    }

    public void gotoSceneLogActivity() {
        long homeId = SceneUtil.getHomeId();
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        UrlRouter.execute(new UrlBuilder(mActivity, "scene_log_list").putExtras(bundle));
    }

    public void gotoSortActivity(int type) {
        // Any type other than manual is logged with the smart event.
        if (type == TYPE_SCENE_MANUAL) {
            if (statService != null)
                statService.event("4CaLmZEldK93aOKPRq9YV");
        } else {
            if (statService != null)
                statService.event("4rq8QbbcR31aS27nxmkc3");
        }

        Intent intent = new Intent(mActivity, SceneSortActivity.class);
        // The sort screen receives the type under "type". SceneSortPresenter.getSceneList loads
        // manual scenes for 0 and smart scenes for anything else.
        intent.putExtra("type", type);

        ActivityUtils.startActivity(mActivity, intent, 3, false);
    }

    /**
     * 添加场景
     */
    public void addScene(int type) {
        if (SceneUtil.getHomeId() == 0) {
            mView.showNoPermissionDialog();
            return;
        }

        HomeBean mTempHomeSetting = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (mTempHomeSetting != null) {
            if (mTempHomeSetting.isAdmin()) {
                // Manual and smart both open the same create screen; only the logged event
                // differs.
                if (type == TYPE_SCENE_MANUAL) {
                    if (statService != null) statService.event("4r9R9pVxNM9AkwTIIPvxV");
                    createSmart();
                } else if (type == TYPE_SCENE_SMART) {
                    if (statService != null) statService.event("4sMshuPBw0LCqggndRDTo");
                    createSmart();
                }
            } else {
                mView.showNoPermissionDialog();
            }
        }
    }

    /**
     * 语音
     */
    public void onSpeechClick() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "speech"));
        // Looks up the stat service again instead of using the field.
        StatService service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.event("44roGFQqs6YEKgldNr01u");
        }
    }


    @Override
    public void onEvent(SceneTabSwitchModel event) {
        // Tab positions match TYPE_SCENE_MANUAL and TYPE_SCENE_SMART.
        if (event.isManaul) {
            mView.switchTabByPos(TYPE_SCENE_MANUAL, false);
        } else {
            mView.switchTabByPos(TYPE_SCENE_SMART, false);
        }
    }

    /**
     * 头部跳转个人信息界面
     */
    public void onHeaderClicked() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "personal_info"));
    }

    @Override
    public void onEvent(DeleteRecommandModel model) {
        // Every delete-recommendation event shows the same not-interested toast.
        ToastUtil.shortToast(mActivity, mActivity.getString(R.string.ty_scene_recom_not_interest_toast));
    }

    /**
     * 开启智能场景
     *
     * @param bizId:场景标识
     */
    public void enableSmart(String bizId) {
        if (statService != null) statService.event("7459a8c7154929a2c2b94352b0720fc6");
        mModel.enableSmart(bizId);
    }

    /**
     * 停用智能场景
     */
    public void disableSmart(String bizId) {
        if (statService != null) statService.event("234cd330202851f8115d740f5df0423b");
        mModel.disableSmart(bizId);
    }

    @Override
    public void onEventMainThread(EnabelDisableSamrtModel event) {
        // Asks the view for the enable dialog of the event's scene, passing whether it is an
        // automation type.
        mView.showEnableDialog(event.getSceneId(), event.isAutoType());
    }

    @Override
    public void onEvent(PersonalInfoEventModel model) {
        mView.updateIcon();
    }

    public boolean showFamilyManageOnly() {
        TuyaHomeToolbarConfig config = TuyaHomeToolbar.getDefault().getConfig();
        // Without a toolbar config, manage-only mode counts as off.
        return config != null ? config.showFamilyManageOnly() : false;
    }

    public void updateFamilyName() {
        // Nothing happens when no family service exists or the current home id is 0.
        if (mAbsFamilyService != null && 0 != mAbsFamilyService.getCurrentHomeId()) {
            HomeBean mHomeBean = TuyaHomeSdk.newHomeInstance(mAbsFamilyService.getCurrentHomeId()).getHomeBean();
            // In manage-only mode the current name is always shown, skipping the default-name rule
            // below.
            if (showFamilyManageOnly()) {
                mView.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
                return;
            }

            // A lone family still carrying the default home name shows its title only if it has
            // rooms. For example, one family with the default name and no rooms hides the title;
            // with a room, or with two families, the name is shown.
            if (TextUtils.equals(mAbsFamilyService.getCurrentHomeName(), mActivity.getString(R.string.ty_home_default_home_name)) && mCurrentFamilies <= 1) {
                if (mHomeBean != null && !mHomeBean.getRooms().isEmpty()) {
                    mView.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
                } else {
                    mView.isShowFaimlyTitle(false);
                }
            } else {
                mView.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
            }
        }
    }
}
