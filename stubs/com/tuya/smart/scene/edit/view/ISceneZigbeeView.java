// Stand-in for the vendor scene bundle's ISceneZigbeeView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.edit.view;

import java.util.List;
import java.util.Map;

public interface ISceneZigbeeView {
    void hideFailButton();
    void resetContentLayoutHeight(int count, int height);
    void updateSceneTaskList(List tasks, List failed, Map map);
}
