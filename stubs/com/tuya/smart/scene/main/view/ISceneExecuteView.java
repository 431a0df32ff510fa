// Stand-in for the vendor scene bundle's ISceneExecuteView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.main.view;

import java.util.List;

public interface ISceneExecuteView {
    void resetContentLayoutHeight(int count, int height);
    void updateSceneName(String name);
    void updateSceneTaskList(List tasks);
}
