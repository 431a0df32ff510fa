// Stand-in for the vendor scene bundle's IChooseSmartView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.action.view;

public interface IChooseSmartView {
    void finishActivity();
}
