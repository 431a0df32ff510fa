// Stand-in for the vendor scene bundle's IDeviceChooseView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.action.view;

import java.util.List;

public interface IDeviceChooseView {
    void updateData(List rooms, List devices);
}
