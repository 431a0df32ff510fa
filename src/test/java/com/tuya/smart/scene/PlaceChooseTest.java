/*
 * Opens the city list and clicks its second row. It checks that exactly one PlaceChooseEventModel
 * reached a receiver registered on the SDK's event bus, and that its city is the name at index 1
 * of the cities.json asset. It also checks that the activity is finishing afterwards.
 */
package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The city list the app's scene screens open (PlaceChooseActivity) hands the chosen city back on the event bus. */
@RunWith(RobolectricTestRunner.class)
public class PlaceChooseTest {

    /**
     * Records every PlaceChooseEventModel passed to onEvent, in arrival order.
     */
    public static class Receiver {
        final List<PlaceChooseEventModel> got = new ArrayList<>();

        public void onEvent(PlaceChooseEventModel model) {
            got.add(model);
        }
    }

    @Test
    public void choosingACityPostsItAndCloses() throws Exception {
        Receiver receiver = new Receiver();
        TuyaSmartSdk.getEventBus().register(receiver);
        PlaceChooseActivity activity = Robolectric.buildActivity(PlaceChooseActivity.class).setup().get();
        // The activity's content view is the list itself.
        ListView list = (ListView) Shadows.shadowOf(activity).getContentView();

        // Clicks position 1, the second row, using a row view built by the adapter and id 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Runs what is queued on the main looper, so the event has been posted and the finish
        // requested before the checks.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        String second;
        try (InputStream in = activity.getAssets().open("cities.json")) {
            // The "\\A" delimiter reads the whole asset as one token, and the expected name is
            // taken from the asset rather than fixed in the test.
            second = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getJSONObject(1).getString("name");
        }
        assertEquals(1, receiver.got.size());
        assertEquals(second, receiver.got.get(0).getBean().getCity());
        assertTrue(activity.isFinishing());
        // Reached only when every assertion passes; a failure leaves the receiver registered on
        // the bus.
        TuyaSmartSdk.getEventBus().unregister(receiver);
    }
}
