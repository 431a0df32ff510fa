// Stand-in for the vendor's AppShellConfigLoader (not served by any registry): reads the tab module from a JSON asset,
// {"defaultSelect": "...", "tabList": [{"name": "...", "tabGetter": "...", "url": "..."}]}; null when absent or unreadable.
package com.tuya.smart.appshell.config;

import android.content.Context;

import com.tuya.smart.appshell.model.TabModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AppShellConfigLoader {
    public static TabModule getTabModuleInfo(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            TabModule module = new TabModule();
            module.defaultSelect = json.optString("defaultSelect");
            module.tabList = new ArrayList<>();
            JSONArray tabs = json.optJSONArray("tabList");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                JSONObject t = tabs.getJSONObject(i);
                TabConfig config = new TabConfig();
                config.name = t.optString("name");
                config.tabGetter = t.optString("tabGetter");
                config.url = t.optString("url");
                module.tabList.add(config);
            }
            return module;
        } catch (Exception e) {
            return null;
        }
    }
}
