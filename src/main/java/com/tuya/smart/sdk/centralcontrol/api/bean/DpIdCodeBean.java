/*
 * Plain holder tying together a dp id, a dp code and a standard code, all as strings.
 */
package com.tuya.smart.sdk.centralcontrol.api.bean;

public class DpIdCodeBean {
    public String standardCode;
    public String dpId;
    public String dpCode;
}
