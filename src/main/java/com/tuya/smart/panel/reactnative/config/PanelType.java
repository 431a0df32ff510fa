/*
 * Integer codes for panel kinds returned by PanelConfig.getPanelType; UNKNOWN_PANEL is only the
 * starting value there.
 */
package com.tuya.smart.panel.reactnative.config;

public class PanelType {
    public static final int UNKNOWN_PANEL = 0;
    public static final int MESH_SMART_PANEL = 1;
    public static final int MESH_GROUP_PANEL = 2;
    public static final int GROUP_PANEL = 3;
    public static final int SMART_PANEL = 4;
}
