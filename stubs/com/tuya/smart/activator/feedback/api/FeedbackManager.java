// Stand-in for the vendor pairing bundle's FeedbackManager (not served by any registry): keeps the pairing-failure reports sent (there is no feedback server here).
package com.tuya.smart.activator.feedback.api;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.activator.feedback.api.bean.FeedbackParam;
import com.tuya.smart.activator.feedback.api.call.ResultCall;

import java.util.ArrayList;
import java.util.List;

public class FeedbackManager {
    public static final List<FeedbackParam> SENT = new ArrayList<>();

    public static void feedback(FeedbackParam param, ResultCall<String> call) {
        Handler main = new Handler(Looper.getMainLooper());
        if (param.failureType == null && param.inputContent == null) {
            main.post(() -> call.onError("empty feedback", "1001"));
            return;
        }
        SENT.add(param);
        main.post(() -> call.onSuccess(String.valueOf(SENT.size())));
    }
}
