// Stand-in for the vendor's FamilyJoinEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.event;

import com.tuya.smart.family.event.FamilyJoinEventModel;

public interface FamilyJoinEvent {
    void onEvent(FamilyJoinEventModel a0);
}
