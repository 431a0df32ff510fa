// Stand-in for the vendor scene bundle's OperatorGenerateDataManager (not served by any registry): turns the SDK's function and condition lists into the bundle's rows, and a chosen row into a task's or condition's data; only the members its files call.
package com.tuya.smart.scene.base.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperatorGenerateDataManager {

    public static List<FunctionListBeanWrapper> changeFunctionBean(List<FunctionListBean> functions) {
        return changeFunctionBean(functions, new ArrayList<SceneTask>());
    }

    /** One row per data point of the devices' functions; a task's executor property gives a row its chosen value. */
    public static List<FunctionListBeanWrapper> changeFunctionBean(List<FunctionListBean> functions, List<SceneTask> tasks) {
        List<FunctionListBeanWrapper> rows = new ArrayList<>();
        if (functions == null) {
            return rows;
        }
        for (FunctionListBean function : functions) {
            if (function.getFunctionList() == null) {
                continue;
            }
            for (FunctionDataPoint point : function.getFunctionList()) {
                // The data point's fields are read by name, so whatever the SDK's bean carries reaches the row.
                JSONObject fields = (JSONObject) JSON.toJSON(point);
                FunctionListBeanWrapper row = new FunctionListBeanWrapper();
                row.setDpId(fields.getLongValue("dpId"));
                row.setId(fields.containsKey("id") ? fields.getLongValue("id") : row.getDpId());
                row.setName(fields.getString("name"));
                row.setType(fields.getString("type"));
                row.setRangeKeys(fields.containsKey("rangeKeys") ? fields.getJSONArray("rangeKeys") : new ArrayList<Object>());
                row.setRangeValues(fields.containsKey("rangeValues") ? fields.getJSONArray("rangeValues").toJavaList(String.class) : new ArrayList<String>());
                if (fields.get("valueSchemaBean") != null) {
                    row.setValueSceheamData(fields.getObject("valueSchemaBean", ValueSchemaBean.class));
                }
                row.fill(fields.getString("defaultValue"), !fields.containsKey("editable") || fields.getBooleanValue("editable"),
                        fields.getIntValue("functionType"), fields.getString("valueType"), point.getStepHighDpProperty(), point.getStepLowDpProperty());
                for (SceneTask task : tasks) {
                    Map<String, Object> property = task.getExecutorProperty();
                    if (property != null && property.containsKey(String.valueOf(row.getDpId()))) {
                        row.setChooseKey(property.get(String.valueOf(row.getDpId())));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** One row per condition the SDK offers (weather, timer, ...). */
    public static List<ConditionBeanWrapper> getActionContionWrappList(ArrayList<ConditionListBean> conditions) {
        List<ConditionBeanWrapper> rows = new ArrayList<>();
        if (conditions == null) {
            return rows;
        }
        for (ConditionListBean condition : conditions) {
            JSONObject fields = (JSONObject) JSON.toJSON(condition);
            ConditionBeanWrapper row = new ConditionBeanWrapper();
            row.setId(fields.getLongValue("id"));
            row.setEntityType(condition.getEntityType());
            row.setEntityName(condition.getEntityName());
            row.setEntitySubId(condition.getEntitySubIds());
            row.setName(fields.containsKey("name") ? fields.getString("name") : condition.getEntityName());
            row.setType(fields.getString("type"));
            row.setOperators(fields.containsKey("operators") ? fields.getJSONArray("operators").toJavaList(String.class) : new ArrayList<String>());
            if (fields.get("property") instanceof JSONObject) {
                JSONObject property = fields.getJSONObject("property");
                row.setType(property.getString("type"));
                if (property.containsKey("range")) {
                    row.setRangeKeys(property.getJSONArray("range"));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    public static Map<String, Object> deviceMap(ActionBeanWrapper row, Object chooseKey) {
        Map<String, Object> map = new HashMap<>();
        map.put(String.valueOf(row.getDpId()), chooseKey);
        return map;
    }

    /** The chosen value as shown: a range label, a percentage, a duration or the value itself. */
    private static String shown(Context context, ActionBeanWrapper row, boolean isPercent, boolean isPercent1, boolean isSecondToHour) {
        Object key = row.getChooseKey();
        if (key == null) {
            return "";
        }
        if (row.getRangeKeys() != null && row.getRangeValues() != null) {
            for (int i = 0; i < row.getRangeKeys().size() && i < row.getRangeValues().size(); i++) {
                if (String.valueOf(row.getRangeKeys().get(i)).equals(String.valueOf(key))) {
                    return row.getRangeValues().get(i);
                }
            }
        }
        ValueSchemaBean schema = row.getValueSceheamData();
        if (key instanceof Number && schema != null && (isPercent || isPercent1)) {
            int value = ((Number) key).intValue();
            return isPercent ? PercentUtils.getPercent(value, schema.getMin(), schema.getMax())
                    : PercentUtils.getPercentFromOne(value, schema.getMin(), schema.getMax());
        }
        if (key instanceof Number && isSecondToHour) {
            return TimeTransferUtils.secondToShowText(context, ((Number) key).intValue());
        }
        return String.valueOf(key) + (schema != null && schema.getUnit() != null ? schema.getUnit() : "");
    }

    public static String deviceShowValue(Context context, ActionBeanWrapper row, boolean isPercent, boolean isPercent1, boolean isSecondToHour) {
        return row.getName() + ":" + shown(context, row, isPercent, isPercent1, isSecondToHour);
    }

    /** The action's display: dp id to [dp name, shown value]. */
    public static Map<String, List<String>> deviceActionMap(Context context, ActionBeanWrapper row, boolean isPercent, boolean isPercent1,
                                                            boolean isSecondToHour, boolean isSecondToHour1) {
        Map<String, List<String>> map = new HashMap<>();
        map.put(String.valueOf(row.getDpId()), Arrays.asList(row.getName(), shown(context, row, isPercent, isPercent1, isSecondToHour || isSecondToHour1)));
        return map;
    }

    /** As above; a temperature converted to the user's unit shows the converted value. */
    public static Map<String, List<String>> deviceActionMap(Context context, FunctionListBeanWrapper row, boolean isPercent, boolean isPercent1,
                                                            boolean isSecondToHour, boolean isSecondToHour1, boolean isConvertTemper, String convertValue) {
        if (isConvertTemper) {
            Map<String, List<String>> map = new HashMap<>();
            map.put(String.valueOf(row.getDpId()), Arrays.asList(row.getName(), convertValue));
            return map;
        }
        return deviceActionMap(context, row, isPercent, isPercent1, isSecondToHour, isSecondToHour1);
    }

    /** The task's extra properties with how its dp value is shown (percent, percent1, countdown, countdown1). */
    public static Map<String, Object> generateDeviceInputTypeExtraProperty(ActionBeanWrapper row, boolean isPercent, boolean isPercent1,
                                                                           boolean isSecondToHour, boolean isSecondToHour1, Map<String, Object> extra) {
        Map<String, Object> map = extra == null ? new HashMap<String, Object>() : new HashMap<>(extra);
        String dpId = String.valueOf(row.getDpId());
        String[] names = {"percent", "percent1", "countdown", "countdown1"};
        boolean[] flags = {isPercent, isPercent1, isSecondToHour, isSecondToHour1};
        for (int i = 0; i < names.length; i++) {
            if (flags[i]) {
                Map<String, Object> inputType = new HashMap<>();
                inputType.put(dpId, names[i]);
                map.put("inputType", inputType);
            }
        }
        return map;
    }

    public static Map<String, Object> generateDeviceInputTypeExtraProperty(FunctionListBeanWrapper row, boolean isPercent, boolean isPercent1,
                                                                           boolean isSecondToHour, boolean isSecondToHour1, HashMap<String, Object> extra) {
        return generateDeviceInputTypeExtraProperty((ActionBeanWrapper) row, isPercent, isPercent1, isSecondToHour, isSecondToHour1, extra);
    }

    /** The condition's extra info: the shown percentage of the chosen value, keyed by the condition's sub id. */
    public static ConditionExtraInfoBean generateExtraInfoBean(ConditionBeanWrapper row, boolean isPercent, boolean isPercent1, Object chooseKey, String entitySubIds) {
        ConditionExtraInfoBean info = row.getExtraInfo() != null ? row.getExtraInfo() : new ConditionExtraInfoBean();
        ValueSchemaBean schema = row.getValueSceheamData();
        if (schema != null && chooseKey != null && (isPercent || isPercent1)) {
            int value = Integer.parseInt(String.valueOf(chooseKey));
            Map<String, String> percent = new HashMap<>();
            percent.put(entitySubIds, isPercent ? PercentUtils.getPercent(value, schema.getMin(), schema.getMax())
                    : PercentUtils.getPercentFromOne(value, schema.getMin(), schema.getMax()));
            if (isPercent) {
                info.setPercent(percent);
            } else {
                info.setPercent1(percent);
            }
        }
        return info;
    }


    /** The chosen operator and value as shown, e.g. "<20" or "晴". */
    public static String getChooseValue(ConditionBeanWrapper row, boolean isPercent, boolean isPercent1) {
        String operator = row.getChoosedOperator() == null || "==".equals(row.getChoosedOperator()) ? "" : row.getChoosedOperator();
        return operator + shown(null, row, isPercent, isPercent1, false);
    }


    /** As above; the countdown flag does not change the text here, which has no context for the units. */
    public static String getChooseValue(ConditionBeanWrapper row, boolean isPercent, boolean isPercent1, boolean isCountDown) {
        return getChooseValue(row, isPercent, isPercent1);
    }

    /** The condition's expression [prefix + sub id, operator, value]; no operator means "==". */
    public static List<Object> generateDeviceConditionExpr(ConditionBeanWrapper row, Object chooseKey, String prefix, String entitySubIds) {
        List<Object> expr = new ArrayList<>();
        expr.add(prefix + entitySubIds);
        expr.add(row.getChoosedOperator() == null ? "==" : row.getChoosedOperator());
        expr.add(chooseKey);
        return expr;
    }
}
