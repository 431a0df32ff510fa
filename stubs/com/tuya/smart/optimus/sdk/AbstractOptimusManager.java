// Stand-in for the vendor's AbstractOptimusManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public abstract class AbstractOptimusManager {
    public abstract String version();
    public abstract long identifier();
    public abstract void init(Context context);
}
