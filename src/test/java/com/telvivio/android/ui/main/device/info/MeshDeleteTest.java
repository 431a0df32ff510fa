/*
 * Deletes a Bluetooth mesh light and a SIG mesh motion sensor from DeviceInfoActivity, each
 * reached from its tile on the device tab. Before the main screen starts, the home gets a Wi-Fi
 * light, a mesh created through the SDK, and the two nodes bound by a raw bind request. delete
 * copes with both routes a settings button may take to the info screen. The test ends by checking
 * that the main activity was not finished along the way.
 */
package com.telvivio.android.ui.main.device.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeshDeleteTest {
    private static final String BLE = "vd-light-mesh-1", SIG = "vd-pir-sigmesh-1";

    /** Device info deletes a Bluetooth mesh node through its mesh and a SIG mesh node through its SIG mesh. */
    @Test
    public void meshNodesAreDeletedThroughTheirOwnMesh() {
        Fixture.device("vd-light-wifi-1");
        long homeId = Fixture.homes().get(0).getHomeId();
        TuyaHomeSdk.newHomeInstance(homeId).createBlueMesh("MoerdMesh", new ITuyaResultCallback<BlueMeshBean>() {
            public void onSuccess(BlueMeshBean mesh) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        bind(homeId, BLE);
        bind(homeId, SIG);
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        Fixture.grantLocation();
        AppDriver app = new AppDriver();
        Activity main = app.main();

        delete(app, main, "Motion Sensor");
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(SIG));
        delete(app, main, "Mesh Light");
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(BLE));
        assertFalse(main.isFinishing());
    }

    private static void delete(AppDriver app, Activity main, String name) {
        main.findViewById(R.id.item_device).performClick();
        Fixture.settle();
        // the driver still holds the device info closed last time: the tile is looked up on the main screen
        View tile = AppDriver.find(main.getWindow().getDecorView(), name);
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        AppDriver.click(tile.findViewById(R.id.ivSetting));
        Activity info = app.follow(1_000);
        // If follow hands back main itself or an activity already finishing, the settings click
        // did not lead straight to device info.
        if (info == main || info.isFinishing()) {
            // a light opens its control screen first; its edit button leads to the device info
            main.findViewById(R.id.ivEdit).performClick();
            info = app.follow(3_000);
        }
        assertTrue(app.screen(), info instanceof DeviceInfoActivity);
        Fixture.settle();
        // tvDelete asks for confirmation and tvRight gives it.
        app.tap(R.id.tvDelete);
        app.tap(R.id.tvRight);
    }

    /** Binds a virtual device of the stand-in to the home by its id, as the cloud's bind call does for a found device. */
    private static void bind(long homeId, String devId) {
        // The home's token goes with the device id in the post data of the bind call.
        String token = Fixture.token(homeId);
        ApiParams params = new ApiParams("tuya.m.device.user.bind", "1.0");
        JSONObject data = new JSONObject();
        data.put("devId", devId);
        data.put("token", token);
        params.setPostData(data);
        // asyncRequest is given no callback. idle lets the request run before the next bind or the
        // UI starts.
        new Business().asyncRequest(params);
        Fixture.idle();
    }
}
