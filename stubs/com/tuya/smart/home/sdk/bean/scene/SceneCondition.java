// Stand-in for the vendor SDK's SceneCondition (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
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
    private String id;
    private String exprDisplay;
    private String iconUrl;
    private Integer condType;
    private ConditionExtraInfoBean extraInfo;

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

    public void setEntityId(String entityId) { this.entityId = entityId; }

    public void setEntityName(String entityName) { this.entityName = entityName; }

    public void setEntityType(int entityType) { this.entityType = entityType; }

    public String getEntitySubIds() { return entitySubIds; }

    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }

    public void setExpr(List<Object> expr) { this.expr = expr; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getExprDisplay() { return exprDisplay; }

    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }

    public String getIconUrl() { return iconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public Integer getCondType() { return condType; }

    public void setCondType(Integer condType) { this.condType = condType; }

    public ConditionExtraInfoBean getExtraInfo() { return extraInfo; }

    public void setExtraInfo(ConditionExtraInfoBean extraInfo) { this.extraInfo = extraInfo; }

    private DeviceBean device() {
        return entityType == ENTITY_TYPE_DEVICE && entityId != null ? TuyaHomeSdk.getDataInstance().getDeviceBean(entityId) : null;
    }

    /** A device condition whose device is no longer bound. */
    public boolean isDevDelMark() { return entityType == ENTITY_TYPE_DEVICE && device() == null; }

    public String getProductId() { return device() == null ? null : device().getProductId(); }

    public String getProductPic() { return device() == null ? null : device().getIconUrl(); }

    public String getDefaultIconUrl() { return iconUrl; }

    public String getDeleteDevIcon() { return iconUrl; }
}
