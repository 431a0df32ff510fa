// Stand-in for the vendor pairing bundle's DevConfigChangeFragmentEvent (not served by any registry): receives page-switch requests from the SDK event bus.
package com.tuya.smart.deviceconfig.base.eventbus.event;

import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSwitchFragmentEventModel;

public interface DevConfigChangeFragmentEvent {
    void onEventMainThread(DevConfigSwitchFragmentEventModel event);
}
