// Stand-in for the vendor's HomeTipBean (not served by any registry): the greeting the home page shows (time, greeting, picture).
package com.tuyasmart.stencil.bean.home;

public class HomeTipBean {
    private String timeText;
    private String greetText;
    private int imageId;

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getGreetText() {
        return greetText;
    }

    public void setGreetText(String greetText) {
        this.greetText = greetText;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
