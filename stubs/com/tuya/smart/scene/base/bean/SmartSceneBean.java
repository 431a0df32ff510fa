// Stand-in for the vendor scene bundle's SmartSceneBean (not served by any registry): the scene as the bundle's screens hold it; only the members its files call.
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class SmartSceneBean extends SceneMenuBean implements ISceneUIItem {
    public List<SceneCondition> conditions;
    private String name;
    private String code;
    private String background;
    private String coverColor;
    private String coverIcon;
    private String arrowIconUrl;
    private String recommandDes;
    private long disableTime;
    private int matchType = 1;
    private int panelType;
    private int star;
    private boolean boundForPanel;
    private boolean boundForWiFiPanel;
    private boolean cached;
    private boolean enabled = true;
    private boolean localLinkage;
    private boolean newLocalScene;
    private boolean recommended;
    private boolean top;
    private List<SceneTask> actions;
    private List<PreCondition> preConditions;

    public SmartSceneBean() {
    }

    public SmartSceneBean(SceneBean bean) {
        setId(bean.getId());
        name = bean.getName();
        coverIcon = bean.getCoverIcon();
        enabled = bean.isEnabled();
        newLocalScene = bean.isNewLocalScene();
        top = bean.isStickyOnTop();
        matchType = bean.getMatchType();
        conditions = bean.getConditions();
        actions = bean.getActions();
        preConditions = bean.getPreConditions();
    }

    /** A scene without conditions is run by hand. */
    public boolean isManual() {
        return conditions == null || conditions.isEmpty();
    }

    public boolean isSmartScene() {
        return !isManual();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getCoverColor() { return coverColor; }
    public void setCoverColor(String coverColor) { this.coverColor = coverColor; }
    public String getCoverIcon() { return coverIcon; }
    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }
    public String getArrowIconUrl() { return arrowIconUrl; }
    public String getRecommandDes() { return recommandDes; }
    public long getDisableTime() { return disableTime; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public int getPanelType() { return panelType; }
    public int getStar() { return star; }
    public boolean isBoundForPanel() { return boundForPanel; }
    public void setBoundForPanel(boolean boundForPanel) { this.boundForPanel = boundForPanel; }
    public boolean isBoundForWiFiPanel() { return boundForWiFiPanel; }
    public boolean isCached() { return cached; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isLocalLinkage() { return localLinkage; }
    public void setLocalLinkage(boolean localLinkage) { this.localLinkage = localLinkage; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public void setNewLocalScene(boolean newLocalScene) { this.newLocalScene = newLocalScene; }
    public boolean isRecommended() { return recommended; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<SceneTask> getActions() { return actions; }
    public void setActions(List<SceneTask> actions) { this.actions = actions; }
    public List<PreCondition> getPreConditions() { return preConditions; }
    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }
}
