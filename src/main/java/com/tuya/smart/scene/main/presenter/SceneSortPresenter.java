/*
 * Backs the scene sort screen. It loads manual or smart scenes from the shared scene data manager
 * into the view, and hands sort and delete requests to a model bound to this presenter's handler.
 * The model reports outcomes as WHAT_* messages. Successful deletes and sorts send a UI update
 * request so other screens reload, and every message is then passed to the base presenter.
 */
package com.tuya.smart.scene.main.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.main.model.ISceneSortModel;
import com.tuya.smart.scene.main.model.SceneSortModel;
import com.tuya.smart.scene.main.view.ISceneSortView;
import com.tuyasmart.stencil.event.EventSender;

import java.util.List;

public class SceneSortPresenter extends BasePresenter {

    public static final int WHAT_SORT_SUC = 1500;
    public static final int WHAT_SORT_FAIL = 1501;
    public static final int WHAT_DELETE_SUC = 1502;
    public static final int WHAT_DELETE_FAIL = 1503;
    private ISceneSortView mView;
    private ISceneSortModel mModel;
    private Context mContext;



    public SceneSortPresenter(Context context, ISceneSortView sceneSortActivity) {
        mContext = context;
        mModel = new SceneSortModel(context, mHandler);
        mView = sceneSortActivity;
    }

    /**
     * 场景排序
     */
    public void sortScene(List<SmartSceneBean> sts){
        mModel.sortScene(sts);
    }

    /**
     *  删除场景
     */
    public void deleteScene(SmartSceneBean bean){
        mModel.deleteScene(bean);
    }

    /**
     *  获取场景列表
     */
    public void getSceneList(int type) {
        // Type 0 loads manual scenes; any other value loads smart scenes, matching the type extra
        // set by SceneListPresenter.gotoSortActivity.
        if (type == 0) {
            List<SmartSceneBean> list = SceneDataModelManager.getInstance().getManualSceneBeans();
            mView.updateData(list);
        } else {
            List<SmartSceneBean> list = SceneDataModelManager.getInstance().getSmartSceneBeans();
            mView.updateData(list);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case WHAT_DELETE_FAIL:
                // Failed deletes carry a Result whose code and message are shown as a network
                // error tip.
                Result error = (Result) msg.obj;
                String errorCode1 = error.getErrorCode();
                NetworkErrorHandler.showErrorTip(mContext, errorCode1, error.getError());
                break;
            case WHAT_DELETE_SUC:
                mView.showToast(R.string.ty_del_scene_succ);
                // Removes the deleted item in the view, then asks other screens to refresh.
                mView.removeSuc();
                EventSender.sendUIUpdateRequest();
                break;
            case WHAT_SORT_FAIL:
                mView.showToast(R.string.ty_sort_fail);
                break;
            case WHAT_SORT_SUC:
                // A successful sort closes the screen; a failed one keeps it open with a toast.
                mView.finishActivity();
                EventSender.sendUIUpdateRequest();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
