// Stand-in for the vendor's HomeTipBean (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.bean.home;

public class HomeTipBean {
    public HomeTipBean() {
    }
    private int imageId;
    public int getImageId() { return imageId; }
    public void setImageId(int imageId) { this.imageId = imageId; }
    public void setGreetText(Object a0) {}
    public void setTimeText(Object a0) {}
}
