// Stand-in for the vendor SDK's TuyaBlueMeshActivatorBuilder (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a mesh activation through setters that each return this;
 * searchDeviceBeans starts as an empty list, and version and timeOut have no getter here.
 */
public class TuyaBlueMeshActivatorBuilder {
    private List<SearchDeviceBean> searchDeviceBeans = new ArrayList<>();
    private BlueMeshBean blueMeshBean;
    private String version;
    private int timeOut;
    private String wifiSsid;
    private String wifiPassword;
    private long homeId;
    private ITuyaBlueMeshActivatorListener listener;

    public TuyaBlueMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> beans) { this.searchDeviceBeans = beans; return this; }

    public TuyaBlueMeshActivatorBuilder setBlueMeshBean(BlueMeshBean bean) { this.blueMeshBean = bean; return this; }

    public TuyaBlueMeshActivatorBuilder setVersion(String version) { this.version = version; return this; }

    public TuyaBlueMeshActivatorBuilder setTimeOut(int timeOut) { this.timeOut = timeOut; return this; }

    public TuyaBlueMeshActivatorBuilder setWifiSsid(String ssid) { this.wifiSsid = ssid; return this; }

    public TuyaBlueMeshActivatorBuilder setWifiPassword(String password) { this.wifiPassword = password; return this; }

    public TuyaBlueMeshActivatorBuilder setHomeId(long homeId) { this.homeId = homeId; return this; }

    public TuyaBlueMeshActivatorBuilder setTuyaBlueMeshActivatorListener(ITuyaBlueMeshActivatorListener listener) { this.listener = listener; return this; }

    public List<SearchDeviceBean> getSearchDeviceBeans() { return searchDeviceBeans; }

    public BlueMeshBean getBlueMeshBean() { return blueMeshBean; }

    public String getWifiSsid() { return wifiSsid; }

    public long getHomeId() { return homeId; }

    public ITuyaBlueMeshActivatorListener getListener() { return listener; }
}
