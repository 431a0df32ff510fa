// Stand-in for the vendor scene bundle's IConditionTimerView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

public interface IConditionTimerView {
    enum TIME_MODE { MODE_12, MODE_24 }

    int getHour();

    int getMinute();

    void setRepeatShowTime(String time);

    void updateTimeMode(TIME_MODE mode, boolean isAdd, String time);
}
