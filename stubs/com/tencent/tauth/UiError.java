// Stand-in for the QQ SDK's UiError (com.tencent.tauth: no registry serves it): an error of a QQ call.
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    /**
     * The QQ SDK's UiError also carries an errorDetail.
     */
    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
