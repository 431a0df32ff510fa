/*
 * View contract that a presenter calls with password-check results and the chosen country, and
 * reads the entered password from.
 */
package com.tuya.smart.login.base.view;

public interface IChangeOhoneEmailInputView {
    void checkPasswordError(String errorCode, String error);

    void checkPasswordSuccess();

    String getPassword();

    void setCountry(String countryId, String countryName);
}
