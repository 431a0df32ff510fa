// Stand-in for the vendor SDK's pairing API (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.home.sdk.api.ITuyaGwActivator;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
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
        // The token is a random eight-character string kept only in Cloud.tokens, whereas the real
        // SDK asks the Tuya cloud for it over the network.
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        Cloud.tokens.put(token, homeId);
        Cloud.post(() -> callback.onSuccess(token));
    }

    @Override
    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        // The builder's ssid, password and timeout are never read here: one second after start,
        // the first pooled wifi or irGw device is bound. The real SDK instead sends the Wi-Fi
        // credentials to a device in EZ or AP mode and keeps waiting until its timeout.
        return new Pairing(builder.getListener(), () -> {
            Long homeId = Cloud.tokens.get(builder.getToken());
            return homeId == null ? null : Cloud.bindNext(homeId, null, "wifi", "irGw");
        });
    }

    @Override
    public ITuyaActivator newGwActivator(TuyaGwActivatorBuilder builder) {
        return new Pairing(builder.getListener(), () -> {
            Long homeId = Cloud.tokens.get(builder.getToken());
            if (homeId == null) return null;
            HgwBean wired = builder.getHgwBean();
            return wired == null ? Cloud.bindNext(homeId, null, "zigbeeGw") : bindPooled(homeId, e -> e.getString("id").equals(wired.getGwId()));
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

    @Override
    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return newMultiActivator(builder);
    }

    /** The QR code names the device (its id in the data file); pairing binds that one if it is in pairing mode. */
    @Override
    public ITuyaActivator newQRCodeDevActivator(TuyaQRCodeActivatorBuilder builder) {
        return new Pairing(builder.getListener(), () -> Cloud.home(builder.getHomeId()) == null ? null
                : bindPooled(builder.getHomeId(), e -> e.getString("id").equals(builder.getUuid())));
    }

    /** The camera reads ssid, password and token from a QR code shown to it, then binds to the token's home. */
    @Override
    public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
        ITuyaSmartCameraActivatorListener l = builder.getListener();
        Runnable find = () -> {
            Long homeId = Cloud.tokens.get(builder.getToken());
            DeviceBean d = homeId == null ? null : bindPooled(homeId, e -> "sp".equals(e.getString("category")));
            if (d == null) l.onError("DEVICE_NOT_FOUND", "No camera is in pairing mode");
            else l.onActiveSuccess(d);
        };
        return new ITuyaCameraDevActivator() {
            @Override
            public void createQRCode() {
                if (!Cloud.tokens.containsKey(builder.getToken())) {
                    Cloud.post(() -> l.onError("TOKEN_INVALID", "Unknown pairing token"));
                    return;
                }
                JSONObject qr = new JSONObject();
                qr.put("s", builder.getSsid());
                qr.put("p", builder.getPassword());
                qr.put("t", builder.getToken());
                Cloud.post(() -> l.onQRCodeSuccess(qr.toJSONString()));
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
        };
    }

    /** Wired gateways in pairing mode are found on the LAN; sub-devices pair through a bound gateway. */
    @Override
    public ITuyaGwActivator newTuyaGwActivator() {
        return new ITuyaGwActivator() {
            @Override
            public ITuyaGwSearcher newSearcher() {
                return new ITuyaGwSearcher() {
                    private IGwSearchListener listener;

                    @Override
                    public void registerGwSearchListener(IGwSearchListener l) {
                        listener = l;
                        // Only the pooled entries present at registration are reported, each once
                        // after one second, whereas the real searcher keeps listening for gateway
                        // broadcasts on the LAN.
                        for (JSONObject e : new ArrayList<>(Cloud.pool)) {
                            if (!e.getString("kind").endsWith("Gw")) continue;
                            HgwBean gw = new HgwBean();
                            gw.setGwId(e.getString("id"));
                            gw.setProductKey(e.getString("productId"));
                            Cloud.postDelayed(() -> {
                                if (listener != null) listener.onDevFind(gw);
                            }, FIND_DELAY_MS);
                        }
                    }

                    @Override
                    public void unRegisterGwSearchListener() {
                        listener = null;
                    }
                };
            }

            @Override
            public ITuyaActivator newSubDevActivator(TuyaGwSubDevActivatorBuilder builder) {
                return newGwSubDevActivator(builder);
            }
        };
    }

    static DeviceBean bindPooled(long homeId, java.util.function.Predicate<JSONObject> which) {
        for (JSONObject e : new ArrayList<>(Cloud.pool)) if (which.test(e)) return Cloud.bind(homeId, null, e);
        return null;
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
                    // A miss fails at once after the one-second delay, not after the builder's
                    // timeout as with the real SDK.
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
