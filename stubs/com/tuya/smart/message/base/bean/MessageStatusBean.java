// Stand-in for the vendor's MessageStatusBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.bean;

import com.tuya.smart.sdk.bean.message.MessageBean;

public class MessageStatusBean {
    public MessageStatusBean() {
    }
    private MessageBean data;
    public MessageBean getData() { return data; }
    public void setData(MessageBean data) { this.data = data; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private boolean checked;
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public void setDay(Object a0) {}
    private boolean edit;
    public boolean getEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public void setMonth(Object a0) {}
}
