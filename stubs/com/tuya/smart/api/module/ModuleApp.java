// Stand-in for the vendor's ModuleApp (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.module;

import android.content.Context;
import android.os.Bundle;

public abstract class ModuleApp {
    public abstract void route(Context context, String urlPath, Bundle bizBundle, int requestCode);
}
