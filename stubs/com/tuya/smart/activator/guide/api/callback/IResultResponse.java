// Stand-in for the vendor pairing bundle's IResultResponse (not served by any registry): a result or an error of a guide request.
package com.tuya.smart.activator.guide.api.callback;

public abstract class IResultResponse {
    public abstract void onSuccess(Object result);

    public abstract void onError(String errorMessage, String errorCode);
}
