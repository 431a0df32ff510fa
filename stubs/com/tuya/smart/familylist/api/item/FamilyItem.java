// Stand-in for the vendor's FamilyItem (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familylist.api.item;

public class FamilyItem {
    public FamilyItem() {
    }
    private long id;
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    private boolean choosed;
    public boolean isChoosed() { return choosed; }
    public void setChoosed(boolean choosed) { this.choosed = choosed; }
    private int dealStatus;
    public int getDealStatus() { return dealStatus; }
    public void setDealStatus(int dealStatus) { this.dealStatus = dealStatus; }
    private String inviteName;
    public String getInviteName() { return inviteName; }
    public void setInviteName(String inviteName) { this.inviteName = inviteName; }
}
