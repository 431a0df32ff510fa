// Stand-in for the vendor stencil's PersonalInfoEvent (not served by any registry): a bus subscriber told the user's profile changed.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;

public interface PersonalInfoEvent {
    void onEvent(PersonalInfoEventModel model);
}
