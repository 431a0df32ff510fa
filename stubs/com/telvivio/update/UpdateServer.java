// Stand-in for the app's update server (update info and APK; the tree names no URL): a local HTTP server serving
// the release last published to it. start() points UpdateUtil at it through "telvivio.update.url".
package com.telvivio.update;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class UpdateServer {
    private static HttpServer server;
    private static JSONObject info;
    private static byte[] apk;

    private UpdateServer() {
    }

    /** The release the server offers from now on: its version code, notes and APK. */
    public static synchronized void publish(int versionCode, List<String> notes, byte[] apkFile) {
        info = new JSONObject();
        info.put("versionCode", versionCode);
        info.put("updateInfo", notes);
        apk = apkFile;
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/update.json", exchange -> {
            JSONObject body;
            synchronized (UpdateServer.class) {
                body = info == null ? null : (JSONObject) info.clone();
            }
            if (body != null) body.put("apkUrl", base + "/app.apk");
            send(exchange, body == null ? null : body.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        });
        server.createContext("/app.apk", exchange -> send(exchange, apk, "application/vnd.android.package-archive"));
        server.start();
        System.setProperty("telvivio.update.url", base + "/update.json");
    }

    /** Stops answering; the setting still points at this machine, so the app's requests fail. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void send(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
