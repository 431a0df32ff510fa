// Stand-in for the vendor's FamilyCompleteEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.event;

import com.tuya.smart.family.event.CompleteFamilyEventModel;

public interface FamilyCompleteEvent {
    void onEvent(CompleteFamilyEventModel eventModel);
}
