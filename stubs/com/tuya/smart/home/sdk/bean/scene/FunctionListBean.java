// Stand-in for the vendor SDK's FunctionListBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

/** The functions (writable dps) of a device that a scene action can set. */
public class FunctionListBean {
    private String devId;
    private String name;
    private List<FunctionDataPoint> functionList;

    public String getDevId() { return devId; }

    public void setDevId(String devId) { this.devId = devId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public List<FunctionDataPoint> getFunctionList() { return functionList; }

    public void setFunctionList(List<FunctionDataPoint> functionList) { this.functionList = functionList; }
}
