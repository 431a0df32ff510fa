// Stand-in for the vendor SDK's ProductBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import java.util.HashMap;
import java.util.Map;

public class ProductBean {
    private String id;
    private String category;
    private String capabilities = "";
    private SchemaInfo schemaInfo;
    private ShortCutBean shortcut;
    private final UiInfo uiInfo = new UiInfo();
    private final Map<String, Object> panelConfig = new HashMap<>();

    public ProductBean(String id, String category, String capabilities, SchemaInfo schemaInfo, ShortCutBean shortcut) {
        this.id = id;
        this.category = category;
        this.capabilities = capabilities;
        this.schemaInfo = schemaInfo;
        this.shortcut = shortcut;
    }

    public String getId() { return id; }

    public String getCategory() { return category; }

    public SchemaInfo getSchemaInfo() { return schemaInfo; }

    public ShortCutBean getShortcut() { return shortcut; }

    public boolean hasWifi() { return capabilities.contains("wifi"); }

    public boolean hasSigMesh() { return capabilities.contains("sigMesh"); }

    public static class SchemaInfo {
        private Map<String, SchemaBean> schemaMap;
        private Map<String, SchemaBean> dpCodeSchemaMap;
        private String schemaExt = "[]";

        public SchemaInfo(Map<String, SchemaBean> schemaMap, Map<String, SchemaBean> dpCodeSchemaMap) {
            this.schemaMap = schemaMap;
            this.dpCodeSchemaMap = dpCodeSchemaMap;
        }

        public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }

        public Map<String, SchemaBean> getDpCodeSchemaMap() { return dpCodeSchemaMap; }

        public String getSchemaExt() { return schemaExt; }
    }

    /** Capability bits: 0x1000 marks a product that reports its dps to the cloud, as every stand-in product does. */
    public long getAttribute() { return 0x1000; }

    /** The radio as a bit: 1 Wi-Fi, 1024 mesh, 4096 Zigbee, 8192 infrared. */
    public int getCapability() {
        if (capabilities.startsWith("ir")) return 8192;
        if (capabilities.startsWith("zigbee")) return 4096;
        if (capabilities.contains("esh")) return 1024;
        return 1;
    }

    public UiInfo getUiInfo() { return uiInfo; }

    public Map<String, Object> getPanelConfig() { return panelConfig; }
}
