package com.tuya.smart.bizbundle;

/**
 * @Description: SceneBizBundle
 */
public interface ISceneBizBundle {

}
