// Stand-in for the vendor scene bundle's IChooseTimeView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

import java.util.List;

public interface IChooseTimeView {
    int getChooseOperator();
    void showHMNumberPicker(long max, long current);
    void showHMSNumberPicker(long max, long current);
    void showMSNumberPicker(long max, long current);
    void showOperators(String choosed, List operators);
    void showTitle(String title);
}
