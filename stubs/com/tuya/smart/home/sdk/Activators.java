// Stand-in for the vendor SDK's pairing API (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.UUID;

/** Pairing binds the next virtual device in pairing mode of a matching kind to the token's home. */
final class Activators implements ITuyaDeviceActivator {
    static final Activators INSTANCE = new Activators();
    static final long FIND_DELAY_MS = 1000;

    @Override
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        if (Cloud.home(homeId) == null) {
            Cloud.post(() -> callback.onFailure(Homes.NO_HOME, "The home does not exist"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        Cloud.tokens.put(token, homeId);
        Cloud.post(() -> callback.onSuccess(token));
    }

    @Override
    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new Pairing(builder.getListener(), () -> {
            Long homeId = Cloud.tokens.get(builder.getToken());
            return homeId == null ? null : Cloud.bindNext(homeId, null, "wifi", "irGw");
        });
    }

    @Override
    public ITuyaActivator newGwActivator(TuyaGwActivatorBuilder builder) {
        return new Pairing(builder.getListener(), () -> {
            Long homeId = Cloud.tokens.get(builder.getToken());
            return homeId == null ? null : Cloud.bindNext(homeId, null, "zigbeeGw");
        });
    }

    @Override
    public ITuyaActivator newGwSubDevActivator(TuyaGwSubDevActivatorBuilder builder) {
        return new Pairing(builder.getListener(), () -> {
            DeviceBean gw = Cloud.devices.get(builder.getDevId());
            if (gw == null) return null;
            String kind = gw.isZigBeeWifi() ? "zigbeeSub" : gw.isInfraredWifi() ? "irSub" : null;
            return kind == null ? null : Cloud.bindNext(Cloud.deviceHome.get(gw.getDevId()), gw.getDevId(), kind);
        });
    }

    interface Binder {
        DeviceBean bind();
    }

    static final class Pairing implements ITuyaActivator {
        private final ITuyaSmartActivatorListener listener;
        private final Binder binder;
        private final Runnable find;

        Pairing(ITuyaSmartActivatorListener listener, Binder binder) {
            this.listener = listener;
            this.binder = binder;
            this.find = () -> {
                DeviceBean d = binder.bind();
                if (d == null) {
                    listener.onError("DEVICE_NOT_FOUND", "No device of this kind is in pairing mode");
                } else {
                    listener.onStep("device_bind_success", d.getDevId());
                    listener.onActiveSuccess(d);
                }
            };
        }

        @Override
        public void start() {
            Cloud.postDelayed(find, FIND_DELAY_MS);
        }

        @Override
        public void stop() {
            Cloud.cancel(find);
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }
}
