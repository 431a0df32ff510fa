// Stand-in for the vendor's AbsGoogleMapService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.map;

import android.content.Context;

public abstract class AbsGoogleMapService {
    public Object getMapModel(Context a0, Object a1) { return null; }
}
