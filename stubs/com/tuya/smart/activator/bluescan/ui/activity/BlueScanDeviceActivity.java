// Stand-in for the vendor's BlueScanDeviceActivity (not served by any registry; the vendor's scan screen is not in this build): finds Bluetooth devices in pairing mode through the SDK and adds them to the current home's mesh.
package com.tuya.smart.activator.bluescan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class BlueScanDeviceActivity extends Activity {

    private static final int SEARCH_TIME = 10 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SearchDeviceBean> found = new ArrayList<>();
    private ITuyaBlueMeshSearch search;
    private ITuyaBlueMeshActivator activator;
    private BlueMeshBean mesh;
    private TextView status;
    private int added;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        status.setOnClickListener(v -> clickBack());
        setContentView(status);
        AbsBizBundleFamilyService family = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (family == null) {
            return;
        }
        TuyaHomeSdk.newHomeInstance(family.getCurrentHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                handler.post(() -> {
                    if (home.getMeshList() == null || home.getMeshList().isEmpty()) {
                        status.setText("no mesh");
                        return;
                    }
                    mesh = (BlueMeshBean) home.getMeshList().get(0);
                    search();
                });
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                handler.post(() -> status.setText(errorMsg + " (" + errorCode + ")"));
            }
        });
    }

    private void search() {
        status.setText("…");
        ITuyaBlueMeshSearchListener listener = new ITuyaBlueMeshSearchListener() {
            @Override
            public void onSearched(SearchDeviceBean bean) {
                handler.post(() -> found.add(bean));
            }

            @Override
            public void onSearchFinish() {
                handler.post(() -> activate());
            }
        };
        search = TuyaHomeSdk.getTuyaBlueMeshConfig().newTuyaBlueMeshSearch(new SearchBuilder().setMeshName("out_of_mesh")
                .setTimeOut(SEARCH_TIME).setTuyaBlueMeshSearchListener(listener).build());
        search.startSearch();
        handler.postDelayed(() -> {
            search.stopSearch();
            activate();
        }, SEARCH_TIME);
    }

    private void activate() {
        handler.removeCallbacksAndMessages(null);
        if (activator != null || isFinishing()) {
            return;
        }
        if (found.isEmpty()) {
            status.setText("0");
            return;
        }
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder().setSearchDeviceBeans(new ArrayList<>(found))
                .setVersion("1.0").setBlueMeshBean(mesh).setTimeOut(found.size() * 1500)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onSuccess(String mac, DeviceBean device) {
                        handler.post(() -> status.setText(++added + ": " + device.getName()));
                    }

                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        handler.post(() -> status.setText(errorMsg + " (" + errorCode + ")"));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        activator = TuyaHomeSdk.getTuyaBlueMeshConfig().newActivator(builder);
        activator.startActivator();
    }

    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (search != null) {
            search.stopSearch();
        }
        if (activator != null) {
            activator.stopActivator();
        }
    }
}
