// Stand-in for the vendor's Result (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.bean.result;

import androidx.lifecycle.MutableLiveData;

public class Result {
    public Object networkState;
    public Object t;
    public Result(MutableLiveData a0, MutableLiveData a1) {
    }
}
