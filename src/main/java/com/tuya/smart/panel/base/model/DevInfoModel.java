/*
 * Collects a device's detail rows after a cloud query and posts them to the handler as menu beans.
 * The rows include its id, ICCID, signal strength, IP, MAC, time zone, NB rsrp and mesh online
 * status. It then asks the device for its Wi-Fi signal and re-posts the list with a signal row
 * added when none is present yet. getData must run first: it creates iTuyaDevice and fills
 * menuBeen, and requestWifiSignal and onDestroy use both. Non-virtual BLE mesh sub-devices are
 * queried through their parent id, while all other devices use a direct device query.
 */
package com.tuya.smart.panel.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.bean.IMenuBean;
import com.tuya.smart.panel.base.business.PanelMoreBusiness;
import com.tuya.smart.panel.base.utils.MenuUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * More - NB 设备，允许显示 rsrp（卡讯号）的值以及强弱信号。
 */
public class DevInfoModel extends BaseModel implements IDevInfoModel {

    /**
     * Rows in display order, shared by the success listener, addNBSignal and requestWifiSignal.
     */
    private ArrayList<IMenuBean> menuBeen = new ArrayList<>();
    private ITuyaDevice iTuyaDevice;
    private PanelMoreBusiness panelMoreBusiness;

    /**
     * Message codes sent to the handler through resultSuccess and resultError.
     */
    public static final int SUCCESS_GET_DATA = 2;
    public static final int FAILURE_GET_DATA = 1;
    public static final int FAILURE_GET_WIFI_SIGNAL = 5;
    public static final int FAILURE_QUERY_WIFI_SIGNAL = 3;
    public static final int SUCCESS_GET_WIFI_SIGNAL = 4;
    public static final String QUERY_REQ_TYPE = "reqType";
    public static final String REQ_TYPE_WIFI_SIGNAL = "sigQry";//获取wifi信号强度
    public static final String QUERY_REQ_DATA = "data";
    /**
     * Used as a literal row title, not a localized string.
     */
    public static final String ICCID = "ICCID";

    public DevInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        panelMoreBusiness = new PanelMoreBusiness();
    }

    @Override
    public void getData(final String devId) {
        // Kept in a field so the later Wi-Fi signal query and onDestroy act on the same device
        // handle.
        iTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);

        final Business.ResultListener listener = new Business.ResultListener<DevInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DevInfoBean result, String errorCode) {
                resultError(FAILURE_GET_DATA, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DevInfoBean result, String errorCode) {

                // The device id row is always added first.
                IMenuBean virtualDevBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.virtual_dev_id), devId);
                menuBeen.add(virtualDevBean);

                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                Map<String, Object> extraProperty = result.getMeta();
                // The product capability value 8 is treated as an NB device; its ICCID is shown
                // only for real devices whose meta map carries an "iccid" key.
                if (deviceBean.getProductBean().getCapability() == 8) { //NB设备
                    if (!deviceBean.isVirtual() && extraProperty != null && extraProperty.containsKey("iccid")) {
                        IMenuBean iccidMenuBen = new IMenuBean(ICCID, (String) extraProperty.get("iccid"));
                        menuBeen.add(iccidMenuBen);
                    }
                }

                if (result.getDevStrength() != null) {
                    IMenuBean wifiSignalMenuBeen = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_wifi_strength), result.getDevStrength().toString());
                    menuBeen.add(wifiSignalMenuBeen);
                }

                if (!TextUtils.isEmpty(result.getIp())) {
                    IMenuBean ipAddrMenuBeen = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_ip_addr), result.getIp());
                    menuBeen.add(ipAddrMenuBeen);
                }

                if (result.getMac() != null) {
                    IMenuBean macAddrMenuBeen = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_mac_addr), result.getMac().toString());
                    menuBeen.add(macAddrMenuBeen);
                }

                // The cache is read again, and this lookup is null-checked before the time zone
                // and online status rows use it.
                DeviceBean deviceBeanSdk = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBeanSdk != null && !TextUtils.isEmpty(deviceBeanSdk.getTimezoneId())) {
                    IMenuBean timezoneIdMenuBeen = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_panel_device_tz), deviceBeanSdk.getTimezoneId());
                    menuBeen.add(timezoneIdMenuBeen);
                }

                //NB 信号强弱
                addNBSignal(deviceBean, extraProperty);

                IMenuBean onlineStatusMenu = createOnlineStatusMenuBean(deviceBeanSdk);
                if (onlineStatusMenu != null) {
                    menuBeen.add(onlineStatusMenu);
                }

                // The rows are posted first and the Wi-Fi signal query starts afterwards, so the
                // screen fills before the signal arrives; that callback may post the list again.
                resultSuccess(SUCCESS_GET_DATA, MenuUtils.IMenuBeansChangeToMenuBeen(menuBeen));
                requestWifiSignal(iTuyaDevice);
            }
        };

        // When the device isn't cached, no request is sent and neither callback ever runs.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            if (deviceBean.isBleMesh() && !deviceBean.isVirtual()) {
                panelMoreBusiness.queryMeshSubDevInfo(deviceBean.getParentId(), devId, listener);
            } else {
                panelMoreBusiness.queryDevInfo(devId, listener);
            }
        }
    }

    private void addNBSignal(DeviceBean deviceBean, Map<String, Object> extraProperty) {
        if (deviceBean.getProductBean().getCapability() == 8) {
            if (deviceBean.getIsOnline() && !deviceBean.isVirtual() && extraProperty != null && extraProperty.containsKey("rsrp")) {
                // The rsrp value is cast to Integer and labelled by band: -110 gives strong, -115
                // is still strong, -120 gives medium, and -126 gives weak, e.g. "-120dBm(" plus
                // the medium text plus ")".
                int rsrpValue = (Integer) extraProperty.get("rsrp");
                String rsrpContent = rsrpValue + "dBm";
                if (rsrpValue >= -115) {
                    rsrpContent += "(" + mContext.getString(R.string.ty_signal_strong) + ")";
                } else if (rsrpValue < -115 && rsrpValue >= -125) {
                    rsrpContent += "(" + mContext.getString(R.string.ty_signal_medium) + ")";
                } else if (rsrpValue < -125) {
                    rsrpContent += "(" + mContext.getString(R.string.ty_signal_weak) + ")";
                }

                // Reuses the wifi_signal_strength title, so requestWifiSignal finds this row and
                // does not add a second signal row.
                IMenuBean wifiSignalMenuBeen = new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), rsrpContent);
                menuBeen.add(wifiSignalMenuBeen);
            }
        }
    }

    /**
     * Returns null unless the device is BLE mesh but not mesh-Wi-Fi, or when no status text
     * applies.
     */
    private IMenuBean createOnlineStatusMenuBean(DeviceBean deviceBean) {
        if (deviceBean != null && deviceBean.isBleMesh() && !deviceBean.isBleMeshWifi()) {
            String statusText = "";
            if (deviceBean.getIsOnline()) {
                boolean isLocalOnline = deviceBean.getIsLocalOnline();
                boolean isCloudOnline = false;
                boolean isBlueMesh = deviceBean.isBlueMesh();
                if (isBlueMesh) {
                    isCloudOnline = deviceBean.isCloudOnline();
                } else { //zigbee 网关类子设备是认为网关在线同时子设备自身线上，才是在线的。
                    DeviceBean parentBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
                    if (parentBean != null && parentBean.getIsOnline() && deviceBean.isCloudOnline()) {
                        isCloudOnline = true;
                    }
                }
                // Local and cloud together give the combined text, and either one alone gives its
                // own text. Online with neither flag leaves the text empty, and the method then
                // returns null.
                if (isLocalOnline && isCloudOnline) {
                    statusText = TuyaSdk.getApplication().getString(R.string.panel_mesh_ble_status_local_cloud_online);
                } else if (isLocalOnline) {
                    statusText = TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_local_online);
                } else if (isCloudOnline) {
                    statusText = TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_cloud_online);
                }
            } else {
                statusText = TuyaSdk.getApplication().getString(R.string.devicelist_offline_remind);
            }
            if (!TextUtils.isEmpty(statusText)) {
                return new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_detail_mesh_online), statusText);
            }
        }

        return null;
    }

    @Override
    public void onDestroy() {
        if (panelMoreBusiness != null) {
            panelMoreBusiness.onDestroy();
        }
        if (iTuyaDevice != null) {
            iTuyaDevice.onDestroy();
        }
    }

    public void requestWifiSignal(ITuyaDevice iTuyaDevice) {

        // The callback can arrive after the first post and changes the same menuBeen list.
        iTuyaDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signal) {
                if (!TextUtils.isEmpty(signal)) {
                    boolean isResultFound = false;
                    // The existing row is found by comparing titles with the localized signal
                    // title.
                    for (int i = 0; i < menuBeen.size(); i++) {
                        if (menuBeen.get(i).getTitle().equals(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength))) {
                            isResultFound = true;
                            break;
                        }
                    }
                    // The signal is added only after at least one row exists, i.e. after getData's
                    // success has run.
                    if (!isResultFound && menuBeen.size() > 0) {
                        // Non-numeric signal text makes parseInt throw NumberFormatException.
                        int signalValue = Integer.parseInt(signal);
                        // Values from 1 to 98 are shown as a percentage ("60" becomes "60%"), and
                        // 0 or below as dBm ("-50" becomes "-50dBm"). For 99 and above no row is
                        // added, but the list is still posted again.
                        if (signalValue < 99 && signalValue > 0) {
                            menuBeen.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), signal + "%"));
                        } else if (signalValue <= 0) {
                            menuBeen.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), signal + "dBm"));
                        }
                        resultSuccess(SUCCESS_GET_DATA, MenuUtils.IMenuBeansChangeToMenuBeen(menuBeen));
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                L.i("requestWifiSignal", "error" + code + "," + error);
                // Posts the device's own code and message under FAILURE_QUERY_WIFI_SIGNAL, after
                // writing them to the info log.
                resultError(FAILURE_QUERY_WIFI_SIGNAL, code, error);

            }
        });
    }


}
