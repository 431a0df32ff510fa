// Stand-in for the vendor's ContentTypeSwitchBean (not served by any registry): a switch page, with the label of each state; first is the state it was opened with.
package com.tuya.smart.uispecs.component.dialog.bean;

import java.util.Map;

public class ContentTypeSwitchBean extends AbsContentTypeViewBean {
    private boolean chooseStatus;
    private boolean first;
    private boolean firstSet;
    private Map<Boolean, String> switchStatus;

    public boolean isChooseStatus() { return chooseStatus; }

    public void setChooseStatus(boolean chooseStatus) {
        this.chooseStatus = chooseStatus;
        if (!firstSet) {
            first = chooseStatus;
            firstSet = true;
        }
    }

    public boolean getFirst() { return first; }
    public Map<Boolean, String> getSwitchStatus() { return switchStatus; }
    public void setSwitchStatus(Map<Boolean, String> switchStatus) { this.switchStatus = switchStatus; }
}
