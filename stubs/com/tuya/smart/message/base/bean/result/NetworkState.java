// Stand-in for the vendor's NetworkState (not served by any registry): the state of a message request (loading, done, failed with code).
package com.tuya.smart.message.base.bean.result;

public class NetworkState {
    public static final NetworkState LOADING = new NetworkState("LOADING", null, null);
    public static final NetworkState SUCCESS = new NetworkState("SUCCESS", null, null);

    private final String status;
    private final String errorCode;
    private final String errorMsg;

    private NetworkState(String status, String errorCode, String errorMsg) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static NetworkState falied(String errorCode, String errorMsg) {
        return new NetworkState("FAILED", errorCode, errorMsg);
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
