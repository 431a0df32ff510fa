// Stand-in for the vendor's FamilyJoinEvent (not served by any registry): receives news that the user joined a home.
package com.tuya.smart.family.event;

import com.tuya.smart.family.event.FamilyJoinEventModel;

public interface FamilyJoinEvent {
    void onEvent(FamilyJoinEventModel event);
}
