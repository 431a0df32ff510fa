/*
 * Turns scene data from the Tuya SDK (conditions, tasks and device schemas) into text, icons and
 * flags for scene screens, and starts local execution of scenes on mesh gateways. Display helpers
 * read localized strings through the SDK application or a passed Context. titleGeneral joins
 * conditionNameRule and taskNameRule and caps the result, while getSmartSceneIcons lays out
 * condition, arrow and action icons for one SmartSceneBean. Schema checks work on the map that
 * getSchemaMap builds, keyed by data-point id as text, and current-home lookups try the scene
 * family provider before the family service found through MicroContext. The class keeps no mutable
 * state and every member is static; newLocalSceneExecute resolves a device's mesh id and hands off
 * to SceneZigbeeManager, which is initialized before each use.
 */
package com.tuya.smart.scene.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.bean.SceneIcon;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.SceneTaskManager;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.CommonUtil;
import com.tuyasmart.stencil.bean.SchemaExt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneUtil {
    /**
     * Input type values compared against SchemaExt.getInputType by isSecndsToHour and
     * isSecndsToHour1.
     */
    public static final String INPUT_TYPE_COUNTDOWN = "countdown";
    public static final String INPUT_TYPE_COUNTDOWN_1 = "countdown1";
    /**
     * Input style values compared against SchemaExt.getInputStyle by isBright and isTemp.
     */
    public static final String INPUT_STYLE_BIRHGT = "bright";
    public static final String INPUT_STYLE_TEMP = "temp";

    /**
     * Maps the three comparison symbols to localized labels from the SDK application; any other
     * operator text, such as ">=", comes back unchanged, so symbols without a label still display.
     */
    public static String getChoosedOperator(String str) {
        switch (str) {
            case ">":
                str = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_morethan);
                break;
            case "<":
                str = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_lessthan);
                break;
            case "==":
                str = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_equal);
                break;
            default:
                break;
        }
        return str;
    }

    public static String[] getChooseOperatorList(List<String> operators) {
        // Keeps the input order, so index i of the result labels operators.get(i); an empty list
        // gives an empty array.
        String[] operatorChooseStrings = new String[operators.size()];
        for (int i = 0; i < operators.size(); i++) {
            operatorChooseStrings[i] = getChoosedOperator(operators.get(i));
        }
        return operatorChooseStrings;
    }

    /**
     * 动作、条件---编辑页Value选择器-operator处理
     */
    public static List<String> getDisplayChooseOperatorList(List<String> operators) {
        List<String> operatorChooseList = new ArrayList<>();
        for (int i = 0; i < operators.size(); i++) {
            // Adding at index i on a list that already holds i items appends, so the order matches
            // the input.
            operatorChooseList.add(i, getChoosedOperator(operators.get(i)));
        }
        return operatorChooseList;
    }

    /**
     * meta-data
     */
    public static String getMetaString(String value, Context context) {
        // Reads a manifest meta-data entry by key. Any failure, including an app with no meta-data
        // where metaData is null, is printed and turns into an empty string, while a missing key
        // returns null from Bundle.getString.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long getHomeId() {
        // Gives the scene family provider's home id when that provider is registered, otherwise
        // asks the family service; the result is 0 when neither is available.
        ISceneFamilyProvider sceneFamilyProvider = SceneExtProviderManager.getInstance().getSceneFamilyProvider();
        if (sceneFamilyProvider != null) {
            return sceneFamilyProvider.getCurrentHomeId();
        }
        long homeId = 0;
        AbsFamilyService service = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (service != null) {
            homeId = service.getCurrentHomeId();
        }
        return homeId;
    }

    public static String loopsToShowRepeat(String loops) {
        // Four fixed loop patterns map straight to the weekday, weekend, every-day and once
        // strings; any other value is handed to CommonUtil.getRepeatString for formatting.
        String repeat = "";
        Context context = TuyaSdk.getApplication().getApplicationContext();
        if (TextUtils.equals(loops, "0111110")) {
            repeat = context.getString(R.string.weekday);
        } else if (TextUtils.equals(loops, "1000001")) {
            repeat = context.getString(R.string.weekend);
        } else if (TextUtils.equals(loops, "1111111")) {
            repeat = context.getString(R.string.everyday);
        } else if (TextUtils.equals(loops, "0000000")) {
            repeat = context.getString(R.string.clock_timer_once);
        } else {
            repeat = CommonUtil.getRepeatString(context, loops);
        }
        return repeat;
    }

    /**
     * 是否是本地场景执行任务
     */
    public static boolean isLocalSceneTask(SceneTask sceneTask) {
        // True only when the task's extra properties hold non-empty gid, gwId and sid and gid is
        // not the literal text "null"; a null task or map gives false. The values are cast to
        // String, so a non-string entry throws ClassCastException.
        if (null != sceneTask) {
            Map<String, Object> extraPropertyMap = sceneTask.getExtraProperty();
            if (null != extraPropertyMap) {
                String gid = (String) extraPropertyMap.get("gid");
                String gwId = (String) extraPropertyMap.get("gwId");
                String sid = (String) extraPropertyMap.get("sid");
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(gwId) && !TextUtils.isEmpty(sid) && !TextUtils.equals("null", gid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前家庭id
     */
    public static void getCurrentHomeId(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        // Asynchronous: the family service delivers the result to the getter. When the service is
        // not found or the getter is null, nothing is requested and the getter is never called.
        AbsFamilyService service = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (service != null && onCurrentFamilyGetter != null) {
            service.requestCurrentFamilyInfo(onCurrentFamilyGetter);
        }
    }

    /**
     * 获取dpid和schema对应的Map
     */
    public static Map<String, SchemaExt> getSchemaMap(DeviceBean deviceBean) {
        // Returns null for a missing device, an empty schema string or JSON that fails to parse;
        // an array that parses to null gives an empty map.
        if (null == deviceBean || TextUtils.isEmpty(deviceBean.getSchemaExt())) {
            return null;
        }
        Map<String, SchemaExt> schemaMap = new HashMap<>();
        try {
            List<SchemaExt> dpFunList = JSONArray.parseArray(deviceBean.getSchemaExt(), SchemaExt.class);
            if (dpFunList != null) {
                for (SchemaExt param : dpFunList) {
                    // Keys are the schema ids as text, the same form the isSecndsToHour, isBright
                    // and isTemp checks look up; a repeated id keeps the later entry.
                    schemaMap.put(String.valueOf(param.getId()), param);
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return schemaMap;
    }

    /**
     * 针对一个或多个延时逻辑的tips显示
     */
    public static String delayLogic(List<SceneTask> actions) {
        // A lone delay action gets the only-delay tip. For longer lists, two delays in a row are
        // reported first, then a trailing delay: [dpIssue, delay, delay] returns the neighbour tip
        // from inside the loop, while [delay, dpIssue, delay] returns the last-one tip. An empty
        // list or no matching case returns an empty string.
        if (actions.size() == 1) {
            if (TextUtils.equals(actions.get(0).getActionExecutor(), "delay")) {
                return MicroContext.getApplication().getString(R.string.scene_action_delay_only);
            }
        } else if (actions.size() > 1) {
            boolean isDelayed = false;
            for (SceneTask actionBean : actions) {
                if (TextUtils.equals(actionBean.getActionExecutor(), "delay")) {
                    // isDelayed records whether the previous action was a delay; any non-delay
                    // action resets it.
                    if (isDelayed) {
                        return MicroContext.getApplication().getString(R.string.scene_action_delay_neighbour);
                    }
                    isDelayed = true;
                } else {
                    isDelayed = false;
                }
            }
            if (TextUtils.equals(actions.get(actions.size() - 1).getActionExecutor(), "delay")) {
                return MicroContext.getApplication().getString(R.string.scene_action_delay_lastone);
            }
        }
        return "";
    }

    /**
     * inputType:countdown
     * 是否是秒转换成小时分钟
     */
    public static boolean isSecndsToHour(Map<String, SchemaExt> dpIdSchemaMap, String dpIdKey) {
        // True only for a schema whose input type is exactly "countdown"; a null map, an unknown
        // dp id or another type gives false.
        if (dpIdSchemaMap != null) {
            SchemaExt schema = dpIdSchemaMap.get(dpIdKey);
            if (null != schema && INPUT_TYPE_COUNTDOWN.equals(schema.getInputType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 插座  inputType:countdown1
     * 是否是秒转换成小时分钟
     */
    public static boolean isSecndsToHour1(Map<String, SchemaExt> dpIdSchemaMap, String dpIdKey) {
        // Same check as isSecndsToHour but for the "countdown1" input type.
        if (dpIdSchemaMap != null) {
            SchemaExt schema = dpIdSchemaMap.get(dpIdKey);
            if (null != schema && INPUT_TYPE_COUNTDOWN_1.equals(schema.getInputType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 类型是否为亮度
     */
    public static boolean isBright(Map<String, SchemaExt> dpIdSchemaMap, String dpIdKey) {
        // True only when the schema's input style is "bright"; a null map or unknown dp id gives
        // false.
        if (dpIdSchemaMap != null) {
            SchemaExt schema = dpIdSchemaMap.get(dpIdKey);
            if (null != schema && INPUT_STYLE_BIRHGT.equals(schema.getInputStyle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 类型是否为色温
     */
    public static boolean isTemp(Map<String, SchemaExt> dpIdSchemaMap, String dpIdKey) {
        // True only when the schema's input style is "temp"; a null map or unknown dp id gives
        // false.
        if (dpIdSchemaMap != null) {
            SchemaExt schema = dpIdSchemaMap.get(dpIdKey);
            if (null != schema && INPUT_STYLE_TEMP.equals(schema.getInputStyle())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isContainGeoFencing(List<SceneCondition> conditions) {
        // Entity type 10 is the type that conditionNameRule renders with geofence arrive/leave
        // text. Null entries are skipped, and a null or empty list gives false.
        if (conditions != null && !conditions.isEmpty()) {
            for (SceneCondition condition : conditions) {
                if (condition != null) {
                    int entityType = condition.getEntityType();
                    if (entityType == 10) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getData(String loops, String time) {
        // Starts from today's date as yyyyMMdd, which is returned as-is for every loop value other
        // than the once pattern.
        String useDate = CommonUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd");
        // For a once timer, today's date plus the HH:mm time is parsed, and if that moment is now
        // or past the date moves one day on. For example, at 15:00 a time of 14:30 gives
        // tomorrow's date and 16:00 gives today's.
        if (TextUtils.equals(loops, "0000000")) {
            //单次执行
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm");
            try {
                Date date = sdf.parse(useDate + " " + time);
                long toTime = System.currentTimeMillis();
                if (date.getTime() <= System.currentTimeMillis()) {
                    toTime = date.getTime() + DateUtils.DAY_IN_MILLIS;
                }
                useDate = new SimpleDateFormat("yyyyMMdd").format(toTime);
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable time yields an empty date string rather than today's date.
                useDate = "";
            }
        }
        return useDate;
    }

    public static boolean isContainManualOrMessage(List<SceneTask> tasks) {
        // True as soon as one task is a manual trigger, app push, phone voice or SMS action; a
        // null or empty list gives false.
        if (tasks != null && !tasks.isEmpty()) {
            for (SceneTask task : tasks) {
                if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")
                        || TextUtils.equals(task.getActionExecutor(), "appPushTrigger")
                        || TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")
                        || TextUtils.equals(task.getActionExecutor(), "smsSend")
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String titleGeneral(Context context, SceneCondition condition, SceneTask task) {
        StringBuilder nameBuilder = new StringBuilder();
        // Conditions of entity type 99 add no condition text, so the title is the task part alone.
        if (null != condition && condition.getEntityType() != 99) {
            nameBuilder.append("");
            nameBuilder.append(conditionNameRule(context, condition));
        }
        nameBuilder.append(taskNameRule(context, task));
        // Titles are cut to their first 90 characters; a 60-character condition part plus a
        // 40-character task part gives 100, trimmed to 90.
        if (nameBuilder.length() > 90) {
            return nameBuilder.substring(0, 90);
        } else {
            return nameBuilder.toString();
        }
    }

    /**
     * Task的名称规则
     *
     * @param task 每个一个Task
     * @return "智能家居"-开灯
     */
    private static String taskNameRule(Context context, SceneTask task) {
        StringBuilder nameBuilder = new StringBuilder();
        // Device tasks render the quoted entity name followed by each action display entry as
        // name:value. Entries with fewer than two items are skipped, and an empty value drops the
        // colon.
        if (SceneTaskManager.getInstance().taskIsDevice(task.getActionExecutor())) {
            nameBuilder.append("\"");
            nameBuilder.append(task.getEntityName());
            nameBuilder.append("\"");
            Map<String, List<String>> action = task.getActionDisplayNew();
            if (action != null) {
                for (Map.Entry<String, List<String>> entry : action.entrySet()) {
                    List<String> actionList = entry.getValue();
                    if (actionList != null && actionList.size() > 1) {
                        nameBuilder.append(actionList.get(0));
                        if (!TextUtils.isEmpty(actionList.get(1))) {
                            nameBuilder.append(":");
                            nameBuilder.append(actionList.get(1));
                        }
                        // Reads the scene currently under edit, so this path expects
                        // SceneDataModelManager to hold one. When that scene has more than one
                        // action, "..." follows each rendered entry.
                        List<SceneTask> actions = SceneDataModelManager.getInstance().
                                getCurEditSmartSceneBean().getActions();
                        if (actions != null && actions.size() > 1) {
                            nameBuilder.append("...");
                        }
                    }
                }
            }
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
            nameBuilder.append(context.getString(R.string.scene_execute_manual));
            nameBuilder.append("\"");
            nameBuilder.append(task.getEntityName());
            nameBuilder.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleDisable")) {
            nameBuilder.append(context.getString(R.string.scene_disable_automation));
            nameBuilder.append("\"");
            nameBuilder.append(task.getEntityName());
            nameBuilder.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleEnable")) {
            nameBuilder.append(context.getString(R.string.scene_enable_automation));
            nameBuilder.append("\"");
            nameBuilder.append(task.getEntityName());
            nameBuilder.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
            // Notification tasks read as the send-notice text, an arrow, and then the channel
            // label.
            nameBuilder.append(context.getString(R.string.scene_send_notice));
            nameBuilder.append("\u2192");
            nameBuilder.append(context.getString(R.string.scene_push_message_phone));
        } else if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
            nameBuilder.append(context.getString(R.string.scene_send_notice));
            nameBuilder.append("\u2192");
            nameBuilder.append(context.getString(R.string.scene_phone_notice));
        } else if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
            nameBuilder.append(context.getString(R.string.scene_send_notice));
            nameBuilder.append("\u2192");
            nameBuilder.append(context.getString(R.string.scene_note_notice));
        } else if (TextUtils.equals(task.getActionExecutor(), "delay")) {
            // Delay tasks without executor properties add nothing, so the task part is empty.
            Map<String, Object> executorMap = task.getExecutorProperty();
            if (executorMap != null) {
                String minutes = (String) executorMap.get("minutes");
                String seconds = (String) executorMap.get("seconds");
                //region 分钟转换成 hh:mm
                int[] times = new int[2];
                // Fills times as hours then minutes, as the units appended below show; zero parts
                // are left out of the text.
                TimeTransferUtils.minutesToHoursAndMinutes(minutes, times);
                //endregion
                nameBuilder.append(context.getString(R.string.scene_delay));
                if (times[0] != 0) {
                    nameBuilder.append(times[0]);
                    nameBuilder.append(context.getString(R.string.scene_time_unit_hour));
                }
                if (times[1] != 0) {
                    nameBuilder.append(times[1]);
                    nameBuilder.append(context.getString(R.string.scene_time_unit_minute));
                }
                // Seconds are shown as stored unless empty or "0". For example, times {0, 5} with
                // seconds "30" reads as the delay text, 5 with the minute unit, 30 with the second
                // unit, then "...".
                if (!TextUtils.isEmpty(seconds) && !TextUtils.equals(seconds, "0")) {
                    nameBuilder.append(seconds);
                    nameBuilder.append(context.getString(R.string.scene_time_unit_second));
                }
                nameBuilder.append("...");
            }
        }
        return nameBuilder.toString();
    }

    /**
     * Condition的名称规则
     *
     * @param condition 每个一个Condition
     * @return "智能家居","湿度","小于",”40%“
     */
    private static String conditionNameRule(Context context, SceneCondition condition) {
        StringBuilder conditionNameBuilder = new StringBuilder();
        // Every condition text starts with the if-text and a space and ends with a comma; entity
        // types outside the switch leave only those two parts.
        conditionNameBuilder.append(context.getString(R.string.scene_if));
        conditionNameBuilder.append(" ");

        switch (condition.getEntityType()) {
            // Types 1, 7 and 13 quote the entity name and put the expression display right after
            // it, whereas type 3 leaves the name unquoted and adds a space.
            case 1:
            case 7:
            case 13:
                conditionNameBuilder.append("\"");
                conditionNameBuilder.append(condition.getEntityName());
                conditionNameBuilder.append("\"");
                conditionNameBuilder.append(condition.getExprDisplay());
                break;
            case 3:
                conditionNameBuilder.append(condition.getEntityName());
                conditionNameBuilder.append(" ");
                conditionNameBuilder.append(condition.getExprDisplay());
                break;
            // Type 16 shows the entity name, the sunrise/sunset label and the value that
            // SceneConditionManager derives from the raw expression.
            case 16:
                conditionNameBuilder.append(condition.getEntityName());
                conditionNameBuilder.append(" ");
                conditionNameBuilder.append(context.getString(R.string.scene_sunsetrise));
                conditionNameBuilder.append(":");
                String value = SceneConditionManager.getInstance().getSunSetriseShowValue(context, condition.getExpr()
                );
                conditionNameBuilder.append(value);
                break;
            case 6:
                // Timer conditions read the first expression entry as a map with loops, time and
                // an optional date; with no entries, the stored expression display is shown
                // instead.
                List<Object> timers = condition.getExpr();
                if (timers != null && timers.size() > 0) {
                    Map map = (Map) timers.get(0);
                    String dateStr = "";
                    String loops = (String) map.get("loops");
                    String time = (String) map.get("time");
                    // In 12-hour mode the HH:mm time is rewritten with an am/pm prefix and the
                    // minute passed through CommonUtil.formatTimer: hour 13 becomes pm 1, hour 12
                    // stays pm 12 and hour 0 becomes am 12. A time that does not split into two
                    // numbers keeps its original text, because the exception is only printed.
                    if (!TextUtils.isEmpty(time) && CommonUtil.isTimeMode12Hour(context)) {
                        String[] t = time.split(":");
                        try {
                            Integer hour = Integer.valueOf(t[0]);
                            Integer minute = Integer.valueOf(t[1]);

                            if (hour >= 12) {
                                Integer newHour = hour != 12 ? hour - 12 : hour;
                                time = new StringBuilder(context.getString(R.string.timer_pm)).append(" ").append(newHour).append(":").append(CommonUtil.formatTimer(minute)).toString();
                            } else {
                                Integer newHour = hour.equals(0) ? 12 : hour;
                                time = new StringBuilder(context.getString(R.string.timer_am)).append(" ").append(newHour).append(":").append(CommonUtil.formatTimer(minute)).toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A null or empty loops value leaves dateStr empty, so only the time is shown.
                    if (!TextUtils.isEmpty(loops)) {
                        dateStr = loopsToShowRepeat(loops);
                    }
                    if (!TextUtils.isEmpty(dateStr)) {
                        // For a once timer with a stored yyyyMMdd date, the once text is replaced
                        // by month and day, using a localized pattern for Chinese and MM/dd
                        // otherwise; an unparseable date keeps the once text.
                        if (TextUtils.equals(loops, "0000000")) {
                            try {
                                String date = (String) map.get("date");
                                if (!TextUtils.isEmpty(date)) {
                                    //单次执行时显示月日
                                    Date tempDate = new SimpleDateFormat("yyyyMMdd").parse(date);
                                    if (CommonUtil.isChineseLang())
                                        dateStr = new SimpleDateFormat(context.getString(R.string.scene_month_day)).format(tempDate);
                                    else
                                        dateStr = new SimpleDateFormat("MM/dd").format(tempDate);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    conditionNameBuilder.append(context.getString(R.string.timer));
                    conditionNameBuilder.append(":");

                    conditionNameBuilder.append(time);
                    conditionNameBuilder.append(" ");
                    conditionNameBuilder.append(dateStr);
                } else {
                    conditionNameBuilder.append(context.getString(R.string.timer));
                    conditionNameBuilder.append(":");
                    conditionNameBuilder.append(condition.getExprDisplay());
                }
                break;
            case 9:
                // Face recognition conditions show their label followed by the entity name.
                conditionNameBuilder.append(context.getString(R.string.scene_recognize_face));
                conditionNameBuilder.append(":");
                conditionNameBuilder.append(condition.getEntityName());
                break;
            case 10: {
                String operationStr = "";
                String geotitleStr = "";

                // Geofence conditions read the third element of the first expression list: "enter"
                // gives the arrive text and any other value the leave text. A list with fewer than
                // three elements leaves the operation empty, and the place title comes from the
                // extra info's geotitle when present.
                List<Object> geofencings = condition.getExpr();
                if (geofencings != null && geofencings.size() > 0) {
                    List geoFencing = (List) geofencings.get(0);
                    if (geoFencing != null && geoFencing.size() > 2) {
                        String operation = (String) geoFencing.get(2);
                        if (TextUtils.equals(operation, "enter")) {
                            operationStr = context.getString(R.string.ty_geofence_arrive_desc);
                        } else {
                            operationStr = context.getString(R.string.ty_geofence_leave_desc);
                        }
                    }
                }
                ConditionExtraInfoBean extraInfo = condition.getExtraInfo();
                if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getGeotitle())) {
                    geotitleStr = extraInfo.getGeotitle();
                }
                conditionNameBuilder.append(operationStr).append(" ").append(geotitleStr);
                break;
            }
            case 11: {
                // Type 11 lists the members named in the extra info after the go-home label, or
                // nothing when none are set.
                conditionNameBuilder.append(context.getString(R.string.scene_family_member_go_home));
                conditionNameBuilder.append(":");
                ConditionExtraInfoBean extraInfo = condition.getExtraInfo();
                if (extraInfo != null) {
                    String members = extraInfo.getMembers();
                    if (!TextUtils.isEmpty(members))
                        conditionNameBuilder.append(members);
                }
                break;
            }
            default:
                break;
        }
        conditionNameBuilder.append(",");
        return conditionNameBuilder.toString();
    }

    public static boolean isOnlyServerExecute(String exectutr) {
        // toggle and dpStep are the executors treated as server-only.
        return TextUtils.equals(exectutr, "toggle") || TextUtils.equals(exectutr, "dpStep");
    }

    public static List<SceneTask> getTasksWithoutOnlyServerExecute(List<SceneTask> tasks) {
        // Returns a new list with server-only tasks removed and the order kept; null or empty
        // input gives an empty list, never null.
        List<SceneTask> localTasks = new ArrayList<>();
        if (tasks != null && !tasks.isEmpty()) {
            for (int i = 0; i < tasks.size(); i++) {
                String exectutr = tasks.get(i).getActionExecutor();
                if (!isOnlyServerExecute(exectutr)) {
                    localTasks.add(tasks.get(i));
                }
            }
        }
        return localTasks;
    }

    public static boolean newLocalSceneExecute(SceneTask task, String sceneId) {
        // Looks the task's entity up as a device. Sig mesh and Bluetooth devices use their
        // parent's id and the parent's local-online state, and if the parent is not found the id
        // is cleared so nothing runs. Other devices use their own mesh id. When neither the parent
        // nor the device is local-online, execution takes the online path, otherwise the local
        // one. Returns false only when the device is not found; a device with no mesh id still
        // returns true without executing.
        String zigbeeDeviceId = task.getEntityId();
        DeviceBean zigbeeDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(zigbeeDeviceId);
        String meshId = "";
        boolean isMeshOnLan = false;
        if (zigbeeDeviceBean != null) {
            if (zigbeeDeviceBean.isSigMesh() || zigbeeDeviceBean.isBluetooth()) {
                meshId = zigbeeDeviceBean.getParentId();
                DeviceBean sigMeshDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(meshId);
                if (sigMeshDeviceBean != null) {
                    isMeshOnLan = sigMeshDeviceBean.getIsLocalOnline();
                } else {
                    meshId = "";
                }
            } else {
                meshId = zigbeeDeviceBean.getMeshId();
            }

            if (!TextUtils.isEmpty(meshId)) {
                if (!isMeshOnLan && !zigbeeDeviceBean.getIsLocalOnline()) {
                    executeNewLocalSceneForServerOnline(meshId, sceneId);
                } else {
                    executeNewLocalSceneForLocalOnline(meshId, sceneId);
                }
            }
        } else {
            return false;
        }

        return true;
    }

    private static void executeNewLocalSceneForLocalOnline(String meshId, String sceneId) {
        List<String> deviceIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        // SceneZigbeeManager is initialized with fresh empty device and group lists right before
        // its local-scene handle is taken, and the scene then runs on the given mesh.
        SceneZigbeeManager.init(deviceIds, groupIds);

        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeNewLocalScene(meshId, sceneId, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    private static void executeNewLocalSceneForServerOnline(String meshId, String sceneId) {
        List<String> deviceIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        // Same preparation as the local path, but the scene is run through executeSceneOnline,
        // which is used when neither the mesh parent nor the device is local-online.
        SceneZigbeeManager.init(deviceIds, groupIds);

        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeSceneOnline(meshId, sceneId, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    public static List<SceneIcon> getSmartSceneIcons(SmartSceneBean smartSceneBean) {
        // Icons are laid out as conditions, one arrow, then actions, capped at four. With two
        // conditions and three actions, 5 + 1 = 6 is capped to 4 slots: slots 0 and 1 are
        // conditions, slot 2 is the arrow and slot 3 is the first action. With no conditions, slot
        // 0 is the arrow and actions start at slot 1.
        List<SceneCondition> sceneConditions = smartSceneBean.getConditions();
        List<SceneTask> sceneActions = smartSceneBean.getActions();
        int conditionsSize = 0;
        if (sceneConditions != null) {
            conditionsSize = conditionsSize + sceneConditions.size();
        }
        if (sceneActions != null) {
            conditionsSize = conditionsSize + sceneActions.size();
        }
        // 条件数+动作数+箭头，最多显示4个
        int sceneRuleSize = conditionsSize + 1 > 4 ? 4 : conditionsSize + 1;
        SceneCondition con;
        SceneTask action;
        List<SceneIcon> sceneIconList = new ArrayList<>();
        for (int i = 0; i < sceneRuleSize; i++) {
            if ((sceneConditions != null && !sceneConditions.isEmpty()) && i < sceneConditions.size()) {
                con = sceneConditions.get(i);
                // A null condition ends the layout early and returns the icons built so far.
                if (con == null) {
                    return sceneIconList;
                }
                SceneIcon sceneIcon = new SceneIcon();
                String url;
                int localResId;
                // Condition types 1, 11, 9, 13 and 7 use the live device icon, falling back
                // through getDeviceImageUrl when the device is gone.
                if (con.getEntityType() == 1 || con.getEntityType() == 11 || con.getEntityType() == 9
                        || con.getEntityType() == 13 || con.getEntityType() == 7) {
                    // 设备
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(con.getEntityId());
                    url = getDeviceImageUrl(con, deviceBean);
                    localResId = R.drawable.scene_control_device;
                } else if (con.getEntityType() == 6) {
                    // 定时器
                    url = con.getDefaultIconUrl();
                    localResId = R.drawable.scene_timer;
                } else if (10 == con.getEntityType()) {
                    url = con.getDefaultIconUrl();
                    localResId = R.drawable.scene_geofence_location;
                } else {
                    // 天气 天文等
                    url = !TextUtils.isEmpty(con.getIconUrl()) ? con.getIconUrl() :
                            (!TextUtils.isEmpty(con.getProductPic()) ? con.getProductPic()
                                    : con.getDefaultIconUrl());
                    localResId = R.drawable.scene_control_device;
                }
                sceneIcon.setType("condition");
                sceneIcon.setUrl(url);
                sceneIcon.setLocalResId(localResId);
                sceneIcon.setDefaultIconName("scene_control_device");
                // The removed flag comes from the condition's device-deleted mark and is paired
                // with the remove icon name set next.
                sceneIcon.setIsRemoved(con.isDevDelMark());
                sceneIcon.setRemoveIconName("scene_device_remove_status_icon");
                sceneIconList.add(sceneIcon);
            } else if ((sceneConditions == null || sceneConditions.isEmpty()) && i == 0 ||
                    (sceneConditions != null && !sceneConditions.isEmpty() && i == sceneConditions.size())) {
                // 箭头
                SceneIcon sceneIcon = new SceneIcon("arrow", smartSceneBean.getArrowIconUrl(), false, "", "", 0);
                // The arrow takes slot 0 when there are no conditions, otherwise the slot right
                // after the last condition.
                sceneIconList.add(sceneIcon);
            } else if (sceneActions != null && !sceneActions.isEmpty()) {
                // 动作
                int firstActionIndex;
                // firstActionIndex skips the condition slots and the arrow, so slot i maps to
                // action i - firstActionIndex.
                if (sceneConditions != null && !sceneConditions.isEmpty()) {
                    firstActionIndex = sceneConditions.size() + 1;
                } else {
                    firstActionIndex = 1;
                }
                action = sceneActions.get(i - firstActionIndex);
                SceneIcon sceneIcon = new SceneIcon();
                String url;
                int localResId;
                if (TextUtils.equals("dpIssue", action.getActionExecutor()) || TextUtils.equals("toggle", action.getActionExecutor())
                        || TextUtils.equals("dpStep", action.getActionExecutor()) || TextUtils.equals("irIssue", action.getActionExecutor())
                        || TextUtils.equals("deviceGroupDpIssue", action.getActionExecutor()) || TextUtils.equals("irIssueVii", action.getActionExecutor())) {
                    if (TextUtils.equals("deviceGroupDpIssue", action.getActionExecutor())) {
                        // Group actions store the group id as the entity id, so it must be numeric
                        // text; Long.parseLong throws otherwise.
                        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(action.getEntityId()));
                        url = getDeviceImageUrl(action, groupBean);
                        localResId = R.drawable.scene_control_device;
                    } else {
                        // 设备
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
                        url = getDeviceImageUrl(action, deviceBean);
                        localResId = R.drawable.scene_control_device;
                    }
                } else if (!TextUtils.isEmpty(action.getActionExecutor()) && action.getActionExecutor().startsWith("rule")) {
                    // 自动化
                    url = action.getDefaultIconUrl();
                    // Executors starting with "rule" are automation actions: ruleTrigger gets the
                    // manual icon and every other rule executor gets the smart icon.
                    if (TextUtils.equals("ruleTrigger", action.getActionExecutor()))
                        localResId = R.drawable.scene_manual;
                    else
                        localResId = R.drawable.scene_smart;
                } else if (TextUtils.equals("appPushTrigger", action.getActionExecutor())) {
                    // 消息推送
                    url = action.getDefaultIconUrl();
                    localResId = R.drawable.scene_action_message;
                } else if (TextUtils.equals("mobileVoiceSend", action.getActionExecutor())) {
                    // 电话
                    url = action.getDefaultIconUrl();
                    localResId = R.drawable.scene_action_phone;
                } else if (TextUtils.equals("smsSend", action.getActionExecutor())) {
                    // 短信
                    url = action.getDefaultIconUrl();
                    localResId = R.drawable.scene_action_sms;
                } else if (TextUtils.equals("delay", action.getActionExecutor())) {
                    // 延迟
                    url = action.getDefaultIconUrl();
                    localResId = R.drawable.scene_delay;
                } else {
                    url = action.getDefaultIconUrl();
                    localResId = R.drawable.scene_control_device;
                }
                sceneIcon.setType("action");
                sceneIcon.setUrl(url);
                sceneIcon.setLocalResId(localResId);
                sceneIcon.setDefaultIconName("scene_control_device");
                sceneIcon.setIsRemoved(action.isDevDelMark());
                sceneIcon.setRemoveIconName("scene_device_remove_status_icon");
                sceneIconList.add(sceneIcon);
            }
        }

        return sceneIconList;
    }

    private static String getDeviceImageUrl(SceneCondition con, DeviceBean deviceBean) {
        // Uses the live device icon first; for a missing device it falls back to the product
        // picture, then the deleted-device icon, then the default icon.
        if (deviceBean != null) {
            return deviceBean.getIconUrl();
        } else {
            if (!TextUtils.isEmpty(con.getProductPic())) {
                return con.getProductPic();
            } else if (!TextUtils.isEmpty(con.getDeleteDevIcon())) {
                return con.getDeleteDevIcon();
            } else {
                return con.getDefaultIconUrl();
            }
        }
    }

    private static String getDeviceImageUrl(SceneTask action, DeviceBean deviceBean) {
        // Same fallback chain as the condition overload, read from the task instead.
        if (deviceBean != null) {
            return deviceBean.getIconUrl();
        } else {
            if (!TextUtils.isEmpty(action.getProductPic())) {
                return action.getProductPic();
            } else if (!TextUtils.isEmpty(action.getDeleteDevIcon())) {
                return action.getDeleteDevIcon();
            } else {
                return action.getDefaultIconUrl();
            }
        }
    }

    private static String getDeviceImageUrl(SceneTask action, GroupBean groupBean) {
        // Uses the group's own icon, else the first member device's icon, and for a missing group
        // the deleted-device icon. Any result that is still empty falls back to the task's default
        // icon.
        String url = "";
        if (groupBean != null) {
            if (!TextUtils.isEmpty(groupBean.getIconUrl())) {
                url = groupBean.getIconUrl();
            } else {
                List<DeviceBean> cloudGroupDevices = groupBean.getDeviceBeans();
                if (cloudGroupDevices != null && cloudGroupDevices.size() > 0) {
                    DeviceBean deviceBean = cloudGroupDevices.get(0);
                    if (TextUtils.isEmpty(groupBean.getIconUrl())) {
                        url = deviceBean.getIconUrl();
                    }
                }
            }
        } else {
            url = action.getDeleteDevIcon();
        }

        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return action.getDefaultIconUrl();
    }
}
