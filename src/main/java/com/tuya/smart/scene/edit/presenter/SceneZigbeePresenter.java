/*
 * Shows the outcome of a scene's Zigbee tasks. updateView reads a task map from the hosting
 * activity's intent, sizes the content to the row count and hands the succeeded and failed lists
 * to the view. handleMessage does the same hand-off when a retry result arrives. Both paths expect
 * a map keyed by "sucTasks" and "failTasks".
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.edit.model.SceneZigbeeModel;
import com.tuya.smart.scene.edit.view.ISceneZigbeeView;
import com.tuya.smart.utils.DensityUtil;

import java.util.List;
import java.util.Map;

public class SceneZigbeePresenter extends BasePresenter {
    private ISceneZigbeeView mView;
    private Activity mContext;
    /**
     * Message code whose obj must be a Result wrapping the same sucTasks/failTasks map that
     * updateView reads.
     */
    public final static int WHAT_RETRY_FINISH = 2001;
    private static final int MINHEIGHT = 215;
    private static final int MAXHEIGHT = 550;//  最大支持的高度

    private SceneZigbeeModel mModel;

    public SceneZigbeePresenter(Context context, ISceneZigbeeView sceneZigbeeView) {
        // The context must be an Activity, because updateView reads its intent; any other context
        // fails this cast.
        this.mContext = (Activity) context;
        mModel = new SceneZigbeeModel(context);
        mView = sceneZigbeeView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_RETRY_FINISH) {
            Result r = (Result) msg.obj;
            Map<String, List<SceneTask>> map = (Map<String, List<SceneTask>>) r.getObj();
            List<SceneTask> sucTask = map.get("sucTasks");
            List<SceneTask> failTasks = map.get("failTasks");
            mView.updateSceneTaskList(sucTask, failTasks, mModel.getErrorCode());
        }
        return super.handleMessage(msg);
    }

    public void updateView() {
        Map<String, List<SceneTask>> map = (Map<String, List<SceneTask>>) mContext.getIntent().getSerializableExtra("zigbeeTask");
        List<SceneTask> listData = mModel.getData(map);
        // Example: 3 tasks give 120dp of list and 239dp overall, which is above MINHEIGHT but not
        // above MAXHEIGHT, so both values are applied unchanged.
        int height = listData.size() * 40;  //40是每行展示高度
        int alllayoutHeight = height + 119;    //119是整页除列表外其他部分高度

        // At or below MINHEIGHT the layout keeps its default size; for example, 2 tasks give 199dp
        // and skip the resize.
        if (alllayoutHeight > MINHEIGHT) {
            if (alllayoutHeight > MAXHEIGHT) {
                // Trims the list by the overflow so the whole page fits MAXHEIGHT: 12 tasks give
                // 480 and 599, so the list shrinks to 431dp and the page to 550dp.
                height = height - (alllayoutHeight - MAXHEIGHT);
                alllayoutHeight = MAXHEIGHT;
            }
            mView.resetContentLayoutHeight(DensityUtil.dip2px(mContext, alllayoutHeight), DensityUtil.dip2px(mContext, height));
        }
        List<SceneTask> sucTask = map.get("sucTasks");
        List<SceneTask> failTasks = map.get("failTasks");
        mView.updateSceneTaskList(sucTask, failTasks, mModel.getErrorCode());
        if (failTasks.isEmpty()) {
            mView.hideFailButton();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public List<SceneTask> getSucTasks() {
        return mModel.getSucTasks();
    }

    public List<SceneTask> getFailTasks() {
        return mModel.getFailTasks();
    }


}
