package com.tuya.smart.bizbundle;

/**
 * @Description: PanelmoreBizBundle
 */
public interface IPanelmoreBizBundle {

}
