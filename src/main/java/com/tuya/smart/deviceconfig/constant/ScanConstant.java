/*
 * Holds the extra key and source tags that mark whether a scan flow came from NB-IoT, GPRS or a QR
 * code.
 */
package com.tuya.smart.deviceconfig.constant;

public class ScanConstant {

  public static final String EXTRA_SOURCE_FROM = "extra_source_from";

  public static final String SOURCE_URL = "tuyaSmart--";

  /**
   * 来自于nb
   */
  public static final String SOURCE_FROM_DEVICE_NB = "nb_iot";

  /**
   * 来自于GPRS
   */
  public static final String SOURCE_FROM_DEVICE_GPRS = "gprs";

  public static final String SOURCE_FROM_DEVICE_QRCODE = "qrcode";

  private ScanConstant() {
  }
}
