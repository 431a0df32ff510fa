// Stand-in for the vendor panel's IIconChooseView (not served by any registry): the device icon chooser screen.
package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.ChooseIconGridData;

import java.util.ArrayList;

public interface IIconChooseView {
    void updateIconListView(ArrayList<ChooseIconGridData> icons);
}
