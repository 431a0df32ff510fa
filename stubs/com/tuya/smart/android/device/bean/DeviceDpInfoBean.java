// Stand-in for the vendor SDK's DeviceDpInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

public class DeviceDpInfoBean {
    private String dpId;
    private String code;
    private String name;
    private String schemaId;

    public String getDpId() { return dpId; }

    public void setDpId(String dpId) { this.dpId = dpId; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getSchemaId() { return schemaId; }

    public void setSchemaId(String schemaId) { this.schemaId = schemaId; }
}
