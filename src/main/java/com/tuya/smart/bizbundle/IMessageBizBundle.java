package com.tuya.smart.bizbundle;

/**
 * @Description: MessageBizBundle
 */
public interface IMessageBizBundle {

}
