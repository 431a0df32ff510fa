// Stand-in for the vendor scene bundle's IConditionListView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

import com.tuya.smart.scene.action.view.IFuncListView;

public interface IConditionListView extends IFuncListView {
}
