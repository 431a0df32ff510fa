// Stand-in for the vendor scene bundle's IManualAndSmartView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.main.view;

import java.util.List;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

public interface IManualAndSmartView {
    void setNullPage();
    void setRecycler(List list, int type);
    void updateList(int position, SmartSceneBean bean, int type);
}
