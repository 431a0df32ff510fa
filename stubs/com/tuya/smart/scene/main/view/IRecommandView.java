// Stand-in for the vendor scene bundle's IRecommandView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.main.view;

import java.util.List;

public interface IRecommandView {
    void initBottomView(List conditions, List actions);
    void initTopView(String name, String desc, int star, String color, String background);
    void onBackPressed();
    void showExceedManualNumLimitView();
    void showExceedSceneNumLimitView();
    void showTipDialog(String tip, String title);
}
