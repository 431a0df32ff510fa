// Stand-in for the vendor SDK's Result (not served by any registry): only the members this app calls.
package com.tuya.smart.android.mvp.bean;

/** What a model hands its presenter: the data of a success, or an error code and message. */
public class Result {
    public Object obj;
    public String errorCode;
    public String error;
    private boolean success = true;

    public Result() {
    }

    public Result(Object obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
        this.success = false;
    }

    public boolean isSuccess() { return success; }

    public Object getObj() { return obj; }

    public String getErrorCode() { return errorCode; }

    public String getError() { return error; }
}
