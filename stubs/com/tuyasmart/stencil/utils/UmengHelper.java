// Stand-in for the vendor's UmengHelper (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.utils;

import android.content.Context;

public class UmengHelper {
    public static void event(Context a0, String a1) {}
}
