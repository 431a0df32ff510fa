// Stand-in for the vendor SDK's BusinessResponse (not served by any registry): only the members this app calls.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private final boolean success;
    public final String errorCode;
    private final String errorMsg;
    private final String apiName;
    private String result;

    public BusinessResponse(boolean success, String errorCode, String errorMsg, String apiName) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.apiName = apiName;
    }

    public boolean isSuccess() { return success; }

    public String getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }

    public String getApiName() { return apiName; }

    public Boolean getSuccess() { return success; }

    /** The answer as JSON text. */
    public String getResult() { return result; }

    public void setResult(String result) { this.result = result; }
}
