/*
 * Builds, edits or removes the one scene condition that fires when a lock recognizes any of a
 * chosen set of home members. The constructor reads the device id, the scene id and an optional
 * existing condition with its position from the launching intent. getMembers asks the model for
 * the member list, and handleMessage passes the result to the view or shows an error tip.
 * getChooseMembers reads the already chosen ids back out of the stored condition. saveMembers
 * writes the selection into SceneDataModelManager, or deletes the condition when nothing is
 * selected, then sends the refresh and close events.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.condition.model.DoorRecoginitionModel;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DoorRecoginitionPresenter extends BasePresenter {

    /**
     * Message codes that handleMessage expects the model's results under; the model is given the
     * inherited mHandler in the constructor.
     */
    public static final int WHAT_MEMBERS_SUC = 5;
    public static final int WHAT_MEMBERS_FAIL = 6;
    private Activity mContext;
    private IDoorRecoginitionView mView;
    private final DoorRecoginitionModel mModel;
    private final String mDevId;
    private String mSceneId;
    private SceneCondition mCondition;
    /**
     * Position of the condition being edited; it stays -1 unless the intent carried condition
     * JSON, and it is passed unchanged to sceneConditionUpdate and sceneCondtionDelete.
     */
    private int mIndex = -1;

    public DoorRecoginitionPresenter(Context context, IDoorRecoginitionView view) {
        this.mContext = (Activity) context;
        this.mView = view;
        mModel = new DoorRecoginitionModel(context, mHandler);
        mDevId = mContext.getIntent().getStringExtra("devId");
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        String conditionJson = mContext.getIntent().getStringExtra("extra_condtion_data");
        if (!TextUtils.isEmpty(conditionJson)) {
            mIndex = mContext.getIntent().getIntExtra("extra_condition_temp_id", -1);
            mCondition = JSONObject.parseObject(conditionJson, SceneCondition.class);
        }
    }

    public void getMembers() {
        mModel.getMembers();
    }


    /**
     * Reads the ids in the shape saveMembers writes, where expr[0] is [subject, "inRange",
     * "12,34"]. For "12,34" it returns [12, 34]. It returns an empty list when there is no
     * condition or the expr is null or empty, and it ignores an expr[0] that does not have exactly
     * three items.
     */
    public List<Long> getChooseMembers() {
        List<Long> result = new ArrayList<>();
        if (mCondition != null) {
            List<Object> conditionList = mCondition.getExpr();
            if (conditionList == null || conditionList.isEmpty()) {
                return result;
            }
            Object tempDatas = conditionList.get(0);
            List<String> tempDatasList = (List) tempDatas;
            if (tempDatasList != null && tempDatasList.size() == 3) {
                // Only the third item is read, and it is cast to a String; a part that is not
                // numeric makes Long.valueOf throw NumberFormatException.
                String memberIds = (String) tempDatasList.get(2);
                String[] ids = memberIds.split(",");
                if (ids != null && ids.length > 0) {
                    for (String id : ids) {
                        result.add(Long.valueOf(id));
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_MEMBERS_FAIL:
                Result resultError = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, resultError.getErrorCode(), resultError.getError());
                break;
            case WHAT_MEMBERS_SUC:
                Result resultSuc = (Result) msg.obj;
                List<MemberBean> memberBeans = (List<MemberBean>) resultSuc.obj;
                mView.updateData(memberBeans);
                break;
        }
        // The message is always passed on to the base class as well, and its return value is
        // returned.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is torn down after the base presenter so that it stops its own work as well.
        mModel.onDestroy();
    }

    public void saveMembers(List<MemberBean> members) {
        String entitySubId = mContext.getIntent().getStringExtra("entitySubId");
        // An empty or null selection removes the condition at mIndex instead of saving it, and
        // then closes the screen in the same way as a save.
        if (members == null || members.size() == 0) {
            SceneDataModelManager.getInstance().sceneCondtionDelete(mSceneId, mIndex);
            SceneEventSender.updateSceneCondition(-1);
            SceneEventSender.closeBeforeActivity();
            return;
        }
        // A new condition gets every field set: sub ids, expression, extra info, entity type,
        // name, id and display text.
        if (mCondition == null) {
            mCondition = new SceneCondition();
            mCondition.setEntitySubIds(entitySubId);
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder contentBuilder = new StringBuilder();
            for (MemberBean bean : members) {
                // Each id and each nickname is followed by a comma, which the substring calls
                // below strip off; for example, ids 12 and 34 give "12,34," and then "12,34". The
                // early return above guarantees at least one member, so the length is at least 1.
                nameBuilder.append(bean.getMemberId() + ",");
                contentBuilder.append(bean.getNickName() + ",");
            }
            // The device name is used only in the display text; this lookup uses the device id
            // from the intent.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> conditionList = new ArrayList<>();
            ConditionExtraInfoBean extraInfo = new ConditionExtraInfoBean();
            List<String> condition = new ArrayList<>();
            List<Object> exp = new ArrayList<>();
            condition.add("$devId");
            condition.add("lockRecognition");
            condition.add("$allData");
            exp.add(condition);
            exp.add("inRange");
            exp.add(nameBuilder.substring(0, nameBuilder.length() - 1));
            conditionList.add(exp);
            extraInfo.setMembers(contentBuilder.substring(0,contentBuilder.length()-1));
            mCondition.setExtraInfo(extraInfo);
            mCondition.setExpr(conditionList);
            // Entity type 11 is fixed for every condition this presenter creates.
            mCondition.setEntityType(11);
            mCondition.setEntityName(contentBuilder.substring(0,contentBuilder.length()-1));
            mCondition.setEntityId(mDevId);
            mCondition.setExprDisplay(mContext.getString(R.string.ty_scene_member_back_home) + ":" + deviceBean.getName());
        } else {
            // When editing, only the expression, extra info and entity name are replaced; entity
            // type, id, sub ids and display text are kept from the loaded condition.
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder contentBuilder = new StringBuilder();
            for (MemberBean bean : members) {
                nameBuilder.append(bean.getMemberId() + ",");
                contentBuilder.append(bean.getNickName() + ",");
            }
            List<Object> conditionList = new ArrayList<>();
            ConditionExtraInfoBean extraInfo = new ConditionExtraInfoBean();
            List<String> condition = new ArrayList<>();
            List<Object> exp = new ArrayList<>();
            condition.add("$devId");
            condition.add("lockRecognition");
            condition.add("$allData");
            exp.add(condition);
            exp.add("inRange");
            exp.add(nameBuilder.substring(0, nameBuilder.length() - 1));
            conditionList.add(exp);
            extraInfo.setMembers(contentBuilder.substring(0,contentBuilder.length()-1));
            mCondition.setExtraInfo(extraInfo);
            mCondition.setExpr(conditionList);
            mCondition.setEntityName(contentBuilder.substring(0,contentBuilder.length()-1));
        }
        // The condition is written at mIndex, which is -1 when the condition is new; the two
        // events then refresh the scene's condition list and close the earlier screen.
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mCondition, mIndex);
        SceneEventSender.updateSceneCondition(-1);
        SceneEventSender.closeBeforeActivity();
    }

}
