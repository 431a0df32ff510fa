// Stand-in for the vendor SDK's TuyaHomeSdk (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.ble.api.ITuyaBleManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGatewayZigbeeGroup;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaMessage;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiSwitch;

public class TuyaHomeSdk {
    static Application application;
    static INeedLoginListener needLoginListener;
    static INeedLoginWithTypeListener needLoginWithTypeListener;

    public static void init(Application app) {
        application = app;
    }

    /**
     * The flag is ignored here, while in the SDK setDebugMode(true) turns on its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        needLoginListener = listener;
    }

    public static ITuyaUser getUserInstance() {
        return Accounts.INSTANCE;
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return Homes.MANAGER;
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new Homes.Home(homeId);
    }

    public static ITuyaRoom newRoomInstance(long roomId) {
        return new Homes.Room(roomId);
    }

    public static ITuyaHomeMember getMemberInstance() {
        return Homes.MEMBERS;
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return Data.INSTANCE;
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new Devices.Device(devId);
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return new Devices.Group(groupId);
    }

    public static ITuyaGroup newBlueMeshGroupInstance(long groupId) {
        return new Devices.Group(groupId);
    }

    public static ITuyaZigbeeGroup newZigbeeGroupInstance(long groupId) {
        return new Devices.Group(groupId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new Devices.Ota(devId);
    }

    public static ITuyaOta newOTAInstance(String gwId, String devId, String nodeId) {
        return new Devices.Ota(devId);
    }

    public static ITuyaDeviceActivator getActivatorInstance() {
        return Activators.INSTANCE;
    }

    public static ITuyaHomeSceneManager getSceneManagerInstance() {
        return Scenes.MANAGER;
    }

    public static ITuyaHomeScene newSceneInstance(String sceneId) {
        return new Scenes.Scene(sceneId);
    }

    public static ITuyaDeviceMultiControl getDeviceMultiControlInstance() {
        return Links.INSTANCE;
    }

    public static IBlueMeshManager getMeshInstance() {
        return Mesh.MANAGER;
    }

    public static ITuyaBlueMeshClient getTuyaBlueMeshClient() {
        return Mesh.CLIENT;
    }

    public static ITuyaSigMeshClient getTuyaSigMeshClient() {
        return Mesh.SIG_CLIENT;
    }

    public static ITuyaBlueMeshConfig getTuyaBlueMeshConfig() {
        return Mesh.CONFIG;
    }

    public static ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return new Mesh.MeshDevice(meshId, false);
    }

    public static ITuyaBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
        return new Mesh.MeshDevice(meshId, true);
    }

    public static ITuyaBlueMeshOta newMeshOtaManagerInstance(TuyaBlueMeshOtaBuilder builder) {
        return new Mesh.MeshOta(builder);
    }

    public static void setOnNeedLoginWithTypeListener(INeedLoginWithTypeListener listener) {
        needLoginWithTypeListener = listener;
    }

    public static INeedLoginWithTypeListener getNeedLoginWithTypeListener() {
        return needLoginWithTypeListener;
    }

    public static ITuyaBleManager getBleManager() {
        return Services.BLE;
    }

    public static ITuyaMessage getMessageInstance() {
        return Services.MESSAGES;
    }

    public static ITuyaPush getPushInstance() {
        return Services.PUSH;
    }

    public static ISigMeshManager getSigMeshInstance() {
        return Services.SIG_MESH;
    }

    public static ITuyaWifiBackup getWifiBackupManager(String devId) {
        return Services.wifiBackup(devId);
    }

    public static ITuyaWifiSwitch getWifiSwitchManager(String devId) {
        return Services.wifiSwitch(devId);
    }

    public static ITuyaWifiGroup newWifiGroupInstance() {
        return Services.wifiGroup(0);
    }

    public static ITuyaWifiGroup newWifiGroupInstance(long groupId) {
        return Services.wifiGroup(groupId);
    }

    public static ITuyaGatewayZigbeeGroup newZigbeeGroupInstance() {
        return Services.GATEWAY_GROUPS;
    }

    public static ITuyaBlueMeshGroup newBlueMeshLocalGroupInstance(String localId, String meshId, String categoryCode) {
        return Services.localMeshGroup(localId, meshId);
    }
}
