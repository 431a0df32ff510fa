// Stand-in for the vendor share bundle's ShareCallback (not served by any registry): the outcome of a share.
package com.tuya.share.core;

public interface ShareCallback {
    void onSuccess();

    void onCancel();

    void onError(int code, String message);
}
