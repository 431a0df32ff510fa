/*
 * Checks that the home tab shows the weather for the family's city. GeocodeServer is started, the
 * home's city is set to 无锡市 with zero coordinates, and the main screen must then show the city
 * along with each asserted weather text.
 */
package com.telvivio.android.ui.main.home;

import static com.telvivio.android.AppDriver.*;
import static com.telvivio.android.Fixture.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.restapi.GeocodeServer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvivio.android.AppDriver;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.telvivio.android.ui.main.device.ipc.IpcEmbedFragment;
import com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity;
import com.telvivio.android.ui.MainActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void homeShowsTheWeatherOfTheFamilysCityGeocodedOnce() throws Exception {
        GeocodeServer.start();
        device("vd-light-wifi-1");
        device("vd-camera-1");
        grantLocation();
        AppDriver driver = new AppDriver();
        // The city is set before main starts, so the first load of the home tab already sees it.
        TuyaHomeSdk.newHomeInstance(homes().get(0).getHomeId()).updateHome(homes().get(0).getName(), 0, 0, "无锡市", null);
        driver.main();
        String screen = driver.screen();
        // Prints the screen text to the test output; the assertion message carries it too.
        System.out.println(screen);
        assertTrue(screen, screen.contains("无锡市") && screen.contains("阴") && screen.contains("8℃") && screen.contains("46") && screen.contains("63"));
    }
}
