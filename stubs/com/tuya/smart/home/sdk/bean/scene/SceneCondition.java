// Stand-in for the vendor SDK's SceneCondition (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SceneCondition {
    public static final int ENTITY_TYPE_DEVICE = 1;
    public static final int ENTITY_TYPE_WEATHER = 3;
    public static final int ENTITY_TYPE_TIMER = 6;

    private String entityId;
    private String entityName;
    private int entityType;
    private String entitySubIds;
    private List<Object> expr;

    public static SceneCondition createDevCondition(DeviceBean device, String dpId, Rule rule) {
        return of(ENTITY_TYPE_DEVICE, device.getDevId(), device.getName(), dpId, rule);
    }

    public static SceneCondition createWeatherCondition(PlaceFacadeBean place, String type, Rule rule) {
        return of(ENTITY_TYPE_WEATHER, String.valueOf(place.getCityId()), place.getCity(), type, rule);
    }

    public static SceneCondition createTimerCondition(String display, String name, String type, Rule rule) {
        return of(ENTITY_TYPE_TIMER, type, name, type, rule);
    }

    private static SceneCondition of(int entityType, String entityId, String entityName, String subIds, Rule rule) {
        SceneCondition c = new SceneCondition();
        c.entityType = entityType;
        c.entityId = entityId;
        c.entityName = entityName;
        c.entitySubIds = subIds;
        // A condition holds a list of rule expressions; a timer rule's expression is already its one map.
        List<Object> e = rule.getExpr();
        c.expr = !e.isEmpty() && e.get(0) instanceof Map ? e : new ArrayList<>(Collections.singletonList(e));
        return c;
    }

    public String getEntityId() { return entityId; }

    public String getEntityName() { return entityName; }

    public int getEntityType() { return entityType; }

    public List<Object> getExpr() { return expr; }
}
