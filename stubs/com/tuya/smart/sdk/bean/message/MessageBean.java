// Stand-in for the vendor SDK's MessageBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean.message;

public class MessageBean {
    private String id;
    private String msgTitle;
    private String msgContent;
    private String msgSrcId;
    private String dateTime;
    private long time;
    private int msgType;
    private String icon;
    private String actionURL;
    private String msgTypeContent;
    private boolean hasNotRead;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getMsgTitle() { return msgTitle; }

    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }

    public String getMsgContent() { return msgContent; }

    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }

    public String getMsgSrcId() { return msgSrcId; }

    public void setMsgSrcId(String msgSrcId) { this.msgSrcId = msgSrcId; }

    public String getDateTime() { return dateTime; }

    public void setDateTime(String dateTime) { this.dateTime = dateTime; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public int getMsgType() { return msgType; }

    public void setMsgType(int msgType) { this.msgType = msgType; }

    public String getIcon() { return icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public String getActionURL() { return actionURL; }

    public String getMsgTypeContent() { return msgTypeContent; }

    public boolean isHasNotRead() { return hasNotRead; }

    public void setHasNotRead(boolean hasNotRead) { this.hasNotRead = hasNotRead; }
}
