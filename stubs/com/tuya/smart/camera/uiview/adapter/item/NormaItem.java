// Stand-in for the vendor camera bundle's NormaItem (not served by any registry): a titled row of a camera settings list.
package com.tuya.smart.camera.uiview.adapter.item;

public class NormaItem implements IDisplayableItem {
    public enum LOCATE { TOP, MIDDLE, BOTTOM }

    private final String id;
    private final String title;
    private final LOCATE locate;

    public NormaItem(String id, String title, LOCATE locate) {
        this.id = id;
        this.title = title;
        this.locate = locate;
    }

    @Override
    public String getId() { return id; }

    public String getTitle() { return title; }

    public LOCATE getLocate() { return locate; }
}
