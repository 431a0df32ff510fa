// Stand-in for the vendor mesh-pairing bundle's ByteUtils (not served by any registry): bytes as ASCII text, an int as hex.
package com.tuya.smart.config.mesh.util;

import java.nio.charset.StandardCharsets;

public class ByteUtils {
    public static String byteToAsciiString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.US_ASCII);
    }

    public static String intToHex(int value) {
        return Integer.toHexString(value);
    }
}
