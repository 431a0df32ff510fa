// Stand-in for the vendor SDK's BasePresenter (not served by any registry): only the members this app calls.
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.tuya.smart.android.common.utils.SafeHandler;

/** Owns the handler its models report to; subclasses take the messages in handleMessage. */
public class BasePresenter implements Handler.Callback {
    protected SafeHandler mHandler;

    public BasePresenter() {
        mHandler = new SafeHandler(this);
    }

    public BasePresenter(Context context) {
        this();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onDestroy() {
        mHandler.destroy();
    }
}
