// Stand-in for the vendor's MemberAddEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.base.event;

import com.tuya.smart.family.base.event.AddMemberEventModel;

public interface MemberAddEvent {
    void onEvent(AddMemberEventModel eventModel);
}
