// Stand-in for the vendor's Wgine (not served by any registry): the cloud environment this build talks to: the stand-in cloud, as online.
package com.tuyasmart.stencil.app;

public class Wgine {
    public static ApiConfig.EnvConfig getEnv() {
        return ApiConfig.EnvConfig.ONLINE;
    }
}
