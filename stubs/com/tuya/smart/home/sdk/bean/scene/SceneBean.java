// Stand-in for the vendor SDK's SceneBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneBean {
    private String id;
    private String name;
    private String coverIcon;
    private String displayColor;
    private boolean enabled = true;
    private boolean newLocalScene;
    private boolean stickyOnTop;
    private int matchType = 1;
    private int ruleGenre;
    private List<SceneCondition> conditions;
    private List<SceneTask> actions;
    private List<PreCondition> preConditions;
    private String background;
    private String code;
    private boolean boundForPanel;
    private boolean localLinkage;
    private long disableTime;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getCoverIcon() { return coverIcon; }

    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }

    public void setDisplayColor(String displayColor) { this.displayColor = displayColor; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isNewLocalScene() { return newLocalScene; }

    public boolean getNewLocalScene() { return newLocalScene; }

    public void setNewLocalScene(boolean newLocalScene) { this.newLocalScene = newLocalScene; }

    public boolean isStickyOnTop() { return stickyOnTop; }

    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }

    public int getMatchType() { return matchType; }

    public void setMatchType(int matchType) { this.matchType = matchType; }

    public int getRuleGenre() { return ruleGenre; }

    public void setRuleGenre(int ruleGenre) { this.ruleGenre = ruleGenre; }

    public List<SceneCondition> getConditions() { return conditions; }

    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }

    public List<SceneTask> getActions() { return actions; }

    public void setActions(List<SceneTask> actions) { this.actions = actions; }

    public List<PreCondition> getPreConditions() { return preConditions; }

    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }

    public String getBackground() { return background; }

    public void setBackground(String background) { this.background = background; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public boolean isBoundForPanel() { return boundForPanel; }

    public void setBoundForPanel(boolean boundForPanel) { this.boundForPanel = boundForPanel; }

    public boolean isLocalLinkage() { return localLinkage; }

    public void setLocalLinkage(boolean localLinkage) { this.localLinkage = localLinkage; }

    public long getDisableTime() { return disableTime; }

    public void setDisableTime(long disableTime) { this.disableTime = disableTime; }
}
