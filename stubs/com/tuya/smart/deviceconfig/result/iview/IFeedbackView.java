// Stand-in for the vendor pairing bundle's IFeedbackView (not served by any registry): told whether a pairing-failure report was sent.
package com.tuya.smart.deviceconfig.result.iview;

public interface IFeedbackView {
    void onFeedbackSuccess();

    void onFeedbackFailure();
}
