// Stand-in for the vendor scene bundle's ISceneFamilyProvider (not served by any registry): the host's current home.
package com.tuya.smart.scene.ext.api.bridge;

public interface ISceneFamilyProvider {
    long getCurrentHomeId();
}
