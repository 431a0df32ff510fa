/*
 * Wraps Tuya home SDK calls for devices and groups: it reads switch state, turns DeviceDefinition
 * function points into dp-key JSON commands, and sends them through a mesh controller or a plain
 * device or group controller, chosen per target. Group commands also fill two static maps that
 * remember the last requested switch state and dp values for each group id; isGroupOn and
 * getDpStatus read these back. Network helpers share one Business instance to rename dps, load
 * pairing tips into ConfigConstant's shared bean, and fetch infrared records and then key codes.
 * Records and key codes are cached by device id, and a key-code request is built from a record, so
 * requestIrCode(String, ...) resolves the record first.
 */
package com.telvivio.android.util.tuya;

import android.content.Context;
import android.graphics.Color;
import android.util.LruCache;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.telvivio.android.R;
import com.telvivio.android.entity.IrKeyCode;
import com.telvivio.android.entity.IrRecord;
import com.telvivio.android.global.Globals;
import com.telvivio.android.global.callback.DataCallback;
import com.telvivio.android.util.KtUtils;
import com.telvivio.android.util.UiUtils;
import com.sahooz.tuya.definition.Category;
import com.sahooz.tuya.definition.DeviceDefinition;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.DeviceTypeConfigBean;
import com.tuya.smart.activator.guide.api.bean.LinkModeBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.api.bluemesh.IMeshDeviceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TuyaSdkUtils {
    /**
     * Group id to the switch state last requested through toggleGroup. isGroupOn uses it when the
     * group's own dps give no Boolean on/off value, and a missing entry counts as off.
     */
    private static final HashMap<Long, Boolean> groupSwitchStatus = new HashMap<>();
    /**
     * Group id to the function-point values last sent through publishDps(GroupBean, Map), merged
     * over earlier sends. It is read only by getDpStatus, so it reflects what the app requested,
     * not what devices reported.
     */
    private static HashMap<Long, HashMap<DeviceDefinition.Dp, Object>> dpStatus = new HashMap<>();
    /**
     * One request helper shared by every server call in this class: dp rename, pairing tip,
     * infrared record, infrared code and dp report.
     */
    private static Business business = new Business();

    /**
     * 判定设备是否支持蓝牙连接
     * @param device 设备信息实体类
     * @return 是否支持
     */
    public static boolean hasBluetooth(DeviceBean device) {
        // A null device is treated as having no Bluetooth rather than throwing.
        if (device == null) {
            return false;
        }
        // True if any one of the seven Bluetooth or mesh flags is set, with or without Wi-Fi.
        return device.isBlueMeshWifi() || device.isBlueMesh() || device.isBleMeshWifi() || device.isBleMesh() || device.isBluetooth() || device.isSigMesh() || device.isSigMeshWifi();
    }

    /**
     * 判定设备是否仅支持蓝牙连接
     * @param device 设备信息实体类
     * @return 是否仅支持
     */
    public static boolean onlyBluetooth(DeviceBean device) {
        if (device == null) {
            return false;
        }
        // Because && binds tighter than ||, this reads as: (blueMesh without blueMeshWifi) or
        // (bleMesh without bleMeshWifi) or plain bluetooth or (sigMesh without sigMeshWifi). So a
        // sigMesh device that also has sigMeshWifi is not counted as Bluetooth-only.
        return device.isBlueMeshWifi() == false && device.isBlueMesh() || device.isBleMeshWifi() == false && device.isBleMesh() || device.isBluetooth() || device.isSigMesh() && device.isSigMeshWifi() == false;
    }

    /**
     * Finds the dp key that holds the on/off value. It tries the device's declared switch dp
     * first, then the ONOFF key from the product's DeviceDefinition. It returns null when the
     * device has no dps, no definition, or no ONOFF mapping.
     */
    public static String getSwitchDpKey(DeviceBean deviceBean) {
        Map<String, Object> dpCodes = deviceBean.getDps();
        if (dpCodes == null) {
            return null;
        }
        String dp = String.valueOf(deviceBean.getSwitchDp());
        // The declared switch dp is used only when its current value is a Boolean. For example, a
        // switch dp of 1 whose value is true gives "1". A numeric or missing value falls through
        // to the definition lookup.
        if (dpCodes.get(dp) instanceof Boolean) {
            return dp;
        }
        String productId = deviceBean.getProductId();
        DeviceDefinition definition = DeviceDefinition.definitions.get(productId);
        if (definition == null) {
            return null;
        }
        // The definition's ONOFF key is returned without checking that the device currently holds
        // a value under it.
        dp = definition.getDpKey(DeviceDefinition.Dp.ONOFF);
        if (dp == null) {
            return null;
        }
        return dp;
    }

    /**
     * 获取常用开关状态
     * @param device 设备信息实体类
     * @return 是否打开
     */
    public static Boolean isOpen(DeviceBean device) {
        // A null device reports false, while the other failed lookups below return null. Callers
        // must handle a null Boolean.
        if (device == null) {
            return false;
        }
        // A status from KtUtils takes priority over the device's cached dps.
        Boolean result = KtUtils.getDevSwitchStatus(device.devId);
        if (result != null) {
            return result;
        }
        Map<String, Object> dpCodes = device.getDps();
        if (dpCodes == null) {
            return null;
        }
        // The declared switch dp is tried before the definition's ONOFF key, in the same order as
        // getSwitchDpKey.
        String dp = String.valueOf(device.getSwitchDp());
        Object open = dpCodes.get(dp);
        if (open instanceof Boolean) {
            return (Boolean) open;
        }
        String productId = device.getProductId();
        DeviceDefinition definition = DeviceDefinition.definitions.get(productId);
        if (definition == null) {
            return null;
        }
        dp = definition.getDpKey(DeviceDefinition.Dp.ONOFF);
        if (dp == null) {
            return null;
        }
        open = dpCodes.get(dp);
        if (open instanceof Boolean) {
            return (Boolean) open;
        }
        return null;
    }

    /**
     * 控制设备
     * @param device 设备信息实体类
     * @param values 要设置的值
     * @param callback 结果回调（若设置回调结果，利于统一处理）
     */
    public static void publishDps(DeviceBean device, Map<DeviceDefinition.Dp, Object> values, IResultCallback callback) {
        // Every failure path reports through callback.onError with code "-1" when a callback is
        // given, and nothing is sent.
        if (device == null) {
            if (callback != null) {
                callback.onError("-1", "Device is null");
            }
            return;
        }
        DeviceDefinition definition = DeviceDefinition.definitions.get(device.productId);
        if (definition == null) {
            if (callback != null) {
                callback.onError("-1", "Definition is null");
            }
            return;
        }
        // Each Dp is mapped to the product's dp key and its value converted by the definition. For
        // example, {ONOFF: true} becomes {"<onoff key>": converted value}.
        Iterator<Map.Entry<DeviceDefinition.Dp, Object>> iterator = values.entrySet().iterator();
        Map<String, Object> commands = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<DeviceDefinition.Dp, Object> entry = iterator.next();
            DeviceDefinition.Dp dp = entry.getKey();
            Object value = entry.getValue();
            String dpKey = definition.getDpKey(dp);
            // An unmapped Dp reports onError but the loop continues. The callback can therefore
            // receive one onError per unmapped Dp and then the result of publishing the remaining
            // commands.
            if (dpKey == null) {
                if (callback != null) {
                    callback.onError("-1", "Dp not define");
                }
                continue;
            }
            commands.put(dpKey, definition.convert2DpValue(dp, value));
        }
        // The converted values are written into the device's local dps before sending, so readers
        // such as isOpen see the new state at once, even if the publish later fails.
        Map<String, Object> stringObjectMap = device.getDps();
        if (stringObjectMap == null) {
            stringObjectMap = new HashMap<>();
            device.setDps(stringObjectMap);
        }
        stringObjectMap.putAll(commands);
        try {
            // Serialization failures are reported as "Illegal command". Failures of the publish
            // itself arrive through the callback's onError.
            JSONObject jsonObject = new JSONObject(commands);
            String command = jsonObject.toJSONString();
            publishDps(command, device, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("-1", "Illegal command");
            }
        }
    }

    /**
     * 控制设备
     * @param device 设备信息实体类
     * @param dp 功能点枚举值
     * @param value 要设置的值
     * @param callback 结果回调（若设置回调结果，利于统一处理）
     */
    public static void publishDps(DeviceBean device, DeviceDefinition.Dp dp, Object value, IResultCallback callback) {
        // Single-value form: wraps the Dp and value in a one-entry map and goes through the same
        // conversion and local-dps update as the map form.
        HashMap<DeviceDefinition.Dp, Object> map = new HashMap<>();
        map.put(dp, value);
        publishDps(device, map, callback);
    }

    /**
     * 控制设备（透传）
     * @param command 要设置的指令
     * @param device 设备信息实体类
     * @param callback 结果回调（若设置回调结果，利于统一处理）
     */
    public static void publishDps(String command, DeviceBean device, IResultCallback callback) {
        // The command is sent as given, with no conversion. device must not be null, because its
        // name is read before any check.
        LogUtils.i(device.name + ": " + command);
        // Wrapper that forwards to the optional caller callback and logs the outcome, so the
        // caller gets the SDK result unchanged.
        IResultCallback cb = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
                LogUtils.e("控制 " + device.name + " 失败： " + error + "(" + code + ")");
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                LogUtils.v("控制 " + device.name + " 成功: " + command);
            }
        };
        // Devices that report isBleMesh are routed through the mesh controller by node id and
        // category. All others go through the per-device controller from Globals.
        if (device.isBleMesh()) {
            ITuyaBlueMeshDevice meshController = Globals.getMeshController(device);
            if (meshController == null) {
                // Without a mesh controller the wrapper's onError runs, so the caller callback
                // gets code "-1" and nothing is sent.
                cb.onError("-1", "Mesh not exists!");
                LogUtils.e("Mesh 不存在，控制失败");
                return;
            }
            meshController.publishDps(device.getNodeId(), device.getCategory(), command, cb);
        } else {
            Globals.getDeviceController(device.devId)
                    .publishDps(command, cb);
        }
    }

    /**
     * 控制设备（透传）
     * @param commands 要设置的指令
     * @param device 设备信息实体类
     * @param callback 结果回调（若设置回调结果，利于统一处理）
     */
    public static void publishCommands(Map<String, Object> commands, DeviceBean device, IResultCallback callback) {
        // Same routing and logging as publishDps(String, DeviceBean, IResultCallback), but it
        // sends a key/value map instead of a JSON string.
        IResultCallback cb = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
                LogUtils.e("控制 " + device.name + " 失败： " + error + "(" + code + ")");
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                LogUtils.v("控制 " + device.name + " 成功 ");
            }
        };
        if (device.isBleMesh()) {
            ITuyaBlueMeshDevice meshController = Globals.getMeshController(device);
            if (meshController == null) {
                cb.onError("-1", "Mesh not exists!");
                LogUtils.e("Mesh 不存在，控制失败");
                return;
            }
            meshController.publishCommands(device.getNodeId(), device.getCategory(), commands, cb);
        } else {
            Globals.getDeviceController(device.devId)
                    .publishCommands(commands, cb);
        }
    }

    /**
     * 加载设备图标
     * @param device 设备信息实体类
     * @param image 图标容器
     */
    public static void loadIcon(DeviceBean device, ImageView image) {
        // A custom icon, when one is loaded, takes precedence. Otherwise Glide loads the device's
        // iconUrl into the view.
        if (loadCustomDeviceIcon(device, image)) {
            return;
        }
        Glide.with(image)
                .load(device.iconUrl)
                .into(image);
    }

    // 目前没有自定义图标，始终使用设备自带图标
    private static boolean loadCustomDeviceIcon(DeviceBean device, ImageView image) {
        // Returns false, so loadIcon always falls back to the device's own iconUrl.
        DeviceDefinition definition = DeviceDefinition.definitions.get(device.productId);
        return false;
    }

    /**
     * 加载设备图标
     * @param devId 设备ID
     * @param image 图标容器
     * @param iconUrl 图标地址
     */
    public static void loadIcon(String devId, ImageView image, String iconUrl) {
        // Loads iconUrl into the view with Glide. devId does not affect the result.
        Glide.with(image)
                .load(iconUrl)
                .into(image);
    }

    /**
     * 加载群组图标
     * @param group 群组信息实体类
     * @param image 图标容器
     */
    public static void loadGroupIcon(GroupBean group, ImageView image) {
        KtUtils.loadGroupIcon(group, image);
    }

    /**
     * 跳转设备控制页面
     * @param context 上下文
     * @param device 设备信息实体类
     */
    public static void toControl(Context context, DeviceBean device) {
        KtUtils.toControl(context, device);
    }

    /**
     * 跳转群组控制页面
     * @param context 上下文
     * @param group 群组信息实体类
     */
    public static void toControl(Context context, GroupBean group) {
        KtUtils.toControl(context, group);
    }

    /**
     * 将 stencil 包的 PlaceFacadeBean 转换为 home sdk 的 PlaceFacadeBean
     * @param placeBean stencil 包的 PlaceFacadeBean
     * @return home sdk 的 PlaceFacadeBean
     */
    public static PlaceFacadeBean convertPlace(com.tuyasmart.stencil.bean.PlaceFacadeBean placeBean) {
        // Copies area, choose flag, city, city id, pinyin and province onto a new home SDK bean.
        // Fields not listed here are not carried over.
        PlaceFacadeBean result = new PlaceFacadeBean();
        result.setArea(placeBean.getArea());
        result.setChoose(placeBean.isChoose());
        result.setCity(placeBean.getCity());
        result.setCityId(placeBean.getCityId());
        result.setPinyin(placeBean.getPinyin());
        result.setProvince(placeBean.getProvince());
        return result;
    }

    /**
     * 获取 Mesh 创建群组的动态 id
     * @param meshId Mesh id
     * @return 动态 id
     */
    public static String generateBlueMeshGroupId(String meshId) {
        // Picks a local id that is not in use by any existing group of this mesh.
        List<GroupBean> groupList = TuyaHomeSdk.getDataInstance().getMeshGroupList(meshId);
        Set<String> ids = new HashSet<>();
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                ids.add(groupList.get(i).getLocalId());
            }
        }
        // Scans from 0x8000 to 0xefff and returns the first value whose lowercase hex string is
        // unused. For example, if "8000" and "8001" are taken, "8002" is returned. If all 28672
        // values are taken, it returns null.
        for (int i = 0x8000; i <= 0xefff; i++) {
            String hex = Integer.toHexString(i);
            if (!ids.contains(hex)) {
                return hex;
            }
        }
        return null;
    }

    /**
     * 获取群组开关状态
     * @param group 群组信息实体类
     * @return 群组是否打开
     */
    public static boolean isGroupOn(GroupBean group) {
        if (group == null) {
            return false;
        }
        // Prefers a Boolean ONOFF value in the group's own dps, resolved through the product
        // definition.
        Map<String, Object> dps = group.getDps();
        DeviceDefinition definition = DeviceDefinition.definitions.get(group.getProductId());
        if (dps != null && definition != null) {
            Object onOff = dps.get(definition.getDpKey(DeviceDefinition.Dp.ONOFF));
            if (onOff instanceof Boolean) {
                return (Boolean) onOff;
            } else {
                // Falls back to the state remembered by toggleGroup. A group that was never
                // toggled reads as off.
                Boolean result = groupSwitchStatus.get(group.getId());
                return result != null && result;
            }
        }
        Boolean result = groupSwitchStatus.get(group.getId());
        return result != null && result;
    }

    /**
     * 切换设备开关
     * @param devId 设备 id
     */
    public static void toggleDevice(String devId) {
        toggleDevice(devId, null);
    }

    /**
     * 切换设备开关
     * @param devId 设备 id
     * @param callback 结果回调（若设置回调结果，利于统一处理）
     */
    public static void toggleDevice(String devId, IResultCallback callback) {
        // A null id is ignored, and no callback is invoked.
        if (devId == null) {
            return;
        }
        KtUtils.toggleDevice(devId, callback);
    }

    /**
     * 切换群组开关
     * @param group 群组信息实体类
     * @param on 是否要打开
     */
    public static void toggleGroup(GroupBean group, boolean on) {
        if (group == null) {
            return;
        }
        // The requested state is recorded before the device check, so isGroupOn returns it even
        // for a group with no devices.
        groupSwitchStatus.put(group.getId(), on);
        List<DeviceBean> devices = group.getDeviceBeans();
        if (devices == null || devices.isEmpty()) {
            return;
        }
        String command;
        // The command format is chosen from the first member device's product definition, on the
        // assumption that members share it.
        DeviceDefinition definition = DeviceDefinition.definitions.get(devices.get(0).getProductId());
        if (definition == null || definition.getType().category != Category.SWITCH) {
            // Non-switch products, or groups with no definition, get a single on/off pair. It uses
            // the definition's ONOFF key, or the key "20" when there is no definition, for example
            // {"20":true}.
            command = "{\"" + (definition == null ? "20" : definition.getDpKey(DeviceDefinition.Dp.ONOFF)) + "\":" + on + "}";
        } else {
            // Switch products set every gang the definition maps, Switch1 to Switch5, to the same
            // state.
            DeviceDefinition.Dp[] switches = {
                    DeviceDefinition.Dp.Switch1,
                    DeviceDefinition.Dp.Switch2,
                    DeviceDefinition.Dp.Switch3,
                    DeviceDefinition.Dp.Switch4,
                    DeviceDefinition.Dp.Switch5,
            };
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            // Unmapped gangs are skipped. For example, if only Switch1 and Switch2 map to keys "1"
            // and "2", the result is {"1":true,"2":true}. If none map, the command is "{}".
            for (int i = 0; i < switches.length; i++) {
                String dp = definition.getDpKey(switches[i]);
                if (dp != null) {
                    builder.append("\"");
                    builder.append(dp);
                    builder.append("\"");
                    builder.append(":");
                    builder.append(on);
                    builder.append(",");
                }
            }
            command = builder.append("}").toString();
            // Removes the trailing comma left by the last appended pair, so the result is valid
            // JSON.
            if (command.endsWith(",}")) {
                command = command.replace(",}", "}");
            }
        }
        publishDps(group, command);
    }

    /**
     * 获取功能点值，由APP中设定的值
     * @param groupId 群组 id
     * @param dp 功能点枚举
     * @return 功能点值
     */
    public static Object getDpStatus(long groupId, DeviceDefinition.Dp dp) {
        // Returns null when no values were ever sent to this group or this Dp was never set.
        HashMap<DeviceDefinition.Dp, Object> groupDp = dpStatus.get(groupId);
        if (groupDp == null) {
            return null;
        }
        return groupDp.get(dp);
    }

    /**
     * 控制群组
     * @param group 群组信息实体类
     * @param dp 功能点枚举
     * @param value 要修改的值
     */
    public static void publishDps(GroupBean group, DeviceDefinition.Dp dp, Object value) {
        // Single-value form of the group map publish. It also records the value in dpStatus.
        Map<DeviceDefinition.Dp, Object> map = new HashMap<>();
        map.put(dp, value);
        publishDps(group, map);
    }

    /**
     * 控制群组
     * @param group 群组信息实体类
     * @param values 要修改的值
     */
    public static void publishDps(GroupBean group, Map<DeviceDefinition.Dp, Object> values) {
        if (group == null) {
            return;
        }
        // The values are merged into dpStatus before any device or definition check, so
        // getDpStatus reflects the request even when nothing can be sent.
        HashMap<DeviceDefinition.Dp, Object> dpMap = dpStatus.get(group.getId());
        if (dpMap == null) {
            dpMap = new HashMap<>();
        }
        dpMap.putAll(values);
        dpStatus.put(group.getId(), dpMap);
        List<DeviceBean> devices = group.getDeviceBeans();
        if (devices == null || devices.isEmpty()) {
            return;
        }
        // The dp keys come from the first member's product definition.
        DeviceDefinition definition = DeviceDefinition.definitions.get(devices.get(0).getProductId());
        if (definition == null) {
            return;
        }
        Iterator<Map.Entry<DeviceDefinition.Dp, Object>> iterator = values.entrySet().iterator();
        Map<String, Object> commands = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<DeviceDefinition.Dp, Object> entry = iterator.next();
            DeviceDefinition.Dp dp = entry.getKey();
            Object value = entry.getValue();
            String dpKey = definition.getDpKey(dp);
            // Unmapped Dps are skipped silently. There is no callback here to report them to.
            if (dpKey == null) {
                continue;
            }
            commands.put(dpKey, definition.convert2DpValue(dp, value));
        }
        try {
            JSONObject jsonObject = new JSONObject(commands);
            String command = jsonObject.toJSONString();
            publishDps(group, command);
        } catch (Exception e) {
            // Serialization errors are only printed. The caller gets no result.
            e.printStackTrace();
        }
    }

    /**
     * 控制群组（透传）
     * @param group 群组信息实体类
     * @param command 要设置的指令
     */
    public static void publishDps(GroupBean group, String command) {
        // Logs the group id in hex, its name, product id and mesh id before sending. group must
        // not be null.
        LogUtils.i("发送群组指令[group(" + Long.toHexString(group.getId()) + "): " + group.getName() + ", productId: " + group.getProductId() + ", mesh: " + group.getMeshId() + "]: " + command);
        List<DeviceBean> deviceBeanList = group.getDeviceBeans();
        if (deviceBeanList == null || deviceBeanList.isEmpty()) {
            return;
        }
        // The first member supplies the mesh id and category for a mesh multicast. An empty group
        // sends nothing.
        DeviceBean dev = deviceBeanList.get(0);
        // Type 1 groups are multicast to the group's local id over a blue mesh instance. Other
        // groups publish through the SDK group instance with no callback. In both cases the result
        // is only logged.
        if (group.getType() == 1) {
            LogUtils.d("This group is mesh group");
            ITuyaBlueMeshDevice meshBlueGroup = TuyaHomeSdk.newBlueMeshDeviceInstance(dev.getMeshId());
            meshBlueGroup.multicastDps(
                    group.getLocalId(),
                    dev.getCategory(),
                    command,
                    new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            LogUtils.e("群组控制失败: " + error + ":" + code);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.i("群组控制成功");
                        }
                    }
            );
        } else {
            TuyaHomeSdk.newGroupInstance(group.getId()).publishDps(command, null);
        }
    }

    /**
     * 注册/刷新设备事件监听
     * @param device 设备控制器
     * @param listener 设备状态回调
     */
    public static void registerDevListener(ITuyaDevice device, IDevListener listener) {
        // A null controller is ignored.
        if (device == null) {
            return;
        }
        // The same listener is attached twice: once directly, and once through an IDeviceListener
        // adapter that turns its dp map into a JSON string and passes the other events through
        // unchanged.
        device.registerDevListener(listener);
        device.registerDeviceListener(new IDeviceListener() {
            @Override
            public void onDpUpdate(String s, Map<String, Object> map) {
                listener.onDpUpdate(s, JSON.toJSONString(map));
            }

            @Override
            public void onRemoved(String s) {
                listener.onRemoved(s);
            }

            @Override
            public void onStatusChanged(String s, boolean b) {
                listener.onStatusChanged(s, b);
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
                listener.onNetworkStatusChanged(s, b);
            }

            @Override
            public void onDevInfoUpdate(String s) {
                listener.onDevInfoUpdate(s);
            }
        });
    }

    /**
     * 注册/刷新设备事件监听
     * @param device 设备控制器
     * @param listener 设备状态回调
     */
    public static void registerMeshDevListener(ITuyaBlueMeshDevice device, IMeshDevListener listener) {
        if (device == null) {
            return;
        }
        // Like registerDevListener, the listener is attached directly and also through an adapter
        // that converts the dp map to a JSON string.
        device.registerMeshDevListener(listener);
        device.registerMeshDevListener(new IMeshDeviceListener() {
            @Override
            public void onDpUpdate(String devId, Map<String, Object> dpMap, boolean p2pOnly) {
                // If the dp map cannot be converted, the exception is swallowed and that update
                // never reaches the listener.
                try {
                    JSONObject jsonObject = new JSONObject(dpMap);
                    listener.onDpUpdate(devId, jsonObject.toJSONString(), p2pOnly);
                } catch (Exception e) {
                }
            }

            @Override
            public void onStatusChanged(List<String> online, List<String> offline, String gwId) {
                listener.onStatusChanged(online, offline, gwId);
            }

            @Override
            public void onNetworkStatusChanged(String gwId, boolean online) {
                listener.onNetworkStatusChanged(gwId, online);
            }

            @Override
            public void onRawDataUpdate(byte[] data) {
                listener.onRawDataUpdate(data);
            }

            @Override
            public void onDevInfoUpdate(String gwId) {
                listener.onDevInfoUpdate(gwId);
            }

            @Override
            public void onRemoved(String gwId) {
                listener.onRemoved(gwId);
            }
        });
    }

    /**
     * Renames a device function point on the server. The callback receives an error message on
     * failure and null on success. A null callback is replaced with a no-op, so the later calls
     * need no null checks.
     */
    public static void updateDpName(DeviceBean device, DeviceDefinition.Dp dp, String name, DataCallback<String> callback) {
        if (callback == null) {
            callback = msg -> {
            };
        }
        // A null device, or a null or empty name, fails immediately without a request.
        if (device == null || name == null || name.isEmpty()) {
            callback.callback("参数错误，请重试");
            return;
        }
        DeviceDefinition definition = DeviceDefinition.definitions.get(device.productId);
        if (definition == null) {
            callback.callback("该设备尚不支持此操作");
            return;
        }
        String dpKey = definition.getDpKey(dp);
        if (dpKey == null) {
            callback.callback("该设备商不支持此操作");
            return;
        }
        // The server identifies the dp by the product's dp key. A gateway id is included only when
        // the device has a parent.
        ApiParams params = new ApiParams("s.m.dev.dp.name.update", "1.0");
        JSONObject object = new JSONObject();
        object.put("devId", device.devId);
        String gwId = device.getParentId();
        if (gwId != null) {
            object.put("gwId", gwId);
        }
        object.put("dpId", dpKey);
        object.put("name", name);
        params.setPostData(object);
        // The device's local dp name map is updated before the request. A failed request does not
        // undo the change.
        Map<String, String> dpName = device.getDpName();
        if (dpName == null) {
            dpName = new HashMap<>();
            device.setDpName(dpName);
        }
        dpName.put(dpKey, name);
        // A local copy of callback is captured for the anonymous listener, because the parameter
        // may have been reassigned above.
        DataCallback cb = callback;
        business.asyncRequest(params, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                // The failure text is built from the R.string.failed resource with an empty string
                // and the API name.
                cb.callback(UiUtils.getString(R.string.failed, "", apiName));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                cb.callback(null);
            }
        });
    }

    /**
     * Built-in pairing tip with display texts and one link mode, used by getSpeakerResetTip when
     * the request fails. It has the same shape as the server response that parseResult reads.
     */
    private static final JSONObject DEFAULT_SPEAKER_RESET_TIP = JSON.parseObject("{\n" +
            "      \"display\": {\n" +
            "         \"btTip\": \"接通电源, 确认指示灯在快闪\\r\\n注意：重置设备后，请在三分钟内完成配网操作\",\n" +
            "         \"wifiIconUrl\": \"https://images.tuyacn.com/smart_res/Group_8@2x.png\",\n" +
            "         \"btHelpUrl\": \"https://images.tuyacn.com/smart/connect-scheme-v3/help/template/bt_default_default/common_network/bt_default_default_ez_zh.html\",\n" +
            "         \"wifiTitle\": \"选择 2.4GHz Wi-Fi 网络并输入密码\",\n" +
            "         \"wifiContent\": \"如果你的 Wi-Fi 是 5GHz 的，请先设置为 2.4GHz\",\n" +
            "         \"btTipIconUrl\": \"https://images.tuyacn.com/smart/connect-scheme-v3/tip-icon/ty_common_fast%402x.gif\",\n" +
            "         \"btAddBtText\": \"确认指示灯快闪\"\n" +
            "      },\n" +
            "      \"linkModes\": [\n" +
            "         {\n" +
            "            \"leadList\": [\n" +
            "               {\n" +
            "                  \"iconUrl\": \"https://images.tuyacn.com/smart_res/iot_os/step1ty.png\",\n" +
            "                  \"title\": \"将设备接通电源\\n10 秒后断电再接通电源\"\n" +
            "               },\n" +
            "               {\n" +
            "                  \"iconUrl\": \"https://images.tuyacn.com/smart_res/iot_os/step2ty.png\",\n" +
            "                  \"title\": \"长按复位键 5 秒\"\n" +
            "               },\n" +
            "               {\n" +
            "                  \"iconUrl\": \"https://images.tuyacn.com/smart_res/iot_os/step3tykuai.gif\",\n" +
            "                  \"title\": \"确认指示灯快闪\"\n" +
            "               }\n" +
            "            ],\n" +
            "            \"linkMode\": 7,\n" +
            "            \"title\": \"蓝牙配网\"\n" +
            "         }\n" +
            "      ],\n" +
            "      \"enableLead\": false\n" +
            "   }");

    /**
     * Requests the third-level category scheme for the fixed bizValue and merges it into
     * ConfigConstant's shared level-third bean. The callback receives the link mode of the first
     * link-mode entry, or 7 when none is parsed.
     */
    public static void getSpeakerResetTip(DataCallback<Integer> callback) {
        ApiParams params = new ApiParams("tuya.m.category.scheme.third.detail", "1.0");
        JSONObject object = new JSONObject();
        object.put("bizType", 0);
        object.put("bizValue", "wf_ble_zig_inf_znyxss");
        params.setPostData(object);
        business.asyncRequest(params, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                // On failure the built-in default is parsed instead, so the callback is still
                // invoked.
                parseResult(DEFAULT_SPEAKER_RESET_TIP);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                parseResult(bizResult);
            }

            // Merges into whatever bean ConfigConstant already holds, creating the bean, its
            // display and its link-mode list on first use.
            private void parseResult(JSONObject result) {
                JSONObject display = result.getJSONObject("display");
                JSONArray linkModes = result.getJSONArray("linkModes");
                CategoryLevelThirdBean bean = ConfigConstant.getLevelThirdBean();
                if (bean == null) {
                    bean = new CategoryLevelThirdBean();
                    ConfigConstant.setLevelThirdBean(bean);
                }
                DeviceTypeConfigBean configBean = bean.getDisplay();
                if (configBean == null) {
                    configBean = new DeviceTypeConfigBean();
                    bean.setDisplay(configBean);
                }
                // Only non-null display fields replace existing values. Fields missing from the
                // response keep their earlier values.
                if (display != null) {
                    DeviceTypeConfigBean configBean2 = JSON.parseObject(display.toString(), DeviceTypeConfigBean.class);
                    if (configBean2.getBtTip() != null) {
                        configBean.setBtTip(configBean2.getBtTip());
                    }
                    if (configBean2.getWifiIconUrl() != null) {
                        configBean.setWifiIconUrl(configBean2.getWifiIconUrl());
                    }
                    if (configBean2.getBtHelpUrl() != null) {
                        configBean.setBtHelpUrl(configBean2.getBtHelpUrl());
                    }
                    if (configBean2.getWifiTitle() != null) {
                        configBean.setWifiTitle(configBean2.getWifiTitle());
                    }
                    if (configBean2.getWifiContent() != null) {
                        configBean.setWifiContent(configBean2.getWifiContent());
                    }
                    if (configBean2.getBtTipIconUrl() != null) {
                        configBean.setBtTipIconUrl(configBean2.getBtTipIconUrl());
                    }
                    if (configBean2.getBtAddBtText() != null) {
                        configBean.setBtAddBtText(configBean2.getBtAddBtText());
                    }
                }
                int linkMode = 7;
                List<LinkModeBean> modeBeanList = bean.getLinkModes();
                if (modeBeanList == null) {
                    modeBeanList = new ArrayList<>();
                    bean.setLinkModes(modeBeanList);
                }
                // Parsed link modes are appended to the existing list, so repeated calls
                // accumulate entries.
                if (linkModes != null) {
                    List<LinkModeBean> linkModeBeanList = JSON.parseArray(linkModes.toString(), LinkModeBean.class);
                    if (linkModeBeanList != null && !linkModeBeanList.isEmpty()) {
                        try {
                            // If the existing list rejects additions, for example an unmodifiable
                            // list, it is replaced by the parsed list.
                            modeBeanList.addAll(linkModeBeanList);
                        } catch (Exception e) {
                            bean.setLinkModes(linkModeBeanList);
                        }
                        // The reported mode comes from the first entry of this response, not from
                        // the merged list.
                        linkMode = linkModeBeanList.get(0).getLinkMode();
                    }
                }
                callback.callback(linkMode);
            }
        });
    }


    /**
     * The LruCache is built without a size override, so each entry counts as one, giving up to
     * 1024 records keyed by device id before the least recently used is dropped.
     */
    private static final LruCache<String, IrRecord> recordCache = new LruCache<>(1024);
    /**
     * Up to 1024 infrared key-code results keyed by device id, evicted least recently used first.
     * Only responses with a pulse list are stored.
     */
    private static final LruCache<String, IrKeyCode> keyCodeCache = new LruCache<>(1024);

    /**
     * Returns null until requestIrRecord has succeeded for this device, or after eviction.
     */
    public static IrRecord getRecordCache(String devId) {
        return recordCache.get(devId);
    }

    public static IrKeyCode getKeyCodeCache(String devId) {
        return keyCodeCache.get(devId);
    }

    public static void requestIrRecord(String devId, String gwId, Business.ResultListener<IrRecord> listener) {
        // A cached record is returned at once through onSuccess with null response and API name,
        // so listeners must accept those nulls.
        final IrRecord cache = recordCache.get(devId);
        if (cache != null) {
            LogUtils.i("存在此设备【" + devId + "】红外记录缓存，直接使用");
            if (listener != null) {
                listener.onSuccess(null, cache, null);
            }
            return;
        }
        ApiParams params = new ApiParams("tuya.m.infrared.record.get", "2.0");
        JSONObject postData = new JSONObject();
        postData.put("devId", devId);
        postData.put("gwId", gwId);
        // The device id is sent both as devId and as subDevId, together with the gateway id.
        postData.put("subDevId", devId);
        postData.put("vender", "3");
        params.setPostData(postData);
        business.asyncRequest(params, IrRecord.class, new Business.ResultListener<IrRecord>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, IrRecord bizResult, String apiName) {
                LogUtils.e("请求【" + devId + "】红外记录失败： " + apiName);
                if (listener != null) {
                    listener.onFailure(bizResponse, bizResult, apiName);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, IrRecord bizResult, String apiName) {
                // A success with no body is reported to the listener as a failure and is not
                // cached.
                if (bizResult == null) {
                    LogUtils.e("请求【" + devId + "】红外记录失败： " + bizResult);
                    if (listener != null) {
                        listener.onFailure(bizResponse, bizResult, apiName);
                    }
                    return;
                }
                LogUtils.i("请求【" + devId + "】成功");
                recordCache.put(devId, bizResult);
                if (listener != null) {
                    listener.onSuccess(bizResponse, bizResult, apiName);
                }
            }
        });
    }

    public static void requestIrCode(String devId, Business.ResultListener<IrKeyCode> listener) {
        // The gateway is the device's parent. A device that is unknown or has no parent fails with
        // "device not found" and null response.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        String gwId;
        if (device == null || (gwId = device.getParentId()) == null) {
            if (listener != null) {
                listener.onFailure(null, null, "device not found");
            }
            return;
        }
        requestIrRecord(devId, gwId, new Business.ResultListener<IrRecord>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, IrRecord bizResult, String apiName) {
                if (listener != null) {
                    listener.onFailure(bizResponse, null, apiName);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, IrRecord bizResult, String apiName) {
                // A resolved record, from cache or server, leads straight into the key-code
                // request, starting at API version 2.0.
                requestIrCode(bizResult, "2.0", listener);
            }
        });
    }

    /**
     * Fetches the key codes described by record, trying the given API version first. record must
     * not be null, because its device id keys the cache.
     */
    public static void requestIrCode(IrRecord record, String version, Business.ResultListener<IrKeyCode> listener) {
        String devId = record.getDevId();
        final IrKeyCode cache = keyCodeCache.get(devId);
        if (cache != null) {
            LogUtils.i("存在此设备【" + devId + "】红外码缓存，直接使用");
            if (listener != null) {
                listener.onSuccess(null, cache, null);
            }
            return;
        }
        ApiParams params = new ApiParams("tuya.m.infrared.keydata.get", version);
        JSONObject postData = new JSONObject();
        postData.put("devId", record.getDevId());
        postData.put("gwId", record.getGwId());
        postData.put("devTypeId", record.getDevTypeId());
        postData.put("remoteId", record.getRemoteId());
        postData.put("vender", record.getVender());
        JSONObject exts = new JSONObject();
        // The country code sent in exts is fixed as "CN".
        exts.put("countryCode", "CN");
        postData.put("exts", exts);
        params.setPostData(postData);
        business.asyncRequest(params, IrKeyCode.class, new Business.ResultListener<IrKeyCode>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, IrKeyCode bizResult, String apiName) {
                LogUtils.e("请求【" + devId + "】红外码失败： " + apiName);
                // A failed 2.0 request is retried once at 3.0, and only a failed 3.0 or
                // other-version request reaches the listener. Any version other than "2.0" goes
                // straight to the listener.
                if ("2.0".equalsIgnoreCase(version)) {
                    requestIrCode(record, "3.0", listener);
                    return;
                }
                if (listener != null) {
                    listener.onFailure(bizResponse, bizResult, apiName);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, IrKeyCode bizResult, String apiName) {
                // A response without a compressed pulse list counts as failure and follows the
                // same 2.0-to-3.0 retry.
                if (bizResult == null || bizResult.getCompressPulseList() == null) {
                    LogUtils.e("请求【" + devId + "】红外码失败： " + apiName);
                    if ("2.0".equalsIgnoreCase(version)) {
                        requestIrCode(record, "3.0", listener);
                        return;
                    }
                    if (listener != null) {
                        listener.onFailure(bizResponse, bizResult, apiName);
                    }
                    return;
                }
                // Only complete results are cached, so later calls for this device skip the
                // network.
                keyCodeCache.put(devId, bizResult);
                if (listener != null) {
                    listener.onSuccess(bizResponse, bizResult, apiName);
                }
            }
        });
    }

    /**
     * Reports dp values to the server with no listener, so the outcome is not observed.
     */
    public static void reportDps(String devId, JSONObject dps) {
        ApiParams params = new ApiParams("tuya.m.device.dp.report", "2.0");
        JSONObject object = new JSONObject();
        object.put("devId", devId);
        object.put("dps", dps);
        params.setPostData(object);
        business.asyncRequest(params);
    }

    public static boolean isDpSupportMultiControl(String code) {
        // String.matches tests the whole string, and [0-9]* also allows zero digits. So "switch_1"
        // and "sub_switch_12" match, "switch_" matches too, and "switch_led" does not. A null code
        // throws.
        return code.matches("switch_[0-9]*") || code.matches("sub_switch_[0-9]*");
    }

    public static void setColor(Object devOrGroup, float[] hsv, IResultCallback callback) {
        // Accepts only a DeviceBean or GroupBean. Anything else, including null, reports onError
        // with "-1".
        if (!(devOrGroup instanceof DeviceBean) && !(devOrGroup instanceof GroupBean)) {
            if (callback != null) {
                callback.onError("-1", "目标为空");
            }
            return;
        }
        if (isBlueMesh(devOrGroup)) {
            // Blue mesh targets get the color as separate red, green and blue components under
            // keys "101", "102" and "103". The LinkedHashMap keeps that key order in the JSON.
            int colorRGB = Color.HSVToColor(hsv);
            LinkedHashMap<String, Object> commands = new LinkedHashMap<>();
            commands.put("101", Color.red(colorRGB));
            commands.put("102", Color.green(colorRGB));
            commands.put("103", Color.blue(colorRGB));
            JSONObject data = new JSONObject(commands);
            if (devOrGroup instanceof DeviceBean) {
                publishDps(data.toJSONString(), (DeviceBean) devOrGroup, callback);
            } else {
                publishDps((GroupBean) devOrGroup, data.toJSONString());
                if (callback != null) {
                    // For groups, onSuccess is called right after sending, because the group
                    // publish reports no result.
                    callback.onSuccess();
                }
            }
            return;
        }
        // Other targets get one 12-hex-digit string: the hue rounded, then saturation and value
        // scaled by 1000. For example, HSV {120, 0.5, 1.0} gives "0078" + "01f4" + "03e8", which
        // is "007801f403e8". hsv must have at least three elements.
        String h = String.format("%04x", Math.round(hsv[0]));
        String s = String.format("%04x", Math.round(hsv[1] * 1000));
        String v = String.format("%04x", Math.round(hsv[2] * 1000));
        Map<DeviceDefinition.Dp, Object> map = new HashMap<>();
        // The work mode is set to colour together with the color value, in one publish.
        map.put(DeviceDefinition.Dp.WorkMode, "colour");
        map.put(DeviceDefinition.Dp.RGB, h + s + v);
        if (devOrGroup instanceof DeviceBean) {
            publishDps((DeviceBean) devOrGroup, map, callback);
        } else {
            publishDps((GroupBean) devOrGroup, map);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Devices count as blue mesh when they report blueMesh or blueMeshWifi, and groups when their
     * type is 1. Anything else is false.
     */
    public static boolean isBlueMesh(Object devOrGroup) {
        if (devOrGroup instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) devOrGroup;
            return device.isBlueMesh() || device.isBlueMeshWifi();
        } else if (devOrGroup instanceof GroupBean) {
            return ((GroupBean) devOrGroup).getType() == 1;
        }
        return false;
    }

    public static List<RoomBean> getHomeRoomList(long homeId) {
        return KtUtils.getHomeRoomList(homeId);
    }

    /**
     * Returns 3 when the device's parent gateway reports category "qt". Otherwise it returns the
     * cached infrared record's type, or 0 when no record is cached. Only the cache is consulted,
     * so call requestIrRecord first to get a non-zero type from the record.
     */
    public static int getIrCodeType(String devId) {
        ITuyaHomeDataManager dataInstance = TuyaHomeSdk.getDataInstance();
        DeviceBean dev = dataInstance.getDeviceBean(devId);
        String gwId;
        boolean isQT = false;
        if (dev != null && (gwId = dev.getParentId()) != null) {
            DeviceBean gw = dataInstance.getDeviceBean(gwId);
            if (gw != null && "qt".equalsIgnoreCase(gw.getDeviceCategory())) {
                isQT = true;
            }
        }
        IrRecord cacheRecord = getRecordCache(devId);
        return isQT ? 3 : cacheRecord != null ? cacheRecord.getType() : 0;
    }

    public static boolean isHomeIdValid(long homeId) {
        // Both 0 and Long.MIN_VALUE are treated as no home. Every other value, including
        // negatives, is accepted.
        return homeId != 0 && homeId != Long.MIN_VALUE;
    }
}
