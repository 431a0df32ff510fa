// Stand-in for the vendor's pairing screen ConfigAllDMSActivity (not served by any registry; the vendor's pairing screens are not in this build): pairs Wi-Fi devices (EZ) through the SDK and tells TuyaDeviceActivatorImpl.
package com.tuya.smart.deviceconfig.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.Collections;

public class ConfigAllDMSActivity extends Activity {

    private static final long TIMEOUT = 2 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITuyaActivator activator;
    private TextView status;
    private int added;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText ssid = new EditText(this);
        ssid.setHint("Wi-Fi");
        EditText password = new EditText(this);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button start = new Button(this);
        start.setText("OK");
        status = new TextView(this);
        start.setOnClickListener(v -> {
            start.setEnabled(false);
            pair(ssid.getText().toString(), password.getText().toString());
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ssid);
        layout.addView(password);
        layout.addView(start);
        layout.addView(status);
        setContentView(layout);
    }

    private void pair(String ssid, String password) {
        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                handler.post(() -> {
                    if (isFinishing()) return;
                    ActivatorBuilder builder = new ActivatorBuilder().setSsid(ssid).setContext(ConfigAllDMSActivity.this)
                            .setPassword(password).setActivatorModel(ActivatorModelEnum.TY_EZ).setTimeOut(TIMEOUT)
                            .setToken(token).setListener(listener);
                    activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(builder);
                    activator.start();
                    status.setText("…");
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                handler.post(() -> status.setText(msg + " (" + code + ")"));
            }
        });
    }

    private final ITuyaSmartActivatorListener listener = new ITuyaSmartActivatorListener() {
        @Override
        public void onError(String errorCode, String errorMsg) {
            handler.post(() -> status.setText(errorMsg + " (" + errorCode + ")"));
        }

        @Override
        public void onActiveSuccess(DeviceBean device) {
            handler.post(() -> {
                added++;
                status.setText(added + ": " + device.getName());
                TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(device.getDevId()));
            });
        }

        @Override
        public void onStep(String step, Object data) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (activator != null) {
            activator.stop();
            activator.onDestroy();
        }
        TuyaDeviceActivatorImpl.getInstance().onExitConfigBiz();
    }
}
