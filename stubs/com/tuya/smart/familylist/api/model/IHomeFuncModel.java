// Stand-in for the vendor's IHomeFuncModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familylist.api.model;

import com.tuya.smart.familylist.api.item.IHomeFuncItem;
import java.util.List;

public interface IHomeFuncModel {
    void requestHomeFuncData();

    List<IHomeFuncItem> getShowItems();

    boolean familyChoose(IHomeFuncItem familyItem);
}
