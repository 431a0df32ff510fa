package com.tuya.smart.bizbundle;

/**
 * @Description: PanelBizBundle
 */
public interface IPanelBizBundle {

}
