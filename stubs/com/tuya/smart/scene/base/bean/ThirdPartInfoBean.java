// Stand-in for the vendor scene bundle's ThirdPartInfoBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class ThirdPartInfoBean {
    private boolean hasNoteService;
    private boolean hasPhoneService;

    public boolean isHasNoteService() {
        return hasNoteService;
    }

    public void setHasNoteService(boolean hasNoteService) {
        this.hasNoteService = hasNoteService;
    }

    public boolean isHasPhoneService() {
        return hasPhoneService;
    }

    public void setHasPhoneService(boolean hasPhoneService) {
        this.hasPhoneService = hasPhoneService;
    }
}
