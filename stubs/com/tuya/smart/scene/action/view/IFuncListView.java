// Stand-in for the vendor scene bundle's IFuncListView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.action.view;

import java.util.List;

public interface IFuncListView {
    void finishActivity();
    void showAttentionToast(String tip);
    void updateList(List list);
}
