package com.telvivio.android.ui.main.device.info;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeshDeleteTest {
    private static final String BLE = "vd-light-mesh-1", SIG = "vd-pir-sigmesh-1";

    /** Device info deletes a Bluetooth mesh node through its mesh and a SIG mesh node through its SIG mesh. */
    @Test
    public void meshNodesAreDeletedThroughTheirOwnMesh() {
        Family family = new Family("vd-light-wifi-1");
        long homeId = family.home.getHomeId();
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
        Activity main = family.start();

        delete(family, main, "Motion Sensor");
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(SIG));
        delete(family, main, "Mesh Light");
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(BLE));
        assertTrue(!main.isFinishing());
    }

    private static void delete(Family family, Activity main, String name) {
        main.findViewById(R.id.item_device).performClick();
        Family.settle();
        Family.tile(main.getWindow().getDecorView(), name).findViewById(R.id.ivSetting).performClick();
        Activity info = family.driver.follow(1_000);
        if (info == main || info.isFinishing()) {
            // a light opens its control screen first; its edit button leads to the device info
            main.findViewById(R.id.ivEdit).performClick();
            info = family.driver.follow(3_000);
        }
        assertTrue(family.driver.screen(), info instanceof DeviceInfoActivity);
        Family.settle();
        info.findViewById(R.id.tvDelete).performClick();
        Family.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Family.settle();
    }

    /** Binds a virtual device of the stand-in to the home by its id, as the cloud's bind call does for a found device. */
    private static void bind(long homeId, String devId) {
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            public void onSuccess(String t) {
                token[0] = t;
            }

            public void onFailure(String code, String error) {
                throw new AssertionError(error);
            }
        });
        Family.settle();
        ApiParams params = new ApiParams("tuya.m.device.user.bind", "1.0");
        JSONObject data = new JSONObject();
        data.put("devId", devId);
        data.put("token", token[0]);
        params.setPostData(data);
        new Business().asyncRequest(params);
        Family.settle();
    }
}
