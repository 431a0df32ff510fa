// Stand-in for the vendor's UmengHelper (not served by any registry): usage statistics; this build sends none, it logs the event.
package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.util.Log;

public class UmengHelper {
    public static void event(Context context, String eventId) {
        Log.d("UmengHelper", eventId);
    }
}
