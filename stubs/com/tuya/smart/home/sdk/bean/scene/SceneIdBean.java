// Stand-in for the vendor SDK's SceneIdBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

public class SceneIdBean {
    private String gwId;
    private int gid;
    private int sid;

    public String getGwId() { return gwId; }

    public void setGwId(String gwId) { this.gwId = gwId; }

    public int getGid() { return gid; }

    public void setGid(int gid) { this.gid = gid; }

    public int getSid() { return sid; }

    public void setSid(int sid) { this.sid = sid; }
}
