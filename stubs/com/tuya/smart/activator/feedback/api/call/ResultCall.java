// Stand-in for the vendor pairing bundle's ResultCall (not served by any registry): a result or an error.
package com.tuya.smart.activator.feedback.api.call;

public abstract class ResultCall<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(String errorMessage, String errorCode);
}
