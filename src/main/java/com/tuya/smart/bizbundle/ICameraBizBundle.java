package com.tuya.smart.bizbundle;

/**
 * @Description: CameraBizBundle
 */
public interface ICameraBizBundle {

}
