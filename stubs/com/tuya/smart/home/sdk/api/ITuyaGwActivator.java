// Stand-in for the vendor SDK's ITuyaGwActivator (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;

public interface ITuyaGwActivator {
    ITuyaGwSearcher newSearcher();

    ITuyaActivator newSubDevActivator(TuyaGwSubDevActivatorBuilder builder);
}
