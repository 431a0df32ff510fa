/*
 * Counts the scene tasks whose isDevDelMark() is false; a null or empty list gives 0, and a list
 * of three tasks with only one marked gives 2.
 */
package com.tuya.smart.scene.util;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class ActionUtil {

    public static int getCanExecuteActionNum(List<SceneTask> actionList) {
        if (actionList != null && !actionList.isEmpty()) {
            int count = 0;
            for (int i = 0; i < actionList.size(); i++) {
                if (!actionList.get(i).isDevDelMark()) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }
}
