// Stand-in for the vendor's InfraredSubDevPlugin (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.List;

public interface InfraredSubDevPlugin {
    List<DeviceBean> applyToDisplaySubDev(Long homeId, List<DeviceBean> macroDevBeans);
}
