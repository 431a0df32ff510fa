/*
 * Drives the scene tab in Robolectric tests. Static helpers create scenes and read them back
 * through the SDK's scene manager. Each SDK call is followed by Fixture.idle so that its callback
 * has run before the result is read, and an onError callback fails the test with an
 * AssertionError. Instance methods find the SceneFragment inside the main page, and then the child
 * fragment its ViewPager currently shows, whose text the tests compare.
 */
package com.telvivio.android.ui.main.scene;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test fixture: scenes made through the SDK stand-in, and the app started from the launcher on its scene tab. */
final class SceneApp extends AppDriver {
    /** Starts the launcher (devices paired before) and opens the main screen's scene tab. */
    static SceneApp open() {
        // The launcher start and the main activity come from the AppDriver base class. Selecting
        // the scene item switches tabs, and settle lets that switch finish so sceneTab can find
        // the fragment afterwards.
        SceneApp app = new SceneApp();
        ((BottomNavigationView) app.main().findViewById(R.id.bnv)).setSelectedItemId(R.id.item_scene);
        Fixture.settle();
        return app;
    }

    /**
     * Every helper reads and writes scenes in the first home the Fixture knows about.
     */
    static long homeId() {
        return Fixture.homes().get(0).getHomeId();
    }

    static SceneBean cloudScene(String name) {
        // Takes the first scene whose name matches exactly and returns null when none does; a
        // fresh list is fetched on every call.
        for (SceneBean s : cloudScenes()) if (s.getName().equals(name)) return s;
        return null;
    }

    static List<SceneBean> cloudScenes() {
        List<SceneBean> found = new ArrayList<>();
        // The callback fills found. Without the idle that follows, the list would still be empty
        // on return.
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId(), new ITuyaResultCallback<List<SceneBean>>() {
            public void onSuccess(List<SceneBean> list) {
                found.addAll(list);
            }

            public void onError(String code, String error) {
                // An SDK failure fails the test instead of looking like an empty home.
                throw new AssertionError(error);
            }
        });
        Fixture.idle();
        return found;
    }

    /** A scene made through the SDK stand-in, as the app's editor saves it (room in the cover icon's query). */
    static SceneBean scene(String name, long roomId, List<SceneCondition> conditions, List<SceneTask> tasks) {
        // The one-element array lets the anonymous callback hand the bean out, since a captured
        // local must be effectively final.
        SceneBean[] scene = new SceneBean[1];
        // The room travels as the cover icon's query, e.g. room 0 gives "icon?roomId=0"; the other
        // literal arguments are passed unchanged for every scene.
        TuyaHomeSdk.getSceneManagerInstance().createScene(homeId(), name, false, "", "929993", "icon?roomId=" + roomId,
                conditions, tasks, null, 1, new ITuyaResultCallback<SceneBean>() {
                    public void onSuccess(SceneBean bean) {
                        scene[0] = bean;
                    }

                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        Fixture.idle();
        // This stays null if the callback never ran.
        return scene[0];
    }

    SceneFragment sceneTab() {
        // Looks only among page()'s child fragments and fails the test rather than returning null.
        for (Fragment f : page().getChildFragmentManager().getFragments()) if (f instanceof SceneFragment) return (SceneFragment) f;
        throw new AssertionError("no scene tab");
    }

    /** Picks the city at this position in the place chooser the screen started. */
    void chooseCity(int position) {
        // Robolectric records started activities, and this call takes the next recorded intent.
        // The chooser must therefore be the activity the screen launched most recently and not yet
        // consumed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser is built from that same intent, so it receives the extras the screen sent.
        Activity place = Robolectric.buildActivity(PlaceChooseActivity.class, next).setup().get();
        // The chooser's ListView is taken to be the first child of its content view.
        ListView list = (ListView) ((ViewGroup) place.findViewById(android.R.id.content)).getChildAt(0);
        // The position is passed as both the item position and its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Fixture.settle();
    }

    /** The texts of the scene tab's page now shown (a room's list of tap-to-run scenes or automations). */
    String sceneList() {
        Fixture.idle();
        return texts(scenePage());
    }

    /** The view of the scene tab's page now shown. */
    View scenePage() {
        SceneFragment tab = sceneTab();
        ViewPager pager = tab.requireView().findViewById(R.id.pager);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<item id>".
        // The current page is found by building that tag from the current item's id: with pager id
        // P and item id 1, the tag is "android:switcher:P:1".
        long itemId = ((FragmentPagerAdapter) pager.getAdapter()).getItemId(pager.getCurrentItem());
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + itemId).requireView();
    }
}
