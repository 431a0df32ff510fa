// Stand-in for the vendor pairing bundle's IAddChild (not served by any registry): the model and view of adding a gateway's sub-devices.
package com.tuya.smart.deviceconfig.wired.view;

import java.util.List;

public interface IAddChild {
    interface IAddChildDevModel {
        void requestData(String gwPid);

        List getList();
    }

    interface IAddChildDevView {
        void updateList(List list);

        void showToast(String msg);
    }
}
