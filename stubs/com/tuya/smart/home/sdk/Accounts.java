// Stand-in for the vendor SDK's user API (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.Domain;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaUser;

/** Phone accounts; the signed-in user lives as long as the process, like the rest of the cloud. */
final class Accounts implements ITuyaUser {
    static final Accounts INSTANCE = new Accounts();
    static final String REGION = "LOCAL";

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

    @Override
    public User getUser() {
        return Cloud.user;
    }

    @Override
    public void saveUser(User user) {
        if (Cloud.user != null && user != null && Cloud.user.getUid().equals(user.getUid())) Cloud.user = user;
    }

    /** Takes the user a sign-in answered with as the signed-in user, if its account exists. */
    @Override
    public void loginSuccess(User user) {
        if (user != null && Cloud.passwords.containsKey(user.getPhoneNumber())) Cloud.user = user;
    }

    /** Accounts are named by phone number or e-mail; codes are issued for either. */
    @Override
    public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback callback) {
        if (userName == null || userName.trim().isEmpty()) {
            Cloud.fail(callback, "ILLEGAL_USER_NAME", "The account name is empty");
            return;
        }
        Cloud.issueCode(userName);
        Cloud.ok(callback);
    }

    @Override
    public void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type, IResultCallback callback) {
        if (Cloud.checkCode(userName, code)) Cloud.ok(callback);
        else Cloud.fail(callback, "ILLEGAL_VERIFY_CODE", "Wrong verification code");
    }

    @Override
    public void registerWithUserName(String userName, String region, String countryCode, String code, String passwd, IRegisterCallback callback) {
        registerAccountWithPhone(countryCode, userName, passwd, code, callback);
    }

    @Override
    public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback) {
        if (!Cloud.passwords.containsKey(phone)) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "The account does not exist"));
        } else if (!Cloud.checkCode(phone, code)) {
            Cloud.post(() -> callback.onError("ILLEGAL_VERIFY_CODE", "Wrong verification code"));
        } else {
            Cloud.codes.remove(phone);
            User user = signIn(phone);
            Cloud.post(() -> callback.onSuccess(user));
        }
    }

    @Override
    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        loginWithPhonePassword(countryCode, email, passwd, callback);
    }

    @Override
    public void resetEmailPassword(String countryCode, String email, String code, String newPasswd, IResetPasswordCallback callback) {
        resetPhonePassword(countryCode, email, code, newPasswd, callback);
    }

    @Override
    public void checkEmailPassword(String passwd, ICheckAccountCallback callback) {
        if (Cloud.user != null && passwd != null && passwd.equals(Cloud.passwords.get(Cloud.user.getPhoneNumber()))) {
            Cloud.post(callback::onSuccess);
        } else {
            Cloud.post(() -> callback.onError("USER_PASSWD_WRONG", "Wrong password"));
        }
    }

    @Override
    public void sendBindVerifyCode(String countryCode, String phone, IResultCallback callback) {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            Cloud.fail(callback, "ILLEGAL_PHONE", "Invalid phone number");
            return;
        }
        Cloud.issueCode(phone);
        Cloud.ok(callback);
    }

    @Override
    public void bindMobile(String countryCode, String phone, String code, IResultCallback callback) {
        if (Cloud.user == null) {
            Cloud.fail(callback, "USER_SESSION_LOSS", "Not signed in");
        } else if (!Cloud.checkCode(phone, code)) {
            Cloud.fail(callback, "ILLEGAL_VERIFY_CODE", "Wrong verification code");
        } else {
            Cloud.codes.remove(phone);
            Cloud.user.setMobile(phone);
            Cloud.user.setPhoneCode(countryCode);
            Cloud.ok(callback);
        }
    }

    @Override
    public void getCommonServices(ICommonConfigCallback callback) {
        // The Tuya SDK asks its cloud for the common service links, but this stub never does:
        // every call ends in onError with NOT_AVAILABLE.
        Cloud.post(() -> callback.onError("NOT_AVAILABLE", "The stand-in cloud serves no common service links"));
    }

    /** The stand-in cloud is one region, in this process. */
    @Override
    public void getRegionListWithCountryCode(String countryCode, IGetRegionCallback callback) {
        Region.Server server = new Region.Server();
        server.setRegionCode(REGION);
        server.setName(REGION);
        Region region = new Region();
        region.setServers(java.util.Collections.singletonList(server));
        Cloud.post(() -> callback.onSuccess(region));
    }

    @Override
    public void switchUserRegion(String countryCode, ILoginCallback callback) {
        User user = Cloud.user;
        if (user == null) Cloud.post(() -> callback.onError("USER_SESSION_LOSS", "Not signed in"));
        else Cloud.post(() -> callback.onSuccess(user));
    }

    @Override
    public void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback) {
        // The Tuya SDK looks the domain up in its cloud by business code and key, but this stub
        // has no domains: every query ends in onError with DOMAIN_NOT_FOUND.
        Cloud.post(() -> callback.onError("DOMAIN_NOT_FOUND", "No domain for " + bizCode + "/" + key));
    }

    private static User signIn(String phone) {
        Cloud.user = new User(String.valueOf(Cloud.uidOf(phone)), phone);
        if (phone.contains("@")) Cloud.user.setEmail(phone);
        else Cloud.user.setMobile(phone);
        Domain domain = new Domain();
        domain.setRegionCode(REGION);
        Cloud.user.setDomain(domain);
        Cloud.deliverInvites();
        return Cloud.user;
    }
}
