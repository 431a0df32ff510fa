// Stand-in for the vendor panel's NetworkCheckBean (not served by any registry): one step of a device's network check.
package com.tuya.smart.panel.base.bean;

public class NetworkCheckBean {
    private String id;
    private String checkName;
    private String resultCheckName;
    private String checkTips;
    private int resId;
    private int resBackId;
    private boolean checked;
    private boolean finishedCheck;
    private boolean showLeft;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCheckName() { return checkName; }
    public void setCheckName(String checkName) { this.checkName = checkName; }
    public String getResultCheckName() { return resultCheckName; }
    public void setResultCheckName(String resultCheckName) { this.resultCheckName = resultCheckName; }
    public String getCheckTips() { return checkTips; }
    public void setCheckTips(String checkTips) { this.checkTips = checkTips; }
    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
    public int getResBackId() { return resBackId; }
    public void setResBackId(int resBackId) { this.resBackId = resBackId; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isFinishedCheck() { return finishedCheck; }
    public void setFinishedCheck(boolean finishedCheck) { this.finishedCheck = finishedCheck; }
    public boolean isShowLeft() { return showLeft; }
    public void setShowLeft(boolean showLeft) { this.showLeft = showLeft; }
}
