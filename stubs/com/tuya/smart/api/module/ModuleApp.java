// Stand-in for the vendor's ModuleApp (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.module;

import android.content.Context;
import android.os.Bundle;

public abstract class ModuleApp {
    public abstract void route(Context a0, String a1, Bundle a2, int a3);
}
