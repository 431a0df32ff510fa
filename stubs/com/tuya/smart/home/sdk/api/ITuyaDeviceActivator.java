// Stand-in for the vendor SDK's ITuyaDeviceActivator (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;

public interface ITuyaDeviceActivator {
    void getActivatorToken(long homeId, ITuyaActivatorGetToken callback);

    ITuyaActivator newMultiActivator(ActivatorBuilder builder);

    ITuyaActivator newGwActivator(TuyaGwActivatorBuilder builder);

    ITuyaActivator newGwSubDevActivator(TuyaGwSubDevActivatorBuilder builder);

    ITuyaActivator newActivator(ActivatorBuilder builder);

    ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder);

    ITuyaActivator newQRCodeDevActivator(TuyaQRCodeActivatorBuilder builder);

    ITuyaGwActivator newTuyaGwActivator();
}
