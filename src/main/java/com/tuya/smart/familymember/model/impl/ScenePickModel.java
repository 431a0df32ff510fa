/*
 * Fetches and saves the scenes a family member is allowed to use, through the home SDK's member
 * instance. reqSceneData loads the list, splits it by rule genre and reports the manual and smart
 * parts as two separate success messages, manual first. saveSceneAuthData reduces the chosen beans
 * to their rule ids and sends them back. Each request shows the loading indicator before calling
 * the SDK and hides it in both the success and the error callback. Results reach the owner only
 * through resultSuccess or resultError, under the what codes declared here.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.familymember.model.IScenePickModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class ScenePickModel extends BaseModel implements IScenePickModel {

    /**
     * What codes the handler's owner switches on: a load yields either codes 1 and 2 together or
     * code 3, and a save yields either 4 or 5.
     */
    public final static int WHAT_REQ_SCENE_MANUAL_DATA_SUC     =1;
    public final static int WHAT_REQ_SCENE_SMART_DATA_SUC      =2;
    public final static int WHAT_REQ_SCENE_DATA_FAILED         =3;
    public final static int WHAT_SAVE_SCENE_DATA_SUC           =4;
    public final static int WHAT_SAVE_SCENE_DATA_FAILED        =5;

    public ScenePickModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void reqSceneData(long homeId, long memId) {
        ProgressUtil.showLoading(mContext,"");
        TuyaHomeSdk.getMemberInstance().getAuthSceneList(homeId, memId, new ITuyaDataCallback<List<SceneAuthBean>>() {
            @Override
            public void onSuccess(List<SceneAuthBean> result) {
                ProgressUtil.hideLoading();
                // Both lists are always reported, so an empty result still produces two success
                // messages carrying empty lists.
                List<SceneAuthBean> manualBeans = new ArrayList<>();
                List<SceneAuthBean> smartBeans = new ArrayList<>();

                // rule genre 1 is a manual scene, everything else is a smart one
                for (SceneAuthBean bean : result) {
                    if (bean.getRuleGenre()== 1){
                        manualBeans.add(bean);
                    }else {
                        smartBeans.add(bean);
                    }
                }
                resultSuccess(WHAT_REQ_SCENE_MANUAL_DATA_SUC,manualBeans);
                resultSuccess(WHAT_REQ_SCENE_SMART_DATA_SUC,smartBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_REQ_SCENE_DATA_FAILED,errorCode,errorMessage);

            }
        });
    }

    @Override
    public void saveSceneAuthData(long homeId, long memId, List<SceneAuthBean> beans) {
        ProgressUtil.showLoading(mContext,"");
        // Only rule ids are sent; an empty selection still makes the SDK call, with an empty list.
        List<String> ruleIds=new ArrayList<>(beans.size());
        for (SceneAuthBean bean : beans) {
            ruleIds.add(bean.getRuleId());
        }
        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memId, ruleIds, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_SAVE_SCENE_DATA_FAILED,errorCode,errorMessage);
            }

            @Override
            public void onSuccess() {
                ProgressUtil.hideLoading();
                // The success message carries the caller's bean list rather than the ids, so the
                // owner gets back exactly what it asked to save.
                resultSuccess(WHAT_SAVE_SCENE_DATA_SUC,beans);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
