// Stand-in for the vendor stencil's EventSender (not served by any registry): posts the stencil's events on the SDK event bus.
package com.tuyasmart.stencil.event;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;
import com.tuyasmart.stencil.event.type.MyDeviceListUpdateModel;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;
import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;
import com.tuyasmart.stencil.event.type.UIUpdateEventModel;

public class EventSender {

    protected static void send(Object event) {
        TuyaSmartSdk.getEventBus().post(event);
    }

    /** Closes the screens that listen for PageCloseEventModel. */
    public static void closeBeforeActivity() {
        send(new PageCloseEventModel());
    }

    /** A group was renamed: the device lists reload. */
    public static void groupNameEdit() {
        send(new MyDeviceListUpdateModel());
    }

    public static void sendUIUpdateRequest() {
        send(new UIUpdateEventModel());
    }

    public static void sendJumpToGroupPage(long groupId) {
        send(new GroupDeviceJumpEventModel(groupId));
    }

    public static void placeChoose(PlaceFacadeBean place) {
        send(new PlaceChooseEventModel(place));
    }

    public static void modifySceneTaskAction(ActionBeanWrapper action) {
        send(new SceneModifyActionEventModel(action));
    }
}
