// Stand-in for the vendor SDK's ActivatorModelEnum (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ, TY_AP
}
