// Stand-in for the vendor mesh bundle's MeshGroupDeviceListModel (not served by any registry): free group local ids of
// a mesh, and adding/removing devices to/from a group one after the other.
package com.tuya.smart.bluemesh.model;

import android.app.Activity;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.bluemesh.callback.IMeshGetEnableGroupCallback;
import com.tuya.smart.bluemesh.callback.IMeshOperateGroupListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeshGroupDeviceListModel {
    /** Local group ids run from 8001 (hex) up. */
    private static final int FIRST_LOCAL_ID = 0x8001;

    public MeshGroupDeviceListModel(Activity activity) {
    }

    public void getEnableGroupId(String meshId, IMeshGetEnableGroupCallback callback) {
        Set<String> used = new HashSet<>();
        List<GroupBean> groups = TuyaHomeSdk.getDataInstance().getMeshGroupList(meshId);
        if (groups != null) {
            for (GroupBean g : groups) used.add(g.getLocalId());
        }
        for (int id = FIRST_LOCAL_ID; id <= 0xFFFF; id++) {
            if (!used.contains(Integer.toHexString(id))) {
                callback.onSuccess(Integer.toHexString(id));
                return;
            }
        }
        callback.onFail("no free group id in mesh " + meshId);
    }

    public void operateDevice(ITuyaGroup group, ArrayList<DeviceBean> add, ArrayList<DeviceBean> delete, IMeshOperateGroupListener listener) {
        new Operation(add, delete, listener) {
            void apply(DeviceBean d, boolean adding, IResultCallback done) {
                if (adding) group.addDevice(d.getDevId(), done);
                else group.removeDevice(d.getDevId(), done);
            }
        }.next();
    }

    public void operateDevice(ITuyaBlueMeshGroup group, ArrayList<DeviceBean> add, ArrayList<DeviceBean> delete, IMeshOperateGroupListener listener) {
        new Operation(add, delete, listener) {
            void apply(DeviceBean d, boolean adding, IResultCallback done) {
                if (adding) group.addDevice(d.getDevId(), done);
                else group.removeDevice(d.getDevId(), done);
            }
        }.next();
    }

    /** Adds then removes each device in turn, telling the listener after each and at the end. */
    private abstract static class Operation {
        private final List<DeviceBean> devices = new ArrayList<>();
        private final int adds;
        private final IMeshOperateGroupListener listener;
        private final ArrayList<MeshGroupFailBean> failed = new ArrayList<>();
        private int index;

        Operation(List<DeviceBean> add, List<DeviceBean> delete, IMeshOperateGroupListener listener) {
            devices.addAll(add);
            devices.addAll(delete);
            adds = add.size();
            this.listener = listener;
        }

        abstract void apply(DeviceBean device, boolean adding, IResultCallback done);

        void next() {
            if (index == devices.size()) {
                listener.operateFinish(failed);
                return;
            }
            final DeviceBean device = devices.get(index);
            final boolean adding = index < adds;
            index++;
            apply(device, adding, new IResultCallback() {
                @Override
                public void onSuccess() {
                    listener.operateSuccess(device, index);
                    next();
                }

                @Override
                public void onError(String code, String error) {
                    failed.add(new MeshGroupFailBean(device.getName()));
                    listener.operateFail(device, index);
                    next();
                }
            });
        }
    }
}
