// Stand-in for the vendor panel's ChooseIconGridData (not served by any registry): a cell of the icon chooser: a
// heading (type 1) or an icon url (type 2).
package com.tuya.smart.panel.base.bean;

public class ChooseIconGridData {
    private int type;
    private String value;
    private boolean selected;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
