package com.telvivio.android.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.ui.MainActivity;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** Test fixture: accounts made through the SDK stand-in, and a user's taps and typing on the screen shown. */
public final class UserFixture {
    public static final String PHONE = "13900139000";

    /** The agreement was accepted on an earlier start. */
    public static void agreed() {
        UiUtils.putSharedPreferences("read_user_protocol", true);
        UiUtils.putSharedPreferences("read_privacy_protocol", true);
    }

    /** A user signed in with a home (and the location permission granted) starts the app: its main screen. */
    public static Activity mainScreen(AppDriver driver, String phone) {
        account(phone, "secret1", true);
        agreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driver.start();
        Activity main = driver.follow(10_000);
        if (!(main instanceof MainActivity)) throw new AssertionError(driver.screen());
        return main;
    }

    /** An account made through the stand-in, signed out again unless it should stay signed in (with a home). */
    public static void account(String phone, String pwd, boolean signedInWithHome) {
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, pwd, code(phone), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        if (signedInWithHome) {
            TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", null, new ITuyaHomeResultCallback() {
                public void onSuccess(HomeBean bean) {
                }

                public void onError(String code, String error) {
                    throw new AssertionError(error);
                }
            });
            idle();
        } else {
            signOut();
        }
    }

    /** The last verification code the stand-in wrote to its log for that phone. */
    public static String code(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaCloud");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(phone)) return msg.substring(msg.length() - 6);
        }
        throw new AssertionError("no code for " + phone);
    }

    /** Signs the stand-in's current user out, as another device would. */
    public static void signOut() {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    /** Runs the main looper (and waits for other threads) until the screen shows that text. */
    public static String waitFor(AppDriver driver, String text) {
        for (int i = 0; i < 100 && !driver.screen().contains(text); i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return driver.screen();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view of that id: in the top dialog if one shows, else in the activity. */
    public static void tap(Activity activity, int id) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        (v != null ? v : activity.findViewById(id)).performClick();
        idle();
    }

    /** Taps the shown view with that text: in the top dialog if one shows, else in the activity. */
    public static void tap(Activity activity, String text) {
        idle();
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isClickable() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
