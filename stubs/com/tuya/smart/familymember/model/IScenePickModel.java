// Stand-in for the vendor's IScenePickModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import java.util.List;

public interface IScenePickModel {
    void reqSceneData(long a0, long a1);
    void saveSceneAuthData(long a0, long a1, List a2);
}
