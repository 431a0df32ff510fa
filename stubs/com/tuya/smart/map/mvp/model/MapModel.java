// Stand-in for the vendor's MapModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.map.mvp.model;

public class MapModel {
    public MapModel() {
    }
}
