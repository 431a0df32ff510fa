// Stand-in for the vendor's ApiConfig (not served by any registry): the cloud environments.
package com.tuyasmart.stencil.app;

public class ApiConfig {
    public enum EnvConfig {
        ONLINE, PREVIEW, DAILY
    }
}
