// Stand-in for the vendor cloud's weather service (not served by any registry): the stations of weather.json,
// each place answered by the nearest station within half a degree.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Returns the nearest station within 0.5 degrees, or null; on equal distances the later station
 * wins.
 */
final class Weather {
    private static final JSONArray STATIONS;

    static {
        try (InputStream in = Weather.class.getResourceAsStream("weather.json")) {
            STATIONS = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Weather() {
    }

    static JSONObject at(double lon, double lat) {
        JSONObject best = null;
        double bestDistance = 0.5;
        for (int i = 0; i < STATIONS.size(); i++) {
            JSONObject s = STATIONS.getJSONObject(i);
            double d = Math.hypot(s.getDouble("lon") - lon, s.getDouble("lat") - lat);
            if (d <= bestDistance) {
                best = s;
                bestDistance = d;
            }
        }
        return best;
    }
}
