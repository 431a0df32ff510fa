// Stand-in for the vendor pairing core's IDataResponse (not served by any registry): told of each device a search finds.
package com.tuya.smart.activator.core.api.callback;

public interface IDataResponse<T> {
    void onResponse(T data);
}
