// Stand-in for the vendor's Wgine (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.app;

import com.tuyasmart.stencil.app.ApiConfig;

public class Wgine {
    public static ApiConfig.EnvConfig getEnv() { return null; }
}
