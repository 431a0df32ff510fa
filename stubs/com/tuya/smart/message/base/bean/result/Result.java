// Stand-in for the vendor's Result (not served by any registry): a request's value and its network state, as live data.
package com.tuya.smart.message.base.bean.result;

import androidx.lifecycle.MutableLiveData;

public class Result<T> {
    public final MutableLiveData<T> t;
    public final MutableLiveData<NetworkState> networkState;

    public Result(MutableLiveData<T> t, MutableLiveData<NetworkState> networkState) {
        this.t = t;
        this.networkState = networkState;
    }
}
