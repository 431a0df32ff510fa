/*
 * Fetches the conditions a single device offers and turns each SDK task into a
 * ConditionBeanWrapper, storing the wrappers in a shared list. The list can be looked up by id,
 * read in full, or updated with the user's choice. An update keeps the operator and key choice on
 * only one wrapper. Results go to the handler via resultSuccess/resultError with codes 2 and 1.
 */
package com.tuya.smart.scene.condition.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuyasmart.stencil.bean.ConditionActionRespBean;
import com.tuyasmart.stencil.bean.ConditionReqBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DevConditionListModel extends BaseModel implements IConditionListModel {
    private static final String TAG = "DevConditionListModel ggg";
    /**
     * Shared with the subclass. It is replaced wholesale by getConditionActionList and handed out
     * by reference from getConditionBeanList.
     */
    protected List<ConditionBeanWrapper> mDataList = new ArrayList<>();

    public static final int WHAT_GET_CONDITION_ACTION_LIST_SUCCESS = 2;
    public static final int WHAT_GET_CONDITION_ACTION_LIST_FAILURE = 1;



    public DevConditionListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getConditionActionList(final String entityId) {

        // If the device is not in the local cache, no request is made and no message is posted.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(entityId) != null) {
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(entityId, new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onSuccess(List<TaskListBean> result) {

                    List<ConditionBeanWrapper> conditionBeanWrapper = taskTransConditionBeanWrapper(result, entityId);

                    // Clears before adding, so repeated loads for a device replace the list rather
                    // than accumulate.
                    mDataList.clear();
                    mDataList.addAll(conditionBeanWrapper);
                    resultSuccess(WHAT_GET_CONDITION_ACTION_LIST_SUCCESS, null);

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(WHAT_GET_CONDITION_ACTION_LIST_FAILURE, errorCode, errorMessage);
                }
            });
        }

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public ConditionBeanWrapper getConditionActionBean(long id) {
        ConditionBeanWrapper bean = null;
        if (mDataList != null) {
            for (ConditionBeanWrapper mode : mDataList) {
                if (id == mode.getId()) {
                    bean = mode;
                    break;
                }
            }
        }
        return bean;
    }

    @Override
    public List<ConditionBeanWrapper> getConditionBeanList() {
        return mDataList;
    }

    @Override
    public boolean updateConditionActionWrapper(ConditionBeanWrapper actionConditionBeanWrapper) {
        boolean result = false;
        for (int i = 0, size = mDataList.size(); i < size; i++) {
            ConditionBeanWrapper wrapper = mDataList.get(i);
            if (actionConditionBeanWrapper.getId() == wrapper.getId()) {
                result = true;
                mDataList.set(i, actionConditionBeanWrapper);
            } else {
                wrapper.setChooseKey(null);
                wrapper.setChoosedOperator(null);
            }
        }
        return result;
    }


    /**
     * Copies the common fields, then fills rangeKeys and rangeValues by data type so each key
     * index matches its value index.
     */
    private List<ConditionBeanWrapper> taskTransConditionBeanWrapper(List<TaskListBean> result, String entityId) {
        List<ConditionBeanWrapper> rangeDataMode = new ArrayList<>();
        for (TaskListBean bean : result) {
            ConditionBeanWrapper wrapper = new ConditionBeanWrapper();
            wrapper.setEntityId(entityId);
            wrapper.setOperators(bean.getOperators());
            wrapper.setEntityName(bean.getName());
            wrapper.setDpId(bean.getDpId());
            wrapper.setId(bean.getId());
            wrapper.setName(bean.getName());
            wrapper.setMcGroupNames(bean.getMcGroupNames());
            wrapper.setExtraInfo(bean.getCondCalExtraInfo());
            wrapper.setEntityType(bean.getEntityType());

            HashMap<Object, String> tasks = bean.getTasks();
            List<Object> rangeKeys = new ArrayList<>();
            List<String> rangeValues = new ArrayList<>();
            String type = bean.getType();

            // Bool tasks keep the map's own iteration order.
            if (TextUtils.equals(type, "bool")) {
                for ( Map.Entry<Object,String>  map : tasks.entrySet()) {
                    rangeKeys.add(map.getKey());
                    rangeValues.add(map.getValue());
                }
            } else if (TextUtils.equals(type, "enum")) {

                // For entity type 7, keys are sorted numerically, for example {3, 1, 2} becomes
                // [1, 2, 3], and values are looked up in that order.
                if (bean.getEntityType() == 7) {
                       try {
                        // keys are sorted numerically for this entity type
                        List<Integer> treeLists = new ArrayList<>();
                        Set<Object> objTrees = bean.getTasks().keySet();
                        for (Object obj : objTrees) {
                            Integer value = (Integer) obj;
                            treeLists.add(value);
                        }
                        Collections.sort(treeLists);
                        rangeKeys.addAll(treeLists);

                        for (Integer treekey : treeLists) {
                            rangeValues.add(bean.getTasks().get(treekey));
                        }

                    } catch (Exception e) {
                        for (Map.Entry<Object, String> map : bean.getTasks().entrySet()) {
                          rangeKeys.add(map.getKey());
                          rangeValues.add(map.getValue());
                        }
                        e.printStackTrace();
                    }

                } else {
                    for (Map.Entry<Object,String>  map : tasks.entrySet()) {
                        rangeKeys.add(map.getKey());
                        rangeValues.add(map.getValue());
                    }
                }

            } else if (TextUtils.equals(type, "string") || TextUtils.equals(type, "raw")) {
                // String and raw points have no choices, so a single pair of dpId and name is
                // stored.
                rangeKeys.add(String.valueOf(bean.getDpId()));
                rangeValues.add(String.valueOf(bean.getName()));
            } else {
                // Any other type stores its value schema as JSON in actDetail and leaves both
                // range lists empty.
                wrapper.setActDetail(JSON.toJSONString(bean.getValueSchemaBean()));
            }

            wrapper.setType(type);
            wrapper.setRangeKeys(rangeKeys);
            wrapper.setRangeValues(rangeValues);
            rangeDataMode.add(wrapper);
        }

        return rangeDataMode;
    }

    /**
     * Builds wrappers from response beans and pre-selects an operator and key from conditionReq's
     * expressions. Each expression is read as [dp reference, operator, value]: "$dp5" becomes "5"
     * and is matched against the bean id; the first match wins.
     */
    private static List<ConditionBeanWrapper> getActionWrappList(ArrayList<ConditionActionRespBean> beans, ConditionReqBean conditionReq) {
        List<ConditionBeanWrapper> list = new ArrayList<>();
        if (beans != null) {
            for (ConditionActionRespBean bean : beans) {
                ConditionBeanWrapper wrapper = new ConditionBeanWrapper(bean);
                for (List<Object> conds : conditionReq.getExpr()) {
                    String key = String.valueOf(conds.get(0)).replace("$dp", "");
                    if (TextUtils.equals(String.valueOf(bean.getId()), key)) {
                        wrapper.setChoosedOperator(String.valueOf(conds.get(1)));
                        wrapper.setChooseKey(conds.get(2));
                        break;
                    }
                }
                list.add(wrapper);
            }
        }
        return list;
    }
}
