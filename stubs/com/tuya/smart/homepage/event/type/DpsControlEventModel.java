// Stand-in for the vendor's DpsControlEventModel (not served by any registry): asks the dp control to show several dps of an item.
package com.tuya.smart.homepage.event.type;

import java.util.List;

public class DpsControlEventModel {
    private List<DpControlEventModel> models;

    public List<DpControlEventModel> getModels() {
        return models;
    }

    public void setModels(List<DpControlEventModel> models) {
        this.models = models;
    }
}
