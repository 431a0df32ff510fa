package com.tuya.smart.bizbundle;

/**
 * @Description: Device_ActivatorBizBundle
 */
public interface IDevice_ActivatorBizBundle {

}
