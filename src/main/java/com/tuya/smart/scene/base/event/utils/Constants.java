/*
 * Holds two distinct int type codes: 0 for phone, 1 for SMS.
 */
package com.tuya.smart.scene.base.event.utils;

/**
 * 定义一些静态常量的类
 */
public class Constants {
    public static final int PHONE_BUY_TYPE = 0;
    public static final int SMS_BUY_TYPE = 1;
}
