package com.telvivio.android.ui.main.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.ui.MainActivity;
import com.tuya.smart.centralcontrol.PairedDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;

import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test fixture: a signed-in user with a home and paired devices, the app started from the launcher on its scene tab. */
final class SceneApp {
    final AppDriver driver = new AppDriver();

    /** Starts the launcher (devices paired before through PairedDevices) and opens the main screen's scene tab. */
    static SceneApp start() {
        SceneApp app = new SceneApp();
        app.driver.start();
        Activity main = app.driver.follow(20_000);
        assertTrue(app.driver.screen(), main instanceof MainActivity);
        app.idle();
        ((BottomNavigationView) main.findViewById(R.id.bnv)).setSelectedItemId(R.id.item_scene);
        app.idle();
        return app;
    }

    static HomeBean home() {
        List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            public void onSuccess(List<HomeBean> list) {
                homes.addAll(list);
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        PairedDevices.idle();
        return homes.get(0);
    }

    static RoomBean room(String name) {
        RoomBean[] room = new RoomBean[1];
        TuyaHomeSdk.newHomeInstance(home().getHomeId()).addRoom(name, new ITuyaRoomResultCallback() {
            public void onSuccess(RoomBean bean) {
                room[0] = bean;
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        PairedDevices.idle();
        return room[0];
    }

    /** A scene made through the SDK stand-in, as the app's editor saves it (room in the cover icon's query). */
    static SceneBean cloudScene(String name) {
        for (SceneBean s : cloudScenes()) if (s.getName().equals(name)) return s;
        return null;
    }

    static List<SceneBean> cloudScenes() {
        List<SceneBean> found = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(home().getHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            public void onSuccess(List<SceneBean> list) {
                found.addAll(list);
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        PairedDevices.idle();
        return found;
    }

    static SceneBean scene(String name, long roomId, List<SceneCondition> conditions, List<SceneTask> tasks) {
        SceneBean[] scene = new SceneBean[1];
        TuyaHomeSdk.getSceneManagerInstance().createScene(home().getHomeId(), name, false, "", "929993", "icon?roomId=" + roomId,
                conditions, tasks, null, 1, new ITuyaResultCallback<SceneBean>() {
                    public void onSuccess(SceneBean bean) {
                        scene[0] = bean;
                    }

                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        PairedDevices.idle();
        return scene[0];
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The fragment the main NavHost shows now. */
    Fragment page() {
        Fragment host = ((AppCompatActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    String screen() {
        return driver.screen();
    }

    SceneFragment sceneTab() {
        for (Fragment f : page().getChildFragmentManager().getFragments()) if (f instanceof SceneFragment) return (SceneFragment) f;
        throw new AssertionError("no scene tab");
    }

    /** Picks the city at this position in the place chooser the screen started. */
    void chooseCity(int position) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity place = Robolectric.buildActivity(PlaceChooseActivity.class, next).setup().get();
        ListView list = (ListView) ((ViewGroup) place.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Clicks the view of this id in the dialog shown last (android.R.id.button1 is an AlertDialog's positive button). */
    void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Clicks the shown view of this text inside root. */
    void click(View root, String text) {
        TextView found = find(root, text);
        assertNotNull(text + " not in " + screen(), found);
        click(found);
    }

    /** The texts of the scene tab's page now shown (a room's list of tap-to-run scenes or automations). */
    String sceneList() {
        idle();
        StringBuilder out = new StringBuilder();
        texts(scenePage(), out);
        return out.toString();
    }

    /** The view of the scene tab's page now shown. */
    View scenePage() {
        SceneFragment tab = sceneTab();
        ViewPager pager = tab.requireView().findViewById(R.id.pager);
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).requireView();
    }

    void longClick(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in " + screen(), v);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        idle();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    void click(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
