// Stand-in for the vendor scene bundle's IFaceDetectView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

import java.util.List;
import java.util.ArrayList;

public interface IFaceDetectView {
    void updateDataList(ArrayList list);
    void updateDataList(ArrayList list, List chosen);
}
