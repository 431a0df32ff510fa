// Stand-in for the vendor's IRoomPickModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import java.util.List;

public interface IRoomPickModel {
    void requestRoomData(long a0, long a1);
    void saveRoomAuthData(long a0, long a1, List a2);
}
