// Stand-in for the vendor panel's GroupLaunchOption (not served by any registry): a group panel's launch options: a
// device's, plus the group's dps by code.
package com.tuya.smart.panel.base.bean;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class GroupLaunchOption extends DeviceLaunchOption {
    public void setDpCodes(Map<String, Object> dpCodes) {
        devInfo.putString("dpCodes", JSON.toJSONString(dpCodes));
    }
}
