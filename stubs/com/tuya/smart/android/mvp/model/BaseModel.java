// Stand-in for the vendor SDK's BaseModel (not served by any registry): only the members this app calls.
package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

/** A model reports to its presenter by messages on the presenter's handler, each carrying a Result. */
public class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context ctx) {
        mContext = ctx;
    }

    public BaseModel(Context ctx, SafeHandler handler) {
        mContext = ctx;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object data) {
        send(what, new Result(data));
    }

    protected void resultError(int what, String errorCode, String error) {
        send(what, new Result(errorCode, error));
    }

    private void send(int what, Result result) {
        if (mHandler == null) return;
        Message msg = mHandler.obtainMessage(what, result);
        mHandler.sendMessage(msg);
    }

    /** Models that hold listeners or requests release them here. */
    public void onDestroy() {
    }
}
