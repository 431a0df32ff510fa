// Stand-in for the vendor panel's IDevInfoView (not served by any registry): the device information screen.
package com.tuya.smart.panel.base.view;

import java.util.ArrayList;

public interface IDevInfoView {
    void updateData(ArrayList<?> data);
}
