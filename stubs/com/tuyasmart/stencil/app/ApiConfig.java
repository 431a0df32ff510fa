// Stand-in for the vendor's ApiConfig (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.app;

public class ApiConfig {
    public static class EnvConfig {
        public static Object ONLINE;
    }
}
