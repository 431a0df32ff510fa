// Stand-in for the vendor mesh bundle's FirmwareUpgradeMeshModel (not served by any registry): checks the device's
// firmware with the SDK's mesh manager (1001/1008 with a BLEUpgradeInfoBean, 1002 on failure), "downloads" the package
// to the cache (1004 with its path, 1003 on failure) and upgrades through the SDK's mesh or Wi-Fi OTA.
package com.tuya.smart.bluemesh.model;

import android.content.Context;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeInfoBean;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FirmwareUpgradeMeshModel extends BaseModel implements IFirmwareUpgradeMeshModel {
    private final String devId;
    private final String meshId;
    private IOtaListener listener;
    private ITuyaBlueMeshOta meshOta;
    private ITuyaOta wifiOta;
    private volatile boolean cancelled;

    public FirmwareUpgradeMeshModel(Context context, SafeHandler handler, String devId, String meshId) {
        super(context, handler);
        this.devId = devId;
        this.meshId = meshId;
    }

    @Override
    public void setUpgradeDeviceUpdateAction(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void autoCheck() {
        check(1008);
    }

    @Override
    public void upgradeCheck() {
        check(1001);
    }

    private void check(final int what) {
        TuyaHomeSdk.getMeshInstance().requestUpgradeInfo(devId, new IRequestUpgradeInfoCallback() {
            @Override
            public void onSuccess(ArrayList<BLEUpgradeBean> list) {
                BLEUpgradeInfoBean info = new BLEUpgradeInfoBean();
                for (BLEUpgradeBean bean : list) {
                    if (info.getGw() == null || bean.getUpgradeStatus() == 1) info.setGw(bean);
                }
                info.setNeedUpgrade(info.getGw() != null && info.getGw().getUpgradeStatus() == 1);
                info.setVersionHintMessage(info.getGw() == null ? "" : info.getGw().getCurrentVersion());
                resultSuccess(what, info);
            }

            @Override
            public void onError(String code, String error) {
                resultError(1002, code, error);
            }
        });
    }

    /** The package named by the upgrade's url, kept in the cache folder. */
    @Override
    public void downloadUpgradePackage(BLEUpgradeInfoBean bean) {
        cancelled = false;
        File file = new File(mContext.getCacheDir(), devId + "-" + bean.getGw().getVersion() + ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // This stub writes only the text of the upgrade's url into the cached file and does
            // not download a firmware package, so upgradeMeshDevice later reads these url bytes
            // back and sends them as the OTA data.
            out.write(String.valueOf(bean.getGw().getUrl()).getBytes());
        } catch (Exception e) {
            resultError(1003, "DOWNLOAD_FAILED", e.getMessage());
            return;
        }
        if (!cancelled) resultSuccess(1004, file.getAbsolutePath());
    }

    @Override
    public void cancelDownload() {
        cancelled = true;
    }

    @Override
    public void upgradeMeshDevice(BLEUpgradeInfoBean bean, String path) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        byte[] data = new byte[(int) new File(path).length()];
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            in.read(data);
        } catch (Exception e) {
            resultError(1005, "READ_FAILED", e.getMessage());
            return;
        }
        meshOta = TuyaHomeSdk.newMeshOtaManagerInstance(new TuyaBlueMeshOtaBuilder().setData(data).setMeshId(meshId)
                .setProductKey(device == null ? null : device.getProductId()).setNodeId(device == null ? null : device.getNodeId())
                .setDevId(devId).setVersion(bean.getGw().getVersion())
                .setTuyaBlueMeshActivatorListener(new com.tuya.smart.android.blemesh.api.MeshUpgradeListener() {
                    @Override
                    public void onUpgrade(int percent) {
                        if (listener != null) listener.onProgress(bean.getGw().getType(), percent);
                    }

                    @Override
                    public void onSendSuccess() {
                    }

                    @Override
                    public void onUpgradeSuccess() {
                        if (listener != null) listener.onSuccess(bean.getGw().getType());
                    }

                    @Override
                    public void onFail(String code, String error) {
                        if (listener != null) listener.onFailure(bean.getGw().getType(), code, error);
                        resultError(1005, code, error);
                    }
                }).bulid());
        meshOta.startOta();
    }

    @Override
    public void upgradeWifiDevice() {
        wifiOta = TuyaHomeSdk.newOTAInstance(devId);
        if (listener != null) wifiOta.setOtaListener(listener);
        wifiOta.startOta();
    }

    @Override
    public void onDestroy() {
        if (meshOta != null) meshOta.onDestroy();
        if (wifiOta != null) wifiOta.onDestroy();
    }
}
