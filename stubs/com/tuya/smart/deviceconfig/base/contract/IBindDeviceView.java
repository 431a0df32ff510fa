// Stand-in for the vendor pairing bundle's IBindDeviceView (not served by any registry): a page showing a bind's steps: found, bound, done or failed.
package com.tuya.smart.deviceconfig.base.contract;

public interface IBindDeviceView {
    void showStep(int step);

    void showFailure(String errorCode, String errorMsg);
}
