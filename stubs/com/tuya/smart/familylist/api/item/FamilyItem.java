// Stand-in for the vendor's FamilyItem (not served by any registry): a home in the home picker.
package com.tuya.smart.familylist.api.item;

public class FamilyItem implements IHomeFuncItem {
    private long id;
    private String title;
    private boolean choosed;
    private int dealStatus;
    private String inviteName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FamilyItem && ((FamilyItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
