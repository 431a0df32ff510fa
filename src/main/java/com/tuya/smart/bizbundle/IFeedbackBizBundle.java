package com.tuya.smart.bizbundle;

/**
 * @Description: FeedbackBizBundle
 */
public interface IFeedbackBizBundle {

}
