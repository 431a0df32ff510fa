/*
 * Checks lists of scene conditions for "special" conditions, and builds a ConditionBeanWrapper
 * from a device's task list and one scene condition. The two canAdd overloads and
 * existConflictConditionWhenAndMode share one test, isSpecialCondition: entity types 10, 16 and 6
 * are special, and so is type 3 when its sub-id is "sunsetrise". In and-mode a list may hold at
 * most one special condition. taskTransConditionBeanWrapper matches each task's dp id against the
 * data point named in the condition's expressions, then copies operators, the chosen value and the
 * value range from the matching task.
 */
package com.tuya.smart.scene.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConditionUtil {
    /**
     * Puts the entity type and sub-id into a throwaway SceneCondition so the same check can run
     * without a full condition.
     */
    public static boolean canAddConditionToListWhenAndMode(List<SceneCondition> allCondition, int entityType, String entitySubId) {
        SceneCondition temp = new SceneCondition();
        temp.setEntityType(entityType);
        temp.setEntitySubIds(entitySubId);

        return canAddConditionToListWhenAndMode(allCondition, temp);

    }

    public static boolean canAddConditionToListWhenAndMode(List<SceneCondition> allCondition, SceneCondition target) {

        // A non-special target can always be added; a special one only if the list is null, empty
        // or holds no special condition yet. Example: adding type 16 to a list holding a type 6
        // condition gives false.
        if (isSpecialCondition(target)) {
            if (allCondition != null && !allCondition.isEmpty()) {
                for (int i = 0; i < allCondition.size(); i++) {
                    if (isSpecialCondition(allCondition.get(i))) {
                        return false;
                    }
                }
            } else {
                return true;
            }
        } else {
            return true;
        }

        return true;
    }

    /**
     * Stops at the second special condition found: one type 10 plus one type 3 "sunsetrise"
     * condition returns true, and a null or empty list returns false.
     */
    public static boolean existConflictConditionWhenAndMode(List<SceneCondition> allCondition) {
        int count = 0;
        if (allCondition != null && !allCondition.isEmpty()) {
            for (int i = 0; i < allCondition.size(); i++) {
                if (isSpecialCondition(allCondition.get(i))) {
                    count = count + 1;
                }
                if (count > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The list is rebuilt on each call; type 3 counts only when its sub-id is exactly
     * "sunsetrise", and TextUtils.equals accepts null on either side.
     */
    private static boolean isSpecialCondition(SceneCondition condition) {
        List<Integer> typeList = new ArrayList<Integer>() {{
            add(10);
            add(16);
            add(6);
        }};
        if (typeList.contains(condition.getEntityType())) {
            return true;
        } else if (condition.getEntityType() == 3 && TextUtils.equals(condition.getEntitySubIds(), "sunsetrise")) {
            return true;
        }

        return false;
    }


    /**
     * Returns null when no task matches any list expression, so callers must handle null. Each
     * expression item that is a List names its data point as "$dp<id>"; the "$dp" prefix is
     * stripped and the rest is compared with the task's dp id as text.
     */
    public static ConditionBeanWrapper taskTransConditionBeanWrapper(List<TaskListBean> taskList, SceneCondition condition, String devId) {
        ConditionBeanWrapper conditionBean = null;
        // The break below leaves only the expression loop, so this loop goes on and a later
        // matching task replaces the wrapper built for an earlier one.
        for (TaskListBean task : taskList) {

            for (Object obj : condition.getExpr()) {
                if (obj instanceof List) {
                    List exprObj = (List) obj;
                    String dpId = null;
                    List deviceExpr = null;
                    // With type 13 the item [[["$dp2", "<", 30]]] gives dp id "2", operator "<"
                    // and value 30; other types read the same from ["$dp2", "<", 30].
                    if (condition.getEntityType() == 13) {
                        // expression is nested one level deeper for this entity type
                        deviceExpr = (List) ((List) exprObj.get(0)).get(0);
                        dpId = String.valueOf(deviceExpr.get(0)).replace("$dp", "");
                    } else {
                        dpId = String.valueOf(exprObj.get(0)).replace("$dp", "");
                    }
                    if (TextUtils.equals(String.valueOf(task.getDpId()), dpId)) {
                        conditionBean = new ConditionBeanWrapper();

                        // String and raw data points get only the "==" operator, and their chosen
                        // key is the dp id text, not the value in the expression.
                        if (TextUtils.equals(task.getType(), "string") || TextUtils.equals(task.getType(), "raw")) {
                            conditionBean.setChoosedOperator("==");
                            conditionBean.setChooseKey(String.valueOf(task.getDpId()));// value
                            List<String> ops = new ArrayList<>();
                            ops.add("==");
                            conditionBean.setOperators(ops);// operate

                        } else {
                            // Other types take the operator and value from the expression's second
                            // and third items, and the allowed operators from the task.
                            if (condition.getEntityType() == 13) {
                                conditionBean.setChoosedOperator(String.valueOf(deviceExpr.get(1)));
                                conditionBean.setChooseKey(deviceExpr.get(2));// value
                                conditionBean.setOperators(task.getOperators());// operate
                            } else {
                                conditionBean.setChoosedOperator(String.valueOf(exprObj.get(1)));
                                conditionBean.setChooseKey(exprObj.get(2));// value
                                conditionBean.setOperators(task.getOperators());// operate
                            }
                        }

                        if (task.getCondCalExtraInfo() != null) {
                            ConditionExtraInfoBean extraInfo = task.getCondCalExtraInfo();
                            // Type 13 writes the condition's time window into the bean returned by
                            // the task, or 0 when the condition has no extra info.
                            if (condition.getEntityType() == 13) {
                                extraInfo.setTimeWindow(condition.getExtraInfo() != null ? condition.getExtraInfo().getTimeWindow() : 0L);
                            }
                            conditionBean.setExtraInfo(extraInfo);
                        }

                        conditionBean.setDpId(task.getDpId());
                        conditionBean.setEntitySubId("dp" + task.getDpId());
                        conditionBean.setEntityId(devId);
                        conditionBean.setEntityName(task.getName());
                        conditionBean.setName(task.getName());
                        conditionBean.setEntityType(task.getEntityType());

                        // HashMap gives no fixed iteration order, so bool keys and values come out
                        // in no set order, though still paired.
                        HashMap<Object, Object> map = new HashMap<>(task.getTasks());

                        List rangeKeys = new ArrayList();
                        List rangeValues = new ArrayList();

                        String type = task.getType();
                        // rangeKeys and rangeValues are parallel: index i in one pairs with index
                        // i in the other.
                        if (TextUtils.equals(type, "bool")) {
                            Set<Map.Entry<Object, Object>> entrys = map.entrySet();
                            for (Map.Entry<Object, Object> entry : entrys) {
                                rangeKeys.add(entry.getKey());
                                rangeValues.add(entry.getValue());
                            }
                        } else if (TextUtils.equals(type, "enum")) {
                            // With entity type 7 the enum keys are cast to Integer and sorted, so
                            // keys {3, 1, 2} give range keys [1, 2, 3] with their values in the
                            // same order.
                            if (task.getEntityType() == 7) {
                                try {
                                    List<Integer> ops = new ArrayList<>();
                                    for (Object t : task.getTasks().keySet()) {
                                        ops.add((Integer) t);
                                    }
                                    Collections.sort(ops);
                                    rangeKeys.addAll(ops);
                                    for (Integer op : ops) {
                                        rangeValues.add(task.getTasks().get(op));
                                    }

                                } catch (Exception e) {

                                    // A key that is not an Integer makes the cast throw before
                                    // anything is added, so this fallback copies the entries
                                    // unsorted, in HashMap order.
                                    Set<Map.Entry<Object, Object>> entries = new HashMap<Object, Object>(task.getTasks()).entrySet();
                                    for (Map.Entry<Object, Object> entry : entries) {
                                        rangeKeys.add(entry.getKey());
                                        rangeValues.add(entry.getValue());
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                Set<Map.Entry<Object, Object>> entries = new HashMap<Object, Object>(task.getTasks()).entrySet();
                                for (Map.Entry<Object, Object> entry : entries) {
                                    rangeKeys.add(entry.getKey());
                                    rangeValues.add(entry.getValue());
                                }
                            }

                        } else if (TextUtils.equals(type, "string") || TextUtils.equals(type, "raw")) {

                            // String and raw types get a single pair: the dp id text mapped to the
                            // task name.
                            rangeKeys.add(String.valueOf(task.getDpId()));
                            rangeValues.add(String.valueOf(task.getName()));
                        } else {
                            // Any type other than bool, enum, string or raw leaves the range lists
                            // empty and stores its value schema as a fastjson string instead.
                            conditionBean.setActDetail(JSON.toJSONString(task.getValueSchemaBean()));
                        }
                        conditionBean.setType(type);
                        conditionBean.setId(task.getId());
                        conditionBean.setRangeKeys(rangeKeys);
                        conditionBean.setRangeValues(rangeValues);
                        break;
                    }
                }

            }


        }
        return conditionBean;
    }

}
