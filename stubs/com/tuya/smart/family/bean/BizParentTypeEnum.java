// Stand-in for the vendor's BizParentTypeEnum (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.bean;

public enum BizParentTypeEnum {
    DEVICE, GROUP;
}
