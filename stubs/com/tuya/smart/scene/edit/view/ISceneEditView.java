// Stand-in for the vendor scene bundle's ISceneEditView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.edit.view;

import java.util.List;
import java.util.Map;

public interface ISceneEditView {
    void displaySceneImage(String color, String icon, String background);
    void finishActivity();
    String getBgUrl();
    String getCoverColor();
    String getCoverIcon();
    String getSceneName();
    boolean getSwitchTop();
    void hideLoadingDialog();
    void hideZigbeeView(Map map);
    void hideZigbeeViewDelete(Map map);
    void hideZigeeCondition();
    boolean isEditPage();
    void isRecommend(boolean recommended);
    void isTop(boolean top);
    void needShowUpdateTips(boolean show);
    void preloadSceneDataFailed(String error);
    void preloadSceneDataSuccess();
    void setHasClickOnce(boolean clicked);
    void showAttentionToast(String tip);
    void showBottomSave();
    void showDeleteZigbeeValidateView();
    void showEditNameDialog(boolean manual);
    void showEnableDialog(String tip);
    void showManualTips();
    void showNumLimitView(boolean show);
    void showSceneName(String name);
    void showSmartTips();
    void showZigbeeValidateView();
    void updateConditionList(List list);
    void updateConditionType(int type);
    void updateEffectivePeriod();
    void updateTaskList(List list);
}
