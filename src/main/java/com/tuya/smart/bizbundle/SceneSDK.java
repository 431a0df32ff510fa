/*
 * Manager bound to ISceneBizBundle by the service annotation. It gives its AbstractOptimusManager
 * base a fixed version string and an identifier distinct among this package's managers.
 */
package com.tuya.smart.bizbundle;

import android.content.Context;

import com.tuya.smart.optimus.annotation.TuyaOptimusService;
import com.tuya.smart.optimus.sdk.AbstractOptimusManager;

/**
 * @Description: SceneBizBundle
 */
@TuyaOptimusService(ISceneBizBundle.class)
public class SceneSDK extends AbstractOptimusManager implements ISceneBizBundle {

    @Override
    public long identifier() {
        return  39;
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
