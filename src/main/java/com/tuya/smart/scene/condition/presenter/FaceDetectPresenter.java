/*
 * Edits the face-detection conditions of one device within a scene. The constructor parses the
 * device's existing conditions from intent JSON, and getFaceList asks the model for faces and
 * groups. On success, handleMessage gives that list to the view, together with the existing
 * conditions when there are any, so that they can be shown as chosen. saveSelectedFace sorts the
 * selection into strangers, groups and individual faces and builds at most one condition for each.
 * It then replaces the device's conditions in SceneDataModelManager, or deletes them all when
 * nothing was selected, and sends the refresh and close events.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.condition.model.FaceDetectModel;
import com.tuya.smart.scene.condition.model.IFaceDetectModel;
import com.tuya.smart.scene.condition.view.IFaceDetectView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectPresenter extends BasePresenter {
    protected String mSceneId;
    /**
     * Sub-id names joined into entitySubIds: a stranger condition gets "bknow", a face condition
     * "bknow,faceId", and a group condition "bknow,goupId".
     */
    public static final String BKNOW = "bknow";
    public static final String FACEID = "faceId";
    public static final String GOUPID = "goupId";
    /**
     * Only the success code is acted on in handleMessage; any other code goes straight to the base
     * class.
     */
    public static final int WHAT_FACE_DETECT_LIST_SUC = 0x1111;
    public static final int WHAT_FACE_DETECT_LIST_FAIL = 0x1112;
    private IFaceDetectView mView;
    private IFaceDetectModel mModel;
    private Context mContext;
    private String mDevId;

    /**
     * Conditions passed in for this device; handleMessage treats a null list and an empty list the
     * same.
     */
    private List<SceneCondition> mConditions;

    public FaceDetectPresenter(Context context, IFaceDetectView view) {
        mContext = context;
        mView = view;
        mModel = new FaceDetectModel(context, mHandler);
        mDevId = ((Activity) mContext).getIntent().getStringExtra("devId");
        String conditionsJson = ((Activity) mContext).getIntent().getStringExtra("extra_condtions_data");
        mSceneId = ((Activity) mContext).getIntent().getStringExtra("extra_scene_id");
        mConditions = JSONObject.parseArray(conditionsJson, SceneCondition.class);
    }

    public void getFaceList() {
        mModel.getFaceList();
    }

    /**
     * Returns the parsed list itself, so changes made by the caller are seen by the presenter.
     */
    public List<SceneCondition> getChooseConditons() {
        return mConditions;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_FACE_DETECT_LIST_SUC) {
            Result result = (Result) msg.obj;
            if (mConditions == null || mConditions.size() == 0) {
                // Without prior conditions, the view gets only the fetched list; otherwise, it
                // also gets the conditions so it can mark what was chosen before.
                mView.updateDataList((ArrayList<FacePersonGroupBean>) result.obj);
            } else {
                mView.updateDataList((ArrayList<FacePersonGroupBean>) result.obj, mConditions);
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void saveSelectedFace(List<FacePersonGroupBean> mSelectedList) {
        List<FacePersonGroupBean> listFaceBean = new ArrayList<>();
        List<FacePersonGroupBean> listFaceGroup = new ArrayList<>();
        List<FacePersonGroupBean> listFaceStanger = new ArrayList<>();
        SceneCondition groupCon = null;
        SceneCondition faceCon = null;
        SceneCondition stangerCon = null;
        List<SceneCondition> conditions = new ArrayList<>();

        for (FacePersonGroupBean bean : mSelectedList) {
            // Any type other than "STRANGER" or "GROUP" is treated as an individual face.
            if (bean.getType().equals("STRANGER")) {
                listFaceStanger.add(bean);
            } else if (bean.getType().equals("GROUP")) {
                listFaceGroup.add(bean);
            } else {
                listFaceBean.add(bean);
            }
        }
        // A stranger condition has a single expression, [$bknow, ==, false], with no id list; the
        // selected stranger entries only decide whether it exists.
        if (listFaceStanger.size() > 0) {
            DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> conditionList = new ArrayList<>();
            StringBuilder condName = new StringBuilder();
            condName.append(BKNOW);
            SceneCondition stangerCondition = new SceneCondition();
            ConditionExtraInfoBean extraInfoBean1 = new ConditionExtraInfoBean();
            extraInfoBean1.setMembers(mContext.getString(R.string.scene_stranger));
            List<Object> conditionBknow = new ArrayList<>();
            conditionBknow.add("$bknow");
            conditionBknow.add("==");
            conditionBknow.add(false);
            conditionList.add(conditionBknow);
            stangerCondition.setExtraInfo(extraInfoBean1);
            stangerCondition.setExpr(conditionList);
            stangerCondition.setEntityType(9);
            stangerCondition.setExprDisplay(mDeviceBean.getName() + ":" + mContext.getString(R.string.scene_face_detect));
            // Only the first selected stranger's name becomes the entity name.
            stangerCondition.setEntityName(listFaceStanger.get(0).getName());
            stangerCondition.setEntityId(mDevId);
            stangerCondition.setEntitySubIds(condName.toString());
            stangerCon = stangerCondition;
        }
        // A face condition requires both [$bknow, ==, true] and [$faceId, inRange, ids]; for
        // example, faces with ids 7 and 9 give "7,9".
        if (listFaceBean.size() > 0) {
            SceneCondition faceCondition = new SceneCondition();
            DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> conditionList = new ArrayList<>();
            StringBuilder idContent = new StringBuilder();
            StringBuilder contentName = new StringBuilder();
            StringBuilder condName = new StringBuilder();
            List<Object> conditionBknow = new ArrayList<>();
            conditionBknow.add("$bknow");
            conditionBknow.add("==");
            conditionBknow.add(true);
            List<String> conditionFaceId = new ArrayList<>();
            conditionFaceId.add("$faceId");
            conditionFaceId.add("inRange");
            for (FacePersonGroupBean bean : listFaceBean) {
                idContent.append(bean.getId());
                idContent.append(",");
                contentName.append(bean.getName());
                contentName.append(",");
            }
            // The trailing comma is cut off; the list is non-empty here, so the loop ran at least
            // once and the length is at least 1.
            conditionFaceId.add(idContent.substring(0, idContent.length() - 1));
            conditionList.add(conditionBknow);
            conditionList.add(conditionFaceId);
            condName.append(BKNOW).append(",").append(FACEID);
            ConditionExtraInfoBean extraInfoBean2 = new ConditionExtraInfoBean();
            // The comma-joined names are stored both as the extra-info members and as the entity
            // name.
            extraInfoBean2.setMembers(contentName.substring(0, contentName.length() - 1));
            faceCondition.setExtraInfo(extraInfoBean2);
            faceCondition.setExpr(conditionList);
            faceCondition.setEntityType(9);
            faceCondition.setExprDisplay(mDeviceBean.getName() + ":" + mContext.getString(R.string.scene_face_detect));
            faceCondition.setEntityName(contentName.substring(0, contentName.length() - 1));
            faceCondition.setEntityId(mDevId);
            faceCondition.setEntitySubIds(condName.toString());
            faceCon = faceCondition;
        }

        // Group conditions mirror face conditions but match "$goupId" against the comma-joined
        // group ids.
        if (listFaceGroup.size() > 0) {
            SceneCondition groupCondition = new SceneCondition();
            DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> conditionList = new ArrayList<>();
            StringBuilder idContent = new StringBuilder();
            StringBuilder contentName = new StringBuilder();
            StringBuilder condName = new StringBuilder();

            List<Object> conditionBknow = new ArrayList<>();
            conditionBknow.add("$bknow");
            conditionBknow.add("==");
            conditionBknow.add(true);
            List<String> conditionFaceId = new ArrayList<>();
            conditionFaceId.add("$goupId");
            conditionFaceId.add("inRange");
            for (FacePersonGroupBean bean : listFaceGroup) {
                idContent.append(bean.getId());
                idContent.append(",");
                contentName.append(bean.getName());
                contentName.append(",");
            }
            conditionFaceId.add(idContent.substring(0, idContent.length() - 1));
            conditionList.add(conditionBknow);
            conditionList.add(conditionFaceId);
            condName.append(BKNOW).append(",").append(GOUPID);
            ConditionExtraInfoBean extraInfoBean3 = new ConditionExtraInfoBean();
            extraInfoBean3.setMembers(contentName.substring(0, contentName.length() - 1));
            groupCondition.setExtraInfo(extraInfoBean3);
            groupCondition.setExpr(conditionList);
            groupCondition.setEntityType(9);
            groupCondition.setExprDisplay(mDeviceBean.getName() + ":" + mContext.getString(R.string.scene_face_detect));
            groupCondition.setEntityName(contentName.substring(0, contentName.length() - 1));
            groupCondition.setEntityId(mDevId);
            groupCondition.setEntitySubIds(condName.toString());
            groupCon = groupCondition;
        }

        // The conditions are handed on in a fixed order: face first, then group, then stranger,
        // each only if it was built.
        if (faceCon != null) {
            conditions.add(faceCon);
        }
        if (groupCon != null) {
            conditions.add(groupCon);
        }
        if (stangerCon != null) {
            conditions.add(stangerCon);
        }
        // When nothing was selected, every condition of this device in the scene is deleted rather
        // than saved as empty.
        if (conditions.isEmpty()) {
            SceneDataModelManager.getInstance().multiConditionDelete(mSceneId, mDevId);
            SceneEventSender.updateSceneCondition(-1);
            SceneEventSender.closeBeforeActivity();
        } else {
            // Entity type 9 matches the type set on each built condition; the whole list replaces
            // this device's conditions in one call.
            SceneDataModelManager.getInstance().multiConditionUpdate(mSceneId, conditions, 9);
            SceneEventSender.updateSceneCondition(-1);
            SceneEventSender.closeBeforeActivity();
        }
    }

}
