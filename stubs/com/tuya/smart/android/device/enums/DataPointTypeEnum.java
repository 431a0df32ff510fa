// Stand-in for the vendor SDK's DataPointTypeEnum (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.enums;

public enum DataPointTypeEnum {
    DAY, WEEK, MONTH
}
