/*
 * Switch device: getSwitches maps string keys to boolean states, and controlSwitch sets one dp
 * code's value, reporting through the callback.
 */
package com.tuya.smart.sdk.centralcontrol.api;

import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

public interface ITuyaSwitchDevice extends ITuyaBaseDevice{
    Map<String,Boolean> getSwitches();

    void controlSwitch(String dpCode,boolean dpValue,IResultCallback icb);
}
