/*
 * Manager bound to IDevice_ActivatorBizBundle by the service annotation. It gives its
 * AbstractOptimusManager base a fixed version string and an identifier not shared with this
 * package's other managers.
 */
package com.tuya.smart.bizbundle;

import android.content.Context;

import com.tuya.smart.optimus.annotation.TuyaOptimusService;
import com.tuya.smart.optimus.sdk.AbstractOptimusManager;

/**
 * @Description: Device_ActivatorBizBundle
 */
@TuyaOptimusService(IDevice_ActivatorBizBundle.class)
public class Device_ActivatorSDK extends AbstractOptimusManager implements IDevice_ActivatorBizBundle {

    @Override
    public long identifier() {
        return  37;
    }

    @Override
    public String version() {
        return "3.22.0-9";
    }

    /**
     * The context is ignored; init does nothing.
     */
    @Override
    public void init(Context context) {

    }
}
