// Stand-in for the vendor's IClientParseBean (not served by any registry): a device's or group's dps as the home page shows them.
package com.tuya.smart.commonbiz.bean;

import java.util.List;

public interface IClientParseBean {
    List<IDpParseBean> getDpParseBeanList();

    IDpParseBean getSwitchDpParseBean();
}
