// Stand-in for the vendor pairing bundle's IDataCallBack (not served by any registry): a result or an error.
package com.tuya.smart.deviceconfig.data.callback;

public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
