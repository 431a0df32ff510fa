// Stand-in for the vendor scene bundle's ISmartCreateView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.main.view;

public interface ISmartCreateView {
    void showConditionView();
    void showExceedManualNumLimitView();
    void showExceedSceneNumLimitView();
    void showFaceDetectAndDoorReconition(boolean face, boolean door);
}
