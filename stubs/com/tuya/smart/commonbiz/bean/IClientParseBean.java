// Stand-in for the vendor's IClientParseBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.bean;

public interface IClientParseBean {
    Object getDpParseBeanList();
    String getSwitchDpParseBean();
}
