/*
 * Static byte-array helpers used by the mesh scan parsers. They reverse arrays, compare contents,
 * and convert bytes to and from decimal text, hex text and charset-decoded strings.
 */
package com.tuya.smart.config.mesh.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

public final class ArraysUtils {
    private ArraysUtils() {
    }

    /**
     * 翻转数组
     *
     * @param bytes 原数组
     * @return 翻转后的数组
     */
    public static byte[] reverse(byte[] bytes) {
        // A null input returns null rather than throwing.
        if (bytes == null) {
            return null;
        }
        int i = 0;
        int j = bytes.length;
        byte[] newBytes = new byte[j];

        // j counts down from the length while i counts up, so the bytes land in reverse order in a
        // fresh array and the input is left unchanged. For example, {1,2,3} gives {3,2,1}.
        while (--j >= 0) {
            newBytes[j] = bytes[i];
            i++;
        }
        return  newBytes;
    }

    /**
     * Swaps elements in place between the inclusive indexes head and tail, and returns the same
     * array. For example, {1,2,3,4} with head 1 and tail 3 becomes {1,4,3,2}. When head is not
     * below tail, nothing changes.
     */
    public static byte[] reverse(byte[] arr, int head, int tail) {
        while (head < tail) {
            byte tmp = arr[tail];
            arr[tail] = arr[head];
            arr[head] = tmp;
            head++;
            tail--;
        }
        return arr;
    }

    /**
     * 数组对比
     */
    public static boolean equals(byte[] a, byte[] a2) {
        // The same reference, including both being null, counts as equal. If only one side is
        // null, they are not equal.
        if (a == a2)
            return true;
        if (a == null || a2 == null)
            return false;

        int length = a.length;
        if (a2.length != length)
            return false;

        for (int i = 0; i < length; i++)
            if (a[i] != a2[i])
                return false;

        return true;
    }

    /**
     * bytes to string
     */
    public static String bytesToString(byte[] a) {
        // Produces signed decimal values in the same format as java.util.Arrays.toString. For
        // example, {1,(byte)0xFF} gives "[1, -1]".
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder(a.length * 6);
        b.append('[');
        b.append(a[0]);
        for (int i = 1; i < a.length; i++) {
            b.append(", ");
            b.append(a[i]);
        }
        return b.append(']').toString();
    }

    public static String bytesToString(byte[] a, String charsetName) throws UnsupportedEncodingException {
        return new String(a, charsetName);
    }

    /**
     * bytes to hex string
     */
    public static String bytesToHexString(byte[] a, String separateStr) {
        // Null or empty input gives an empty string.
        if (a == null || a.length == 0) {
            return "";
        }

        StringBuilder sBuilder = new StringBuilder();

        Formatter formatter = new Formatter(sBuilder);
        // The first byte is written without a separator, so separators appear only between bytes.
        // A null or empty separator means none is added. Formatter adds 256 to a negative Byte, so
        // {0x0A,(byte)0xFF} with ":" gives "0A:FF".
        formatter.format("%02X", a[0]);

        for (int i = 1; i < a.length; i++) {
            if (!TextUtils.isEmpty(separateStr)) {
                sBuilder.append(separateStr);
            }

            formatter.format("%02X", a[i]);
        }

        formatter.flush();
        formatter.close();

        return sBuilder.toString();
    }

    /**
     * hex string to bytes
     */
    public static byte[] hexToBytes(String s){
        // Reads consecutive pairs of hex digits, so an odd trailing character is ignored. For
        // example, "0aFF1" gives {0x0A,(byte)0xFF}. A non-hex pair throws NumberFormatException.
        int len = s.length() / 2;
        byte dest[] = new byte[len];

        for (int i = 0; i < len; i++) {
            int i2 = i * 2;
            int value = Integer.parseInt(s.substring(i2, i2 + 2), 16);
            dest[i] = (byte) value;
        }
        return dest;
    }
}
