// Stand-in for the vendor SDK's IGroupListener (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);

    void onDpCodeUpdate(long groupId, Map<String, Object> dps);

    void onGroupInfoUpdate(long groupId);

    void onGroupRemoved(long groupId);
}
