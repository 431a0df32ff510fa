// Stand-in for the vendor SDK's user API (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.ITuyaUser;

/** Phone accounts; the signed-in user lives as long as the process, like the rest of the cloud. */
final class Accounts implements ITuyaUser {
    public User getUser() { return Cloud.user; }
    static final Accounts INSTANCE = new Accounts();

    @Override
    public boolean isLogin() {
        return Cloud.user != null;
    }

    @Override
    public void getValidateCode(String countryCode, String phone, IValidateCallback callback) {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            Cloud.post(() -> callback.onError("ILLEGAL_PHONE", "Invalid phone number"));
            return;
        }
        Cloud.issueCode(phone);
        Cloud.post(callback::onSuccess);
    }

    @Override
    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback callback) {
        if (Cloud.passwords.containsKey(phone)) {
            Cloud.post(() -> callback.onError("USER_NAME_IS_EXIST", "The account already exists"));
        } else if (!Cloud.checkCode(phone, code)) {
            Cloud.post(() -> callback.onError("ILLEGAL_VERIFY_CODE", "Wrong verification code"));
        } else if (passwd == null || passwd.isEmpty()) {
            Cloud.post(() -> callback.onError("ILLEGAL_PASSWD", "The password is empty"));
        } else {
            Cloud.codes.remove(phone);
            Cloud.passwords.put(phone, passwd);
            User user = signIn(phone);
            Cloud.post(() -> callback.onSuccess(user));
        }
    }

    @Override
    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback) {
        String known = Cloud.passwords.get(phone);
        if (known == null) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "The account does not exist"));
        } else if (!known.equals(passwd)) {
            Cloud.post(() -> callback.onError("USER_PASSWD_WRONG", "Wrong account or password"));
        } else {
            User user = signIn(phone);
            Cloud.post(() -> callback.onSuccess(user));
        }
    }

    @Override
    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback callback) {
        if (!Cloud.passwords.containsKey(phone)) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "The account does not exist"));
        } else if (!Cloud.checkCode(phone, code)) {
            Cloud.post(() -> callback.onError("ILLEGAL_VERIFY_CODE", "Wrong verification code"));
        } else if (newPasswd == null || newPasswd.isEmpty()) {
            Cloud.post(() -> callback.onError("ILLEGAL_PASSWD", "The password is empty"));
        } else {
            Cloud.codes.remove(phone);
            Cloud.passwords.put(phone, newPasswd);
            Cloud.post(callback::onSuccess);
        }
    }

    @Override
    public void logout(ILogoutCallback callback) {
        if (Cloud.user == null) {
            Cloud.post(() -> callback.onError("USER_SESSION_LOSS", "Not signed in"));
            return;
        }
        Cloud.user = null;
        Cloud.post(callback::onSuccess);
    }

    private static User signIn(String phone) {
        Cloud.user = new User(String.valueOf(Cloud.uidOf(phone)), phone);
        Cloud.deliverInvites();
        return Cloud.user;
    }
}
