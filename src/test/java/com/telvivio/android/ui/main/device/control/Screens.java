package com.telvivio.android.ui.main.device.control;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.MainActivity;
import com.tuya.smart.centralcontrol.PairedDevices;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test fixture: a user with paired devices starts the app from the launcher and opens tiles and views by their texts. */
final class Screens {
    final AppDriver driver = new AppDriver();

    /** Pairs the devices, starts the launcher and follows to the main screen, past its first dialog. */
    Screens(String... devIds) {
        for (String id : devIds) PairedDevices.device(id);
        driver.start();
        for (int i = 0; i < 5 && !(driver.current() instanceof MainActivity); i++) driver.follow(15_000);
        idle(2);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        idle(1);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    View root() {
        return driver.current().getWindow().getDecorView();
    }

    /** The fragment the nav host shows. */
    Fragment fragment() {
        Fragment host = ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the nearest clickable view holding that text (in a shown dialog first). */
    void click(String text) {
        View v = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && v == null) v = find(d.getWindow().getDecorView(), text);
        }
        if (v == null) v = find(root(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + driver.screen());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(1);
    }

    /** Clicks the view of that id in the tile (list item) that shows the text. */
    void clickInTile(String text, int id) {
        View v = find(root(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + driver.screen());
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.findViewById(id).performClick();
        idle(1);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
