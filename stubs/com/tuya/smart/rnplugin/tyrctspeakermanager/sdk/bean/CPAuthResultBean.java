// Stand-in for the vendor speaker plug-in's CPAuthResultBean (not served by any registry): a TVS page's account
// result (actionType 1 = bind, 2 = unbind; data.code "0" = success), parsed from its JSON.
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean;

public class CPAuthResultBean {
    private int actionType;
    private Data data;

    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private String code;
        private String errMsg;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getErrMsg() { return errMsg; }
        public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
    }
}
