// Stand-in for the vendor panel's OTAProgressBean (not served by any registry): a firmware upgrade's progress (percent).
package com.tuya.smart.panel.newota.bean;

public class OTAProgressBean {
    private int progress;

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
