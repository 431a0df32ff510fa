// Stand-in for the vendor scene bundle's IDoorRecoginitionView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

import java.util.List;

public interface IDoorRecoginitionView {
    void updateData(List members);
}
