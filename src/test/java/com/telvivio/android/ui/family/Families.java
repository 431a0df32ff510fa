package com.telvivio.android.ui.family;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test fixture: accounts and homes made through the SDK stand-in, and the app's screens as a user works them. */
public final class Families {
    private Families() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Registers the phone's account with the code the stand-in logged; the account is then signed in. */
    public static void signUp(String phone) {
        // The app's process state of an earlier test in this JVM: a launch after this starts as a new process.
        Globals.clear();
        Globals.currentHome.setValue(new HomeBean());
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaCloud");
        String log = logs.get(logs.size() - 1).msg;
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", log.substring(log.length() - 6), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    public static long newHome(String name, String... rooms) {
        long[] id = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", Arrays.asList(rooms), new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) {
                id[0] = bean.getHomeId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return id[0];
    }

    /** The signed-in user's homes as the cloud keeps them. */
    public static List<HomeBean> cloudHomes() {
        List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            public void onSuccess(List<HomeBean> list) {
                homes.addAll(list);
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return homes;
    }

    public static HomeBean cloudHome(String name) {
        for (HomeBean h : cloudHomes()) if (h.getName().equals(name)) return h;
        return null;
    }

    /** Starts the app from the launcher and returns the activity the splash goes on to. */
    public static Activity launch(AppDriver driver) {
        driver.start();
        return driver.follow(60_000);
    }

    /** The fragment the activity's nav host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(Activity activity) {
        idle();
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void click(Fragment screen, int id) {
        click(screen.requireView().findViewById(id));
    }

    /** Clicks the row of the list whose texts include text. */
    public static void clickRow(RecyclerView list, String text) {
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The texts shown in the view and its children. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view of that type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing dialog most recently opened. */
    public static Dialog dialog() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("the latest dialog is closed", d.isShowing());
        return d;
    }

    public static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Closes the showing tip (a message with OK) with its button. */
    public static void dismissTip() {
        click(dialog().findViewById(android.R.id.button1));
    }

    /** Picks the city in the place chooser that the screen just started. */
    public static void chooseCity(String city) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(PlaceChooseActivity.class.getName()));
        Activity chooser = Robolectric.buildActivity(PlaceChooseActivity.class, next).setup().get();
        ListView list = find(chooser.findViewById(android.R.id.content), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (city.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                assertTrue(chooser.isFinishing());
                idle();
                return;
            }
        }
        throw new AssertionError("no city " + city);
    }
}
