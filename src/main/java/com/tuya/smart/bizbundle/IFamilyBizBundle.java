package com.tuya.smart.bizbundle;

/**
 * @Description: FamilyBizBundle
 */
public interface IFamilyBizBundle {

}
