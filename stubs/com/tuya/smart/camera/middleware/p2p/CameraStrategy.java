// Stand-in for the vendor camera middleware's CameraStrategy (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.middleware.p2p;

/** Maps a P2P provider type to its camera class. The vendors' native P2P cameras don't exist here: no type has one. */
public class CameraStrategy {
    public static Class<?> getCamera(int type) {
        throw new IllegalArgumentException("no P2P camera for provider type " + type);
    }
}
