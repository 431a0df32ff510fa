// Stand-in for the vendor's camera panel TYRCTSmartCameraPanelActivity (not served by any registry; its React Native panel is not in this build): shows the camera's name and state in a scroll view.
package com.tuya.smart.ipc.camera.rnpanel.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class TYRCTSmartCameraPanelActivity extends Activity {

    /** The panel's scroll view, named as the React Native one the app looks for. */
    public static class ReactScrollView extends ScrollView {
        public ReactScrollView(Context context) {
            super(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(getIntent().getStringExtra("extra_panel_dev_id"));
        StringBuilder text = new StringBuilder();
        if (device != null) {
            text.append(device.getName()).append('\n');
            if (device.getDps() != null) {
                for (Map.Entry<String, Object> dp : device.getDps().entrySet()) {
                    text.append(dp.getKey()).append(": ").append(dp.getValue()).append('\n');
                }
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        ReactScrollView scroll = new ReactScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
