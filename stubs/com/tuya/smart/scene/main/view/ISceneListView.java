// Stand-in for the vendor scene bundle's ISceneListView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.main.view;

import java.util.List;

public interface ISceneListView {
    void isShowFaimlyTitle(boolean show);
    void showEnableDialog(String tip, boolean enable);
    void showGuideBannerLayer(List banners);
    void showNewSceneMask();
    void showNoPermissionDialog();
    void switchTabByPos(int position, boolean smooth);
    void updateFamilyName(String name);
    void updateIcon();
}
