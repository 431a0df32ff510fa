// Stand-in for the vendor's FlowLayoutManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.adapter;

public class FlowLayoutManager {
    public FlowLayoutManager() {
    }
    private boolean scrollEnabled;
    public boolean getScrollEnabled() { return scrollEnabled; }
    public void setScrollEnabled(boolean scrollEnabled) { this.scrollEnabled = scrollEnabled; }
}
