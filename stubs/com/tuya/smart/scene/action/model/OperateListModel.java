// Stand-in for the vendor scene bundle's OperateListModel (not served by any registry): fetches the one function or condition row an operate screen edits, from the SDK's scene manager; only the members its files call.
package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperateListModel extends BaseModel implements IOperateListModel {

    /** What the operate presenters handle: condition row found / failed, function rows found / failed. */
    private static final int CONDITION_SUCC = 40001;
    private static final int CONDITION_FAIL = 40002;
    private static final int FUNCTION_SUCC = 0x7531;
    private static final int FUNCTION_FAIL = 0x7532;

    public OperateListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /** The service condition (weather, ...) whose sub id the condition names, with the condition's chosen operator and value. */
    @Override
    public void getConditionList(final SceneCondition condition) {
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), TemperatureUtils.isFahrenheit(), "",
                new ITuyaResultCallback<List<ConditionListBean>>() {
                    @Override
                    public void onSuccess(List<ConditionListBean> result) {
                        for (ConditionBeanWrapper row : OperatorGenerateDataManager.getActionContionWrappList(new ArrayList<>(result))) {
                            if (TextUtils.equals(row.getEntitySubId(), condition.getEntitySubIds())) {
                                chosen(row, condition);
                                resultSuccess(CONDITION_SUCC, row);
                                return;
                            }
                        }
                        resultError(CONDITION_FAIL, "", "");
                    }

                    @Override
                    public void onError(String code, String error) {
                        resultError(CONDITION_FAIL, code, error);
                    }
                });
    }

    /** The device condition on the dp the condition names. */
    @Override
    public void getConditionList(final SceneCondition condition, final String devId) {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(devId, new ITuyaResultCallback<List<TaskListBean>>() {
            @Override
            public void onSuccess(List<TaskListBean> result) {
                for (TaskListBean bean : result) {
                    if (TextUtils.equals(String.valueOf(bean.getDpId()), condition.getEntitySubIds())) {
                        ConditionBeanWrapper row = new ConditionBeanWrapper();
                        row.setEntityId(devId);
                        row.setEntityName(bean.getName());
                        row.setEntityType(bean.getEntityType());
                        row.setDpId(bean.getDpId());
                        row.setId(bean.getId());
                        row.setName(bean.getName());
                        row.setType(bean.getType());
                        row.setOperators(bean.getOperators());
                        row.setExtraInfo(bean.getCondCalExtraInfo());
                        row.setValueSceheamData(bean.getValueSchemaBean());
                        List<Object> keys = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        if (bean.getTasks() != null) {
                            for (Object key : bean.getTasks().keySet()) {
                                keys.add(key);
                                values.add(bean.getTasks().get(key));
                            }
                        }
                        row.setRangeKeys(keys);
                        row.setRangeValues(values);
                        chosen(row, condition);
                        resultSuccess(CONDITION_SUCC, row);
                        return;
                    }
                }
                resultError(CONDITION_FAIL, "", "");
            }

            @Override
            public void onError(String code, String error) {
                resultError(CONDITION_FAIL, code, error);
            }
        });
    }

    /** A condition's expression [key, operator, value] gives the row its chosen operator and value. */
    private static void chosen(ConditionBeanWrapper row, SceneCondition condition) {
        List<Object> expr = condition.getExpr();
        if (expr != null && !expr.isEmpty() && expr.get(0) instanceof List) {
            expr = (List<Object>) expr.get(0);
        }
        if (expr != null && expr.size() == 3) {
            row.setChoosedOperator(String.valueOf(expr.get(1)));
            row.setChooseKey(expr.get(2));
        }
    }

    @Override
    public void requestActionListWithChooseData(String devId, final SceneTask task) {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionList(devId, functions(task));
    }

    @Override
    public void requestActionListWithChooseDataByGroup(String groupId, final SceneTask task) {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionListByGoup(groupId, functions(task));
    }

    /** The rows of the task's dps, their values taken from the task. */
    private ITuyaResultCallback<List<FunctionListBean>> functions(final SceneTask task) {
        return new ITuyaResultCallback<List<FunctionListBean>>() {
            @Override
            public void onSuccess(List<FunctionListBean> result) {
                List<FunctionListBeanWrapper> rows = new ArrayList<>();
                for (FunctionListBeanWrapper row : OperatorGenerateDataManager.changeFunctionBean(result, Collections.singletonList(task))) {
                    if (task.getExecutorProperty() != null && task.getExecutorProperty().containsKey(String.valueOf(row.getDpId()))) {
                        rows.add(row);
                    }
                }
                resultSuccess(FUNCTION_SUCC, rows);
            }

            @Override
            public void onError(String code, String error) {
                resultError(FUNCTION_FAIL, code, error);
            }
        };
    }
}
