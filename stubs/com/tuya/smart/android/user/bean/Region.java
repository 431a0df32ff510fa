// Stand-in for the vendor SDK's Region (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.bean;

import java.io.Serializable;
import java.util.List;

public class Region {
    private List<Server> servers;

    public List<Server> getServers() { return servers; }

    public void setServers(List<Server> servers) { this.servers = servers; }

    public static class Server implements Serializable {
        private String regionCode;
        private String name;

        public String getRegionCode() { return regionCode; }

        public void setRegionCode(String regionCode) { this.regionCode = regionCode; }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }
    }
}
