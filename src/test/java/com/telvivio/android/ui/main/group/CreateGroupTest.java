/*
 * Creates two groups from the group tab. The first is a Zigbee group: its forms refuse to go on
 * until a gateway and type, a name and a member are set, and it is placed in a new room and
 * pinned. The second is a BLE-mesh group chosen with 无需网关. Both are checked in the SDK's home
 * group list, and the home tab must show only the pinned Zigbee group. add, choose and name each
 * perform one step on SelectGroupType or EditGroup through the per-test app field.
 */
package com.telvivio.android.ui.main.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.R;
import com.telvivio.android.global.Globals;
import com.telvivio.android.ui.main.device.DeviceFragment;
import com.telvivio.android.ui.main.home.HomeFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

// A tall screen: EditGroup lists its header, type rows and devices in one view.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CreateGroupTest {
    private final AppDriver app = new AppDriver();

    /** Zigbee: gateway and type, a name and a member are required; the group is made in its room and pinned. Then a BLE-mesh group with no gateway. */
    @Test
    public void groupsAreCreatedOnTheZigbeeAndTheMeshPath() {
        Fixture.device("vd-light-zb-1");
        Fixture.device("vd-light-mesh-1");
        // The room exists before main starts, so EditGroup's room picker lists 卧室. Its id is
        // compared with the group's room later.
        long roomId = Fixture.room(Fixture.homes().get(0).getHomeId(), "卧室");
        app.main();
        app.tap(R.id.item_device);
        app.click("群组");

        add();
        // 确定 on SelectGroupType with nothing chosen only raises the toast.
        app.click("确定");
        assertEquals("请选择网关和设备类型", ShadowToast.getTextOfLatestToast());
        choose("Zigbee Gateway");
        assertTrue(app.page() instanceof EditGroup);
        app.click("保存");
        assertEquals("请先设置群组名称", ShadowToast.getTextOfLatestToast());
        name("Bedroom lights");
        app.click("保存");
        assertEquals("请至少选择一个设备", ShadowToast.getTextOfLatestToast());
        app.click("Dimmable Light");
        app.tap(R.id.ivHome);
        app.tap(R.id.llLocate);
        app.click("卧室");
        app.click("确定");
        app.click("保存");
        // android.R.id.button1 is the positive button of the dialog that saving opens.
        app.tap(android.R.id.button1);
        GroupBean zigbee = group("Bedroom lights");
        assertEquals(Collections.singletonList("vd-light-zb-1"), zigbee.getDevIds());
        assertEquals(roomId, TuyaHomeSdk.getDataInstance().getGroupRoomBean(zigbee.getId()).getRoomId());
        // Saving also pins the group: its id is in Globals.commonGroupIds.
        assertTrue(Globals.commonGroupIds.contains(zigbee.getId()));
        assertTrue(app.screen(), app.screen().contains("[Bedroom lights] [卧室] [共 1 个设备]"));

        app.tap(R.id.item_device);
        app.click("群组");
        add();
        choose("无需网关");
        name("Mesh lights");
        app.click("Mesh Light");
        app.click("保存");
        app.tap(android.R.id.button1);
        GroupBean mesh = group("Mesh lights");
        // The mesh group has type 1 and local id 8000, the same local id MeshLightTest passes to
        // addGroup.
        assertEquals(1, mesh.getType());
        assertEquals("8000", mesh.getLocalId());
        assertEquals(Collections.singletonList("vd-light-mesh-1"), mesh.getDevIds());

        app.tap(R.id.item_home);
        String home = AppDriver.texts(app.fragment(HomeFragment.class).requireView());
        // Only the pinned Zigbee group shows on the home tab; the mesh group was never pinned.
        assertTrue(home, home.contains("[Bedroom lights]") && !home.contains("Mesh lights"));
    }

    private void add() {
        AppDriver.click(app.fragment(DeviceFragment.class).requireView().findViewById(R.id.ivAdd));
    }

    /** On SelectGroupType: the gateway row, the light type, then OK. */
    private void choose(String gateway) {
        app.tap(R.id.llGateway);
        app.click(gateway);
        app.tap(R.id.llDevType);
        app.click("照明");
        app.click("确定");
    }

    private void name(String name) {
        app.tap(R.id.llName);
        ((EditText) AppDriver.dialog().findViewById(R.id.etName)).setText(name);
        app.click("确定");
    }

    /**
     * Scans the first home's groups for an exact name match and fails the test when none matches.
     * With duplicate names the first one listed wins.
     */
    private static GroupBean group(String name) {
        for (GroupBean g : TuyaHomeSdk.getDataInstance().getHomeGroupList(Fixture.homes().get(0).getHomeId())) {
            if (g.getName().equals(name)) return g;
        }
        throw new AssertionError("no group " + name);
    }
}
