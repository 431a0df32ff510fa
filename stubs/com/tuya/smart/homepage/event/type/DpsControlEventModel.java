// Stand-in for the vendor's DpsControlEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.event.type;

public class DpsControlEventModel {
    public int getModels() { return 0; }
}
