// Stand-in for the vendor scene bundle's IDelayView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.action.view;

public interface IDelayView {
    void showTime(int hour, int minute, int second);
}
