// Stand-in for the vendor's ContentTypeSingleChooseBean (not served by any registry): a page choosing one of the items (-1: none chosen).
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeSingleChooseBean extends AbsContentTypeViewBean {
    private String[] items;
    private int chooseItem = -1;

    public String[] getItems() { return items; }

    public int getChooseItem() { return chooseItem; }

    public void setItems(String[] items) { this.items = items; }

    public void setChooseItem(int chooseItem) { this.chooseItem = chooseItem; }
}
