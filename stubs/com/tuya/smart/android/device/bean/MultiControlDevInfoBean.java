// Stand-in for the vendor SDK's MultiControlDevInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

import java.util.List;

public class MultiControlDevInfoBean {
    private String devId;
    private String name;
    private String iconUrl;
    private String roomName;
    private List<DataPointBean> datapoints;

    public MultiControlDevInfoBean(String devId, String name, String iconUrl, String roomName, List<DataPointBean> datapoints) {
        this.devId = devId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.roomName = roomName;
        this.datapoints = datapoints;
    }

    public String getDevId() { return devId; }

    public String getName() { return name; }

    public String getIconUrl() { return iconUrl; }

    public String getRoomName() { return roomName; }

    public List<DataPointBean> getDatapoints() { return datapoints; }

    public void setDatapoints(List<DataPointBean> datapoints) { this.datapoints = datapoints; }

    public static class DataPointBean {
        private final int dpId;
        private final String code;
        private final String name;
        private final String schemaId;

        public DataPointBean(int dpId, String code, String name, String schemaId) {
            this.dpId = dpId;
            this.code = code;
            this.name = name;
            this.schemaId = schemaId;
        }

        public int getDpId() { return dpId; }

        public String getCode() { return code; }

        public String getName() { return name; }

        public String getSchemaId() { return schemaId; }
    }
}
