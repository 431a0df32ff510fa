// Stand-in for the vendor's AbsAmapService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.map;

import android.content.Context;

public abstract class AbsAmapService {
    public Object getMapModel(Context a0, Object a1) { return null; }
}
