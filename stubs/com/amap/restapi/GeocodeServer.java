// Stand-in for the geocoding server LocationUtil calls (AMap's /v3/geocode/geo, not reachable here): a local HTTP
// server answering from the places of places.json. start() points the app at it through "telvivio.geocode.url".
package com.amap.restapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class GeocodeServer {
    private static HttpServer server;

    private GeocodeServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        JSONObject places;
        try (InputStream in = GeocodeServer.class.getResourceAsStream("places.json")) {
            places = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/v3/geocode/geo", exchange -> {
            String address = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String part : query == null ? new String[0] : query.split("&")) {
                if (part.startsWith("address=")) address = URLDecoder.decode(part.substring(8), StandardCharsets.UTF_8);
            }
            JSONArray geocodes = new JSONArray();
            String location = address == null ? null : places.getString(address);
            if (location != null) {
                JSONObject g = new JSONObject();
                g.put("formatted_address", address);
                g.put("location", location);
                geocodes.add(g);
            }
            JSONObject body = new JSONObject();
            // Status is always "1" here and any key in the query is ignored; AMap's own geocoding
            // service answers status "0" when the key is missing or invalid.
            body.put("status", "1");
            body.put("count", String.valueOf(geocodes.size()));
            body.put("geocodes", geocodes);
            byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("telvivio.geocode.url", "http://localhost:" + server.getAddress().getPort() + "/v3/geocode/geo");
    }
}
