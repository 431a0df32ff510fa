package com.telvivio.android.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telvivio.android.AppDriver;
import com.tuya.smart.centralcontrol.PairedDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Test fixture: a signed-in family with devices paired as PairedDevices does, and the app started on it. */
public final class Family {
    public final AppDriver driver = new AppDriver();
    public HomeBean home;

    /** Pairs the devices (account and home first), grants the location permission, and reads the home back. */
    public Family(String... devIds) {
        for (String id : devIds) PairedDevices.device(id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            public void onSuccess(List<HomeBean> homes) {
                home = homes.get(0);
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        PairedDevices.idle();
    }

    /** A room of the home holding those devices, made through the SDK as another member's phone would. */
    public long room(String name, String... devIds) {
        long[] id = new long[1];
        TuyaHomeSdk.newHomeInstance(home.getHomeId()).addRoom(name, new ITuyaRoomResultCallback() {
            public void onSuccess(RoomBean room) {
                id[0] = room.getRoomId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        PairedDevices.idle();
        for (String d : devIds) TuyaHomeSdk.newRoomInstance(id[0]).addDevice(d, null);
        PairedDevices.idle();
        return id[0];
    }

    /** Clicks the latest popup menu's row at that position. */
    public static void popupItem(int position) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) w.getContentView()).getChildAt(position).performClick();
        settle();
    }

    /** Starts the launcher and follows it to the main screen. */
    public Activity start() {
        driver.start();
        Activity main = driver.follow(10_000);
        settle();
        return main;
    }

    /** Lets the app's background threads and the main looper run until both are quiet. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** The shown fragment of that type, anywhere in the activity's fragment tree. */
    public <T extends Fragment> T fragment(Class<T> type) {
        T f = find(((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments(), type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName() + " in " + driver.screen());
        return f;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Clicks the first shown view under root whose text is that text (or the view that holds it). */
    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The list item (a direct child of a RecyclerView) that shows that text. */
    public static View tile(View root, String text) {
        View v = withText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = withText(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
