// Stand-in for the vendor scene bundle's ISceneSortView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.main.view;

import java.util.List;

public interface ISceneSortView {
    void finishActivity();
    void removeSuc();
    void showToast(int resId);
    void updateData(List list);
}
