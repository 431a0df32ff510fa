// Stand-in for the vendor's IRoomPickView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import java.util.List;

public interface IRoomPickView {
    void reqRoomFailed(String a0, String a1);
    void reqRoomSuccess(List a0);
    void saveRoomFailed(String a0, String a1);
    void saveRoomSuccess(List a0);
}
