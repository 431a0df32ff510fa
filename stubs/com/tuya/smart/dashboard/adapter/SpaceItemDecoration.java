// Stand-in for the vendor's SpaceItemDecoration (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.adapter;

public class SpaceItemDecoration {
    public SpaceItemDecoration(Object a0) {
    }
}
