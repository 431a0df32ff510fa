/*
 * Drives the detail page of a recommended scene, built from the SmartSceneBean and type passed in
 * the launching intent. The constructor fills the top and bottom views at once and registers on
 * the SDK event bus until onDestroy. gotoEditSceneActivity applies the geofence and count-limit
 * checks, then prepares the cached bean and opens the smart or manual editor. unLikeRecommand
 * removes the recommendation remotely and on success deletes it locally, closes the page and
 * broadcasts. gotoBuyDevice asks RecommandModel for a product path, which returns through
 * handleMessage and is opened via the mall service.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneActionBusiness;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.model.RecommandModel;
import com.tuya.smart.scene.main.view.IRecommandView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RecommandPresenter extends BasePresenter implements ScenePageCloseEvent {
    private SmartCreatInteractor mSmartCreatInteractor;
    private Activity mActivity;
    private IRecommandView mView;
    private RecommandModel mModel;
    private SmartSceneBean bean;
    /**
     * Message codes that RecommandModel posts to mHandler, handled in handleMessage.
     */
    public static final int WHAT_GET_PRODUCT_URL_SUC = 37;
    public static final int WHAT_GET_PRODUCT_URL_FAIL = 38;

    /**
     * Read from the intent with -1 as the default. Only SCENE_TYPE_SMART picks the automation
     * path; every other value, including -1, takes the manual path.
     */
    private int recommandType;
    private StatService mStatService;

    public static final int SCENE_TYPE_MAUNAL = 0;
    public static final int SCENE_TYPE_SMART = 1;
    private TuyaMallService mTuyaMallService;

    public RecommandPresenter(Activity activity, IRecommandView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mModel = new RecommandModel(activity, mHandler);
        // The "recommand_data" extra must be present, since the constructor dereferences bean
        // right away.
        bean = (SmartSceneBean) mActivity.getIntent().getSerializableExtra("recommand_data");
        recommandType = mActivity.getIntent().getIntExtra("recommand_type", -1);
        SmartResporityImpl mSmartCreatRepository = new SmartResporityImpl(activity, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(mSmartCreatRepository);

        // A stored color is prefixed with '#', for example "FF8800" becomes "#FF8800". An empty
        // one falls back to a fixed default.
        String bascolor = bean.getCoverColor();
        if (TextUtils.isEmpty(bascolor)) {
            bascolor = "#" + "63A993";
        } else {
            bascolor = "#" + bascolor;
        }
        view.initTopView(bean.getName(), bean.getRecommandDes(), bean.getStar(),
                bascolor, bean.getBackground());
        view.initBottomView(bean.getConditions(), bean.getActions());

        // Registration lets onEvent receive page-close events; onDestroy undoes it.
        TuyaSdk.getEventBus().register(this);

        mTuyaMallService = (TuyaMallService) MicroServiceManager.getInstance()
                .findServiceByInterface(TuyaMallService.class.getName());
        mStatService = (StatService) MicroContext.getServiceManager()
                .findServiceByInterface(StatService.class.getName());
    }

    /**
     * Builds statistic parameters. scene_type is "1" for a manual scene and "2" otherwise, and
     * lang is the default locale's language code, for example "en".
     */
    private Map<String, String> getRecommendDetailParam(SmartSceneBean recommandBean) {
        Map<String, String> params = new HashMap<>();
        if (recommandBean == null) {
            return params;
        }
        params.put("scene_id", recommandBean.getId());
        params.put("scene_type", isManualScene() ? "1" : "2");
        params.put("lang", Locale.getDefault().getLanguage());
        return params;
    }

    /**
     * 判断是否为手动场景
     */
    private boolean isManualScene() {
        // A scene counts as manual only when it has exactly one condition and that condition's
        // entity type is 99.
        return bean != null
                && bean.getConditions().size() == 1
                && bean.getConditions().get(0).getEntityType() == 99;
    }

    /**
     * 跳转到对应的创建界面
     */
    public void gotoEditSceneActivity() {
        if (bean == null) {
            return;
        }
        if (mStatService != null) {
            mStatService.event("504e698666195b00f1365511c3a2ad60", getRecommendDetailParam(bean));
        }
        // Geofencing recommendations stop here with a tip whenever CountryUtils.isForeign() is
        // false, before any limit check runs.
        if (SceneUtil.isContainGeoFencing(bean.getConditions()) && !CountryUtils.isForeign()) {
            mView.showTipDialog(mActivity.getString(R.string.scene_android_not_support), "");
            return;
        }
        if (recommandType == SCENE_TYPE_SMART) {
            //推荐自动化
            if (mSmartCreatInteractor.checkSceneIsInLimit()) {
                mView.showExceedSceneNumLimitView();
                return;
            }

            // A cached copy of the recommendation is enabled, marked top and set as the current
            // edit bean. If none is cached, the current edit bean is left as it was.
            SmartSceneBean mBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());
            if (mBean != null) {
                mBean.setEnabled(true);
                mBean.setTop(true);
                // 设置当前待编辑的场景
                SceneDataModelManager.getInstance().setCurEditSmartSceneBean(mBean);
            }
            SceneEditService sceneEditService = (SceneEditService) MicroServiceManager.getInstance()
                    .findServiceByInterface(SceneEditService.class.getName());
            Intent intent = new Intent();
            // Both branches flag the editor launch as a creation and pass the background image;
            // the request code is 0.
            intent.putExtra("extra_isSmartCreate", true);
            intent.putExtra("imageUri", bean.getBackground());
            if (null != sceneEditService) {
                sceneEditService.gotoSmartEditActivity(mActivity, intent, 0);
            }
        } else {
            //推荐手动场景
            if (mSmartCreatInteractor.checkMaunalIsInLimit()) {
                mView.showExceedManualNumLimitView();
                return;
            }

            SmartSceneBean mBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());

            if (mBean != null) {
                mBean.setTop(true);
                mBean.setEnabled(true);
                SceneDataModelManager.getInstance().setCurEditSmartSceneBean(mBean);
            }
            SceneEditService sceneEditService = (SceneEditService) MicroServiceManager.getInstance()
                    .findServiceByInterface(SceneEditService.class.getName());
            Intent intent = new Intent();
            intent.putExtra("extra_isSmartCreate", true);
            intent.putExtra("imageUri", bean.getBackground());
            if (null != sceneEditService) {
                sceneEditService.gotoManulEditActivity(mActivity, intent, 0);
            }
        }
    }

    /**
     * Logs a statistic event, then asks the SDK to remove the recommendation for the current home.
     * Failures are ignored silently.
     */
    public void unLikeRecommand() {
        if (mStatService != null) {
            mStatService.event("d15484b620d0f881bf8e8df9b1340ffd", getRecommendDetailParam(bean));
        }

        // The bean id must be numeric, because it is parsed as a long.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneUtil.getHomeId(), Long.parseLong(bean.getId()), null,
                new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                        // Only after remote success is the scene deleted locally, the page closed
                        // and a delete event broadcast.
                        new SceneActionBusiness().sceneDelete(mActivity, bean.getId());
                        backAndUpdateSceneList(bean);
                        SceneEventSender.sendDeleteRecommand();
                    }
                });
    }

    private void backAndUpdateSceneList(SmartSceneBean bean) {
        mView.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除事件注册
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * 收到页面关闭事件时结束页面
     */
    @Override
    public void onEvent(ScenePageCloseModel model) {
        // Any page-close event finishes this activity, whatever the model holds.
        mActivity.finish();
    }

    /**
     * Asynchronous: the result arrives later as WHAT_GET_PRODUCT_URL_SUC or
     * WHAT_GET_PRODUCT_URL_FAIL.
     */
    public void gotoBuyDevice(String productId) {
        mModel.getProductUrl(productId);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_GET_PRODUCT_URL_SUC:
                Result mResult = (Result) msg.obj;
                // On success the Result object holds the product path as a String.
                String productUrl = (String) mResult.getObj();
                generalUrl(productUrl);
                break;
            case WHAT_GET_PRODUCT_URL_FAIL:
                mResult = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, mResult.getErrorCode(), mResult.getError());
                break;

        }

        // Both handled codes still pass on to the base handler, whose return value is used.
        return super.handleMessage(msg);
    }


    /**
     * 根据规则判断跳转逻辑
     */
    private void generalUrl(String url) {
        // Opens nothing unless a mall service exists and supports the mall. The user-center URL is
        // cut at its last '/', and the product path is appended. For example, "a/b/center" with
        // "/item" gives "a/b/item".
        if (mTuyaMallService != null && mTuyaMallService.isSupportMall()) {
            String userCenterUrl = mTuyaMallService.getMallUserCenterUrl();
            String result = userCenterUrl.substring(0, userCenterUrl.lastIndexOf("/"));
            L.d("HOST--", result + url);
            UrlRouter.execute(mActivity, result + url);
        }
    }
}
