// Stand-in for the vendor pairing core's IDataCallBack (not served by any registry): a result or an error.
package com.tuya.smart.activator.core.api.callback;

public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
