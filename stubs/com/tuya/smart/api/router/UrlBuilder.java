// Stand-in for the vendor's UrlBuilder (not served by any registry): a route name with its extras, run by UrlRouter.
package com.tuya.smart.api.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class UrlBuilder {
    public final Context context;
    public final String target;
    public final Bundle params = new Bundle();
    public int requestCode = -1;

    /** target is a route name, or a url "scheme://route?key=value" whose query goes into the params. */
    public UrlBuilder(Context context, String target) {
        this.context = context;
        if (target != null && target.contains("://")) {
            Uri uri = Uri.parse(target);
            for (String key : uri.getQueryParameterNames()) {
                params.putString(key, uri.getQueryParameter(key));
            }
            target = uri.getHost();
        }
        this.target = target;
    }

    public UrlBuilder putExtras(Bundle extras) {
        if (extras != null) {
            params.putAll(extras);
        }
        return this;
    }

    public UrlBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
