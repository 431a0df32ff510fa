/*
 * Presenter for choosing which scenes a family member may use. Like the room picker, it sends load
 * and save requests to a ScenePickModel that reports back through the inherited handler.
 * handleMessage splits loaded data by kind: code 1 carries manual scenes and code 2 carries smart
 * ones. Code 3 reports a failed load, codes 4 and 5 give the save outcome, and every message is
 * then handed to BasePresenter.
 */
package com.tuya.smart.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.familymember.model.IScenePickModel;
import com.tuya.smart.familymember.model.impl.ScenePickModel;
import com.tuya.smart.familymember.view.IScenePickView;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

public class ScenePickPresenter extends BasePresenter {
    private IScenePickView view;
    private IScenePickModel model;

    public ScenePickPresenter(Context context, IScenePickView view) {
        // Building the model with mHandler is what routes its replies into handleMessage.
        model = new ScenePickModel(context, mHandler);
        this.view = view;
    }

    public void reqSceneData(long homeId, long memberId) {
        model.reqSceneData(homeId, memberId);
    }

    public void saveSceneAuthData(long homeId, long memberId, List<SceneAuthBean> sceneBeans) {
        model.saveSceneAuthData(homeId, memberId,sceneBeans);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // These codes belong to this presenter and its model only; the same numbers mean different
        // things in RoomPickPresenter.
        switch (msg.what) {
            case 1:
                Result result = (Result) msg.obj;
                List<SceneAuthBean> list = (List<SceneAuthBean>) result.obj;
                view.onGetSceneManualData(list);
                break;
            case 2:
                result = (Result) msg.obj;
                list = (List<SceneAuthBean>) result.obj;
                view.onGetSceneSmartData(list);
                break;
            case 3:
                result = (Result) msg.obj;
                view.onReqSceneDataFailed(result.error, result.errorCode);
                break;
            case 4:
                result = (Result) msg.obj;
                list = (List<SceneAuthBean>) result.obj;
                view.onSaveSceneDataSuc(list);
                break;
            case 5:
                result = (Result) msg.obj;
                view.onSaveSceneDataFailed(result.error,result.errorCode);
                break;
        }
        return super.handleMessage(msg);
    }
}
