// Stand-in for the vendor's AbsContentTypeViewBean (not served by any registry): the base of a dialog page's content; currentObject is the changed value (null while unchanged).
package com.tuya.smart.uispecs.component.dialog.bean;

public abstract class AbsContentTypeViewBean {
    private int position;
    private Object currentObject;

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public void setCurrentObject(Object currentObject) { this.currentObject = currentObject; }
}
