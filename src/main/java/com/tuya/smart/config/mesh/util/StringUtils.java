/*
 * Converts between strings and byte arrays using the platform default charset, optionally as a
 * fixed-length array, and tests strings for blank content.
 */
package com.tuya.smart.config.mesh.util;

import java.nio.charset.Charset;

public class StringUtils {
    private StringUtils() {}

    /**
     * 字符串转换为数组
     *
     * @param string 字符串
     * @param max 最大长度
     * @return 数组
     */
    public static byte[] stringToBytes(String string, int max) {
        // When max is zero or negative, this is a plain encoding. Otherwise the result is exactly
        // max bytes, zero-padded or truncated. For example, "abc" with max 5 gives a, b, c, 0, 0.
        if (max <= 0) {
            return string.getBytes(Charset.defaultCharset());
        } else {
            byte[] data = new byte[max];
            byte[] string2 = string.getBytes(Charset.defaultCharset());

            if (string2.length <= max) {
                System.arraycopy(string2, 0, data, 0, string2.length);
            } else {
                System.arraycopy(string2, 0, data, 0, max);
            }

            return data;
        }
    }

    public static byte[] stringToBytes(String string) {
        return stringToBytes(string, 0);
    }

    /**
     * 数组转换为字符串
     *
     * @param bytes 数组
     * @return 字符串
     */
    public static String bytesToString(byte[] bytes) {
        // Null or empty input gives null rather than an empty string. trim also strips the zero
        // padding left by fixed-size buffers.
        if (bytes == null || bytes.length <= 0) {
            return null;
        } else {
            return new String(bytes, Charset.defaultCharset()).trim();
        }
    }

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty.
        return str == null || str.trim().isEmpty();
    }
}
