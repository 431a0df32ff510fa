/*
 * Caches geographic coordinates and weather results in static maps and fetches them when they are
 * missing. Coordinates for an address come from an HTTP geocoding request through a shared
 * OkHttpClient. They are kept in memory and saved to the "location" SharedPreferences file as the
 * raw "lng,lat" text, and restore() loads that file back into memory. Weather summaries and
 * details are requested through the Tuya home SDK. They are cached by the home's geo name, with
 * details also cached by home id, and an EventBus event is posted after each successful callback.
 * getWeatherCondition geocodes the home's geo name when the home has no coordinates, then writes
 * the result back to the home.
 */
package com.telvivio.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.telvivio.android.global.callback.DataCallback;
import com.telvivio.android.global.event.WeatherConditionEvent;
import com.telvivio.android.global.event.WeatherDetailEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DashBoardBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.IGetHomeWetherCallBack;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 这个类用于缓存地址经纬度和天气信息
 */
public class LocationUtil {
    private static final String TAG = "LocationUtil";
    /**
     * Maps address text to a Pair of (longitude, latitude), in the order the geocoding result
     * lists them.
     */
    private static HashMap<String, Pair<Double, Double>> cacheLngLats = new HashMap<>();
    private static HashMap<String, WeatherBean> cacheConditions = new HashMap<>();
    /**
     * Weather details keyed by home id; the map below holds the same lists keyed by geo name,
     * which getDetail uses as a fallback.
     */
    private static HashMap<Long, List<DashBoardBean>> cacheHomeWeatherDetails = new HashMap<>();
    private static HashMap<String, List<DashBoardBean>> cacheAddressWeatherDetails = new HashMap<>();
    /**
     * Created when the class is first loaded. Each key is an exact address string and each value
     * is that address's "lng,lat" text.
     */
    private static SharedPreferences sp =
            UiUtils.getContext().getSharedPreferences("location", Context.MODE_PRIVATE);
    /**
     * A single client with 20-second connect and read timeouts serves all geocoding requests.
     */
    private static OkHttpClient client =
            new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS).build();

    public LocationUtil() {
    }

    /**
     * Only String entries are parsed, each split on its comma into longitude and latitude. Because
     * the try wraps the whole loop, the first entry that fails to parse ends the restore, and only
     * the entries read before it stay cached.
     */
    public static void restore() {
        try {
            // get all keys
            Map<String, ?> all = sp.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    String[] location = ((String) value).split(",");
                    cacheLngLats.put(entry.getKey(),
                            new Pair<>(Double.parseDouble(location[0]),
                                    Double.parseDouble(location[1])));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WeatherBean getCondition(String address) {
        return cacheConditions.get(address);
    }

    /**
     * Looks up the home id first and falls back to the geo name; it returns null when neither has
     * been cached by getWeatherDetail.
     */
    public static List<DashBoardBean> getDetail(HomeBean homeBean) {
        List<DashBoardBean> dashBoardBeans =
                cacheHomeWeatherDetails.get(homeBean.getHomeId());
        if (dashBoardBeans == null)
            dashBoardBeans =
                    cacheAddressWeatherDetails.get(homeBean.getGeoName());
        return dashBoardBeans;
    }

    public static void getLocation(String address,
                                   DataCallback<Pair<Double, Double>> callback) {
        // A null or empty address gets a null result right away, without any lookup.
        if (address == null || address.isEmpty()) {
            if (callback != null) callback.callback(null);
            return;
        }
        // A cache hit, including the looser suffix matches of getLocationCache, calls back on the
        // caller's thread; otherwise the result arrives later on an OkHttp worker thread.
        Pair<Double, Double> lngLat = getLocationCache(address);
        if (lngLat != null) {
            LogUtils.v("Address " + address + " hits cache: " +
                    JSON.toJSONString(lngLat));
            if (callback != null) callback.callback(lngLat);
            return;
        }
        // The endpoint can be overridden with the system property "telvivio.geocode.url". The
        // address is URI-encoded so spaces and non-ASCII text survive in the query string.
        String url =
                System.getProperty("telvivio.geocode.url", "https://restapi.amap" +
                        ".com/v3/geocode/geo") + "?key=YOUR_AMAP_KEY&" +
                        "&address=" + Uri.encode(address);
        LogUtils.v("url: " + url);
        client.newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    LogUtils.v("Result: " + body);
                    // Only the first geocode is used. An empty or missing array throws, which the
                    // catch below turns into a null result.
                    JSONArray geocodes = new JSONObject(body).getJSONArray("geocodes");
                    JSONObject geocode = (JSONObject) geocodes.get(0);
                    String locationStr = geocode.getString("location");
                    String[] location = locationStr.split(",");
                    Pair<Double, Double> lngLat = new Pair<>(Double.parseDouble(location[0]),
                            Double.parseDouble(location[1]));
                    // The memory cache is filled before the callback runs, and the preference
                    // write comes after it, so a callback that throws skips saving to storage.
                    cacheLngLats.put(address, lngLat);
                    if (callback != null)
                        callback.callback(lngLat);
                    sp.edit().putString(address, locationStr).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.callback(null);
                }
            }
        });
    }

    /**
     * Chooses among three cases. With no geo name and coordinates of (0, 0), it returns null. With
     * (0, 0) and a geo name, it geocodes the name first. With any other coordinates, it requests
     * weather directly.
     */
    public static void getWeatherCondition(HomeBean homeBean,
                                           DataCallback<WeatherBean> callback) {
        callback = callback == null ? weatherBean -> {
        } : callback;
        if (homeBean == null) {
            callback.callback(null);
            return;
        }
        double lon = homeBean.getLon();
        double lat = homeBean.getLat();
        String geoName = homeBean.getGeoName();
        // Longitude and latitude both exactly 0 are treated as "no coordinates"; if only one of
        // them is 0, the else branch below uses them as they are.
        if (geoName == null && lon == 0 && lat == 0) {
            callback.callback(null);
        } else if (lat == 0 && lon == 0 && geoName != null) {
            DataCallback finalCallback = callback;
            getLocation(geoName, lngLat -> {
                if (lngLat == null) {
                    finalCallback.callback(null);
                } else {
                    doWeatherRequest(homeBean, lngLat.first, lngLat.second, finalCallback);
                    // The geocoded coordinates are saved to the home so that later calls take the
                    // direct branch. No callback is passed for the update.
                    TuyaHomeSdk.newHomeInstance(homeBean.getHomeId())
                            .updateHome(homeBean.getName(), lngLat.first, lngLat.second,
                                    geoName, null);
                }
            });
        } else {
            doWeatherRequest(homeBean, lon, lat, callback);
        }
    }

    private static void doWeatherRequest(HomeBean homeBean,
                                         double lon,
                                         double lat,
                                         DataCallback<WeatherBean> callback) {
        TuyaHomeSdk.newHomeInstance(homeBean.getHomeId()).getHomeWeatherSketch(lon, lat,
                new IIGetHomeWetherSketchCallBack() {
                    @Override
                    public void onSuccess(WeatherBean weatherBean) {
                        String geoName = homeBean.getGeoName();
                        // The summary is cached only under a non-null geo name, yet the callback
                        // and the WeatherConditionEvent still fire when there is none.
                        if (geoName != null)
                            cacheConditions.put(geoName, weatherBean);
                        callback.callback(weatherBean);
                        EventBus.getDefault().post(new WeatherConditionEvent());
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        callback.callback(null);
                    }
                });
    }

    public static void getWeatherDetail(HomeBean homeBean,
                                        DataCallback<List<DashBoardBean>> callback) {
        callback = callback == null ? weatherBean -> {
        } : callback;
        if (homeBean == null) {
            callback.callback(null);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The SDK receives 10 and a tempUnit of 1 as they stand; the results are cached by home id
        // and, when there is one, by geo name.
        map.put("tempUnit", 1);
        DataCallback finalCallback = callback;
        TuyaHomeSdk.newHomeInstance(homeBean.getHomeId()).getHomeWeatherDetail(10, map,
                new IGetHomeWetherCallBack() {
                    @Override
                    public void onSuccess(List<DashBoardBean> homeWetherBean) {
                        cacheHomeWeatherDetails.put(homeBean.getHomeId(), homeWetherBean);
                        String geoName = homeBean.getGeoName();
                        if (geoName != null)
                            cacheAddressWeatherDetails.put(geoName,
                                    homeWetherBean);
                        finalCallback.callback(homeWetherBean);
                        EventBus.getDefault().post(new WeatherDetailEvent());
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        finalCallback.callback(null);
                    }
                });
    }

    /**
     * Adds to the in-memory cache only; the entry is not written to SharedPreferences, so it is
     * lost unless getLocation saves the same address.
     */
    public static void cache(String address, Pair<Double, Double> lngLat) {
        cacheLngLats.put(address, lngLat);
    }

    // 对地址进行切分，分别获取缓存
    public static Pair<Double, Double> getLocationCache(String address) {
        // Tries keys in a fixed order and returns the first hit. First the exact address, then the
        // address with each administrative suffix added, then the address with each suffix removed
        // everywhere, and last with "中国" removed. replaceAll takes a regex, but these words
        // contain no special characters, so they match literally. Examples: "北京" finds a cached
        // "北京市" on the second try. "浙江省" misses until the "省" removal turns it into "浙江".
        if (address == null) return null;
        Pair<Double, Double> lngLat;
        lngLat = cacheLngLats.get(address);
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "市");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "地区");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "省");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "州");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "旗");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "县");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "自治州");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "自治县");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "自治区");
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address + "特别行政区");
        if (lngLat != null) return lngLat;

        lngLat = cacheLngLats.get(address.replaceAll("市", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("地区", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("省", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("州", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("旗", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("县", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("自治州", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("自治县", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("自治区", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("特别行政区", ""));
        if (lngLat != null) return lngLat;
        lngLat = cacheLngLats.get(address.replaceAll("中国", ""));
        if (lngLat != null) return lngLat;
        return null;
    }
}
