/*
 * Drives the scene-execution screen. The constructor builds a model bound to this presenter's
 * handler, then arms either a single 10-second timeout or the first of a chain of delayed steps.
 * Delayed steps are consumed in order from two parallel lists held by the model: the delay seconds
 * and the tasks each delay releases. Each firing schedules the next step. Handled messages mostly
 * end by pushing the model's current task list to the view, and updateView sizes the dialog to the
 * list length.
 */
package com.tuya.smart.scene.main.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneExecuteModel;
import com.tuya.smart.scene.main.model.SceneExecuteModel;
import com.tuya.smart.scene.main.view.ISceneExecuteView;
import com.tuya.smart.utils.DensityUtil;

import java.util.List;

public class SceneExecutePresenter extends BasePresenter {

    public static final int MSG_TIME_OUT = 910;
    public static final int MSG_SECNE_LOADING = 911;
    public static final int MSG_SCENE_DELAY = 912;
    public static final int MSG_TIME_OUT_DEVICE_TASK = 913;

    /**
     * Ten seconds, used both for the whole-scene timeout and for each device task released after a
     * delay.
     */
    private static final long TIME_OUT = 10000l;

    private Context mContext;
    private ISceneExecuteModel mModel;
    private ISceneExecuteView mView;
    /**
     * Seconds to wait before each delayed step, consumed from the front; each firing of
     * MSG_SCENE_DELAY takes one entry here and one from mDelayDatas.
     */
    private List<Integer> mDelayTimes;
    private List<SceneTaskWrapper> mDelayDatas;


    public SceneExecutePresenter(Context context, ISceneExecuteView sceneExecuteActivity, SmartSceneBean smartSceneBean){
        this.mView = sceneExecuteActivity;
        mContext = context;
        mModel = new SceneExecuteModel(context,mHandler,smartSceneBean);
        mModel.getSceneTaskExecuteList();
        mDelayTimes = mModel.getDelayTimes();
        mDelayDatas = mModel.getDelayDatas();
        if (mDelayTimes == null || mDelayTimes.isEmpty()) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, TIME_OUT);
        } else {
            // Seconds are turned into milliseconds, so a first delay of 5 posts MSG_SCENE_DELAY
            // after 5000 ms. The entry is then removed, so the handler always reads the next delay
            // at index 0.
            mHandler.sendEmptyMessageDelayed(MSG_SCENE_DELAY, mDelayTimes.get(0) * 1000);
            mDelayTimes.remove(0);
        }

    }

    public void updateView(){
        List<SceneTaskWrapper> list = mModel.getSceneTaskExecuteList();
        // Fewer than three tasks show size+1 rows, otherwise 3.5 rows. For example, 2 tasks give 3
        // rows, a list height of 168 dp and content of 280 dp; 5 tasks give 196 dp and 308 dp.
        float num = list.size() < 3 ? 1 + list.size() : 3.5f;
        int height = (int) (56 * num);
        mView.resetContentLayoutHeight(DensityUtil.dip2px(mContext, 112 + height) , DensityUtil.dip2px(mContext,height));
        mView.updateSceneName(mModel.getSceneName());
        mView.updateSceneTaskList(list);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TIME_OUT:
                // The view refreshes only when the model reports that the timeout changed
                // something.
                if (mModel.resetTimeOut()) {
                    mView.updateSceneTaskList(mModel.getSceneTaskExecuteList());
                }
                break;
            case MSG_TIME_OUT_DEVICE_TASK:
                String devId = (String) msg.obj;
                if (mModel.resetTaskTimeOut(devId)) {
                    mView.updateSceneTaskList(mModel.getSceneTaskExecuteList());
                }
                break;
            case MSG_SECNE_LOADING:
                mView.updateSceneTaskList(mModel.getSceneTaskExecuteList());
                break;
            case MSG_SCENE_DELAY:
                if (mDelayDatas != null && !mDelayDatas.isEmpty()) {
                    SceneTaskWrapper data = mDelayDatas.remove(0);
                    mModel.delayFinish(data);
                    // Device data-point tasks get their own 10-second timeout keyed by entity id,
                    // which is handled by MSG_TIME_OUT_DEVICE_TASK.
                    if (TextUtils.equals(data.getActionExecutor(),"dpIssue")) {
                        Message msg2 = mHandler.obtainMessage();
                        msg2.what = MSG_TIME_OUT_DEVICE_TASK;
                        msg2.obj = data.getEntityId();
                        mHandler.sendMessageDelayed(msg2, TIME_OUT);
                        mView.updateSceneTaskList(mModel.getSceneTaskExecuteList());
                    } else {
                        mView.updateSceneTaskList(mModel.getSceneTaskExecuteList());
                    }
                }
                if (mDelayTimes != null && !mDelayTimes.isEmpty()) {
                    // Delays are chained, each counted from the previous firing: delays of [3, 5]
                    // release tasks at 3 s and 8 s.
                    mHandler.sendEmptyMessageDelayed(MSG_SCENE_DELAY, mDelayTimes.get(0)*1000);
                    mDelayTimes.remove(0);
                }
                break;
            case 909:
                // task list update sent by the model
                mView.updateSceneTaskList(mModel.getSceneTaskExecuteList());
                break;
        }
        // Handled messages are still passed to the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy(){
        // Dropping the pending timers keeps them from firing after the model is destroyed.
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_SCENE_DELAY);
        ((BaseModel)mModel).onDestroy();
        super.onDestroy();
    }
}
