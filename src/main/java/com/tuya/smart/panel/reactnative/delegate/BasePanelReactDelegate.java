/*
 * Hosts a React Native panel inside an Activity. onCreate loads fonts, turns off right-to-left
 * layout, colours the system bar black and picks a presenter from the panel type of a PanelConfig
 * built from the Activity's parameters. When the activity is restored with the restore flag set
 * and the memory check fails, React is never started and the user is routed to the native home
 * page instead. mLoadInfoFromMemory records which branch ran, and onResume, onPause and onDestroy
 * check it. loadApp builds the root view, whose launch options come from the presenter, gain UI
 * identifiers and intent extras, and are reported to statistics.
 */
package com.tuya.smart.panel.reactnative.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.base.action.BlueMeshServiceManager;
import com.tuya.smart.panel.base.presenter.TYRCTPanelPresenter;
import com.tuya.smart.panel.base.presenter.TYRCTSmartGroupPanelPresenter;
import com.tuya.smart.panel.base.presenter.TYRCTSmartPanelPresenter;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.reactnative.config.PanelConfig;
import com.tuya.smart.panel.reactnative.utils.ConstructLocalInfoHelper;
import com.tuya.smart.panel.reactnative.utils.FontManager;
import com.tuya.smart.panel.reactnative.utils.StatServiceManager;
import com.tuya.smart.utils.CommonUtil;

import javax.annotation.Nullable;

public class BasePanelReactDelegate extends ReactActivityDelegate {

    // 保存状态中的标记：为true时需要重新构建本地信息
    public static final String RESTORE_LOCAL_INFO_FLAG = "restore";
    protected ReactNativeHost mNativeHost;

    /**
     * Set once by loadApp and cleared in onDestroy, so it is null before the app loads and after
     * teardown.
     */
    ReactRootView mReactRootView;

    /**
     * Does nothing before loadApp has created the root view or after onDestroy has cleared it.
     */
    public void setReactRootViewBgColor(int color) {
        if (mReactRootView != null) {
            mReactRootView.setBackgroundColor(color);
        }
    }

    protected final Activity mActivity;

    private TYRCTPanelPresenter mPresenter;

    public BasePanelReactDelegate(Activity activity, @Nullable String moduleName) {
        super(activity, moduleName);
        mActivity =  activity;
    }

    /**
     * True only when onCreate handed control to the base delegate; the lifecycle overrides skip
     * super when it is false, because the base onCreate never ran.
     */
    protected boolean mLoadInfoFromMemory;

    @Override
    public void onCreate(Bundle bundle) {
        FontManager.getInstance().initFonts();
        I18nUtil sharedI18nUtilInstance = I18nUtil.getInstance();
        sharedI18nUtilInstance.allowRTL(mActivity, false);

        CommonUtil.initSystemBarColorForRN(mActivity, Color.parseColor("#000000"));

        mPresenter = genPresenter(new PanelConfig.Builder()
                .setDeviceID(PanelActivityParameterUtil.getPanelDeviceID(mActivity))
                .setGroupID(PanelActivityParameterUtil.getGroupId(mActivity))
                .setIsVDevice(PanelActivityParameterUtil.isVDevice(mActivity))
                .build());
        // A fresh start (bundle null) gives true, and so does a restore whose flag is false or
        // missing. A restore with the flag true gives true only if ConstructLocalInfoHelper
        // reports memory as validated; otherwise it gives false.
        mLoadInfoFromMemory = bundle == null || ConstructLocalInfoHelper.getInstance().isMemoryValidated() || !bundle.getBoolean(RESTORE_LOCAL_INFO_FLAG, false);
        if (mLoadInfoFromMemory) {
            super.onCreate(bundle);
        }else {
            //跳转到Native 的首页
            UrlBuilder urlBuilder = new UrlBuilder(mActivity, "home");
            UrlRouter.execute(urlBuilder);
        }
    }

    @Override
    protected void loadApp(String appKey) {
        // A second call would mount a second application onto the same activity.
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = createRootView();
        // White is the starting background; setReactRootViewBgColor can change it afterwards.
        mReactRootView.setBackgroundColor(Color.WHITE);
        mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
        mActivity.setContentView(mReactRootView);
    }

    @Override
    public void onResume() {
        if (mLoadInfoFromMemory) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mLoadInfoFromMemory) {
            super.onPause();
        }
    }

    @Override
    protected Bundle getLaunchOptions() {
        // mPresenter is null when the panel type is not 1 to 4, and React then gets an empty
        // options bundle.
        if (mPresenter != null) {
            Bundle panelLaunchOption = mPresenter.getLaunchOptions();
            // The hook runs before reporting, so the reported devInfo already holds uiId and ui.
            // extraInfo is added after reporting and never appears in the statistics event.
            bundleUIKeyHook(panelLaunchOption);
            StatServiceManager.eventLaunchOption(panelLaunchOption);

            if(mActivity.getIntent() != null) {
                Bundle extraInfo = mActivity.getIntent().getBundleExtra("extraInfo");
                if(extraInfo != null) {
                    panelLaunchOption.putBundle("extraInfo", extraInfo);
                }
            }
            return panelLaunchOption;
        }
        return new Bundle();
    }


    /**
     * Edits the nested devInfo bundle in place. For example, uiId "abc" with intent extra
     * uiVERSION "1.2" gives ui "abc_1.2", and a missing version gives "abc_null" through string
     * concatenation.
     */
    private void bundleUIKeyHook(Bundle bundle) {
        if (bundle == null || bundle.getBundle("devInfo") == null) {
            return;
        }
        Bundle devInfoBundle = bundle.getBundle("devInfo");
        if (mActivity == null || mActivity.getIntent() == null) {
            return;
        }
        String uiId = PanelActivityParameterUtil.getUIID(mActivity);
        String uiVersion = mActivity.getIntent().getStringExtra("uiVERSION");
        String uiKey = uiId + "_" + uiVersion;

        devInfoBundle.putString("uiId", uiId);
        devInfoBundle.putString("ui", uiKey);

    }

    @Override
    public void onDestroy() {
        // When onCreate routed to the home page, nothing was mounted, so teardown is skipped.
        if (mLoadInfoFromMemory) {
            if (mReactRootView != null) {
                mReactRootView.unmountReactApplication();
                mReactRootView = null;
            }
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }
            // The instance manager is told the host is destroyed before the host is cleared. As a
            // result, the next panel builds a fresh React instance.
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
            }
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().clear();
            }
        }
    }

    /**
     * Types 1 and 2 share the mesh presenter lookup by device ID, type 3 gets a group presenter
     * with a null ID, and type 4 gets a device presenter. Any other type returns null, which
     * getLaunchOptions and onDestroy both check for.
     */
    private TYRCTPanelPresenter genPresenter(PanelConfig config) {
        TYRCTPanelPresenter panelPresenter = null;
        int type = config.getPanelType();
        switch (type) {
            case 1:
            case 2:
                panelPresenter = BlueMeshServiceManager.getTYRCTMeshPanelPresenter(mActivity, config.getDeviceID());
                break;
            case 3:
                panelPresenter = new TYRCTSmartGroupPanelPresenter(mActivity, null);
                break;
            case 4:
                panelPresenter = new TYRCTSmartPanelPresenter(mActivity, config.getDeviceID());
                break;
            default:
                break;
        }
        return panelPresenter;
    }

    protected ReactRootView getReactRootView() {
        return mReactRootView;
    }

}
