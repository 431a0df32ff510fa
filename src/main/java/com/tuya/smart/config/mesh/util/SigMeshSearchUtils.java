/*
 * Parses SIG mesh scan results. parseSearchResult fills a SigMeshSearchDeviceBean from the scan
 * record and a separate deviceTypes block, whose first 16 bytes give address, category and product
 * id. Mesh beacon lookup walks the advertising data as a chain of length-type-value structures.
 * isMeshBeacon checks for AD type 0x2B, getMeshBeaconData copies that structure's payload, and
 * getMeshBeacon picks the beacon class from the payload's first byte.
 */
package com.tuya.smart.config.mesh.util;

import com.tuya.sdk.sigmesh.bean.SecureNetworkBeacon;
import com.tuya.sdk.sigmesh.bean.UnprovisionedBeacon;
import com.tuya.smart.android.blemesh.bean.MeshBeacon;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class SigMeshSearchUtils {
    private static final String TAG = "sig_ble_search";

    public static SearchDeviceBean parseSearchResult(byte[] scanRecord, byte[] deviceTypes, String macAddress, String deviceName, int rssi) {
        SigMeshSearchDeviceBean sigMeshSearchDeviceBean = new SigMeshSearchDeviceBean();
        sigMeshSearchDeviceBean.setType(1);
        sigMeshSearchDeviceBean.setMacAdress(macAddress);
        sigMeshSearchDeviceBean.setScanRecord(scanRecord);
        sigMeshSearchDeviceBean.setRssi(rssi);
        // getMeshBeacon returns null for a null scanRecord instead of throwing. That is why it can
        // run before the deviceTypes check.
        MeshBeacon meshBeacon = getMeshBeacon(scanRecord);
        sigMeshSearchDeviceBean.setMeshBeacon(meshBeacon);
        sigMeshSearchDeviceBean.setMeshName(deviceName);
        // Too short a block returns null and discards the bean built above. Bytes beyond the first
        // 16 are ignored.
        if (deviceTypes != null && deviceTypes.length >= 16) {
            byte[] address = new byte[6];
            byte[] types = new byte[2];
            byte[] pidKeyBytes = new byte[8];
            System.arraycopy(deviceTypes, 0, address, 0, 6);
            System.arraycopy(deviceTypes, 6, types, 0, 2);
            System.arraycopy(deviceTypes, 8, pidKeyBytes, 0, pidKeyBytes.length);

            String addressStr = ArraysUtils.bytesToHexString(address, ":");
            // Writes the two type bytes as lowercase hex, second byte first. For example,
            // {0x01,0x10} gives "1001".
            String typeStr = String.format("%02x", types[1] & 0xff) + String.format("%02x", types[0] & 0xff);
            L.d(TAG, "mac:" + addressStr + "  type:" + typeStr + "  pidkey:" + ByteUtils.byteToAsciiString(pidKeyBytes));
            sigMeshSearchDeviceBean.setProductId(pidKeyBytes);
            sigMeshSearchDeviceBean.setCategory(typeStr);
        } else {
            return null;
        }
        return sigMeshSearchDeviceBean;
    }

    /**
     * Walks length-type-value structures from index 0 and returns the data bytes of the first one
     * whose type byte equals the length argument. A zero length byte ends the walk with null. A
     * read past the end is caught and also returns null. A length byte of 1 gives empty data.
     */
    private static byte[] parserBean(int length, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        try {
            int contentLen = buffer.get() & 0xff;
            while (contentLen > 0) {
                int type = buffer.get() & 0xff;
                byte[] context = new byte[contentLen - 1];
                if (type == length) {
                    buffer.get(context);
                    return context;
                }
                buffer.get(context);
                contentLen = buffer.get() & 0xff;
            }
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MeshBeacon getMeshBeacon(byte[] scanRecord) {

        if (scanRecord != null) {
            byte[] b = getMeshBeaconData(scanRecord);
            if (b != null && b.length > 0) {
                // The payload's first byte selects the beacon: 0x00 is unprovisioned and 0x01 is
                // secure network. Any other value, or an empty payload, gives null.
                switch (b[0]) {
                    case 0x00:
                        return new UnprovisionedBeacon(b);
                    case 0x01:
                        return new SecureNetworkBeacon(b);
                }
            }
        }
        return null;
    }

    /**
     * 从广播数据中取出 Mesh Beacon (AD type 0x2B) 的数据
     * 每个 AD 结构前面是数据长度，后面是数据类型。
     *
     * @param scanRecord 需要解析的广播数据
     * @return Mesh Beacon 的数据内容，没有则为 null
     */
    public static byte[] getMeshBeaconData(byte[] scanRecord) throws IllegalArgumentException {

        byte[] beaconData = null;

        if (scanRecord != null) {
            // The pre-scan stops at a zero-length entry, so a 0x2B structure after such a
            // terminator is never copied. Otherwise the loop below follows the same path and
            // reaches the same structure.
            if (isMeshBeacon(scanRecord)) {

                int advDataPosition = 0, adLength, adType;

                // Check each Advertising Data (AD) structure inside the Advertising data
                while (advDataPosition < scanRecord.length) {

                    // Both the length byte and the type byte must lie inside the array.
                    if (advDataPosition + 1 >= scanRecord.length) {
                        break;
                    }
                    adLength = unsignedByteToInt(scanRecord[advDataPosition]);
                    adType = unsignedByteToInt(scanRecord[advDataPosition + 1]);

                    if (adType == 0x2B) {
                        // Copies the adLength - 1 data bytes that follow the type byte; the
                        // bounds check keeps it inside the array.
                        if (advDataPosition + 1 + adLength > scanRecord.length) {
                            break;
                        }
                        // For example, a structure at position 3 with length 23 yields 22 bytes
                        // taken from index 5. The record must then be at least 27 bytes long.
                        beaconData = new byte[adLength - 1];
                        final ByteBuffer buffer = ByteBuffer.wrap(scanRecord);
                        buffer.position(advDataPosition + 2);
                        buffer.get(beaconData, 0, adLength - 1);
                        break;
                    }
                    // Each structure occupies its length byte plus adLength bytes, so length 2 at
                    // position 0 moves to position 3.
                    advDataPosition += adLength + 1;
                }
            }
        } else {
            throw new IllegalArgumentException("Advertisement data cannot be null");
        }

        return beaconData;
    }

    /**
     * 判断广播数据中是否含有 Mesh Beacon (AD type 0x2B)
     *
     * @param scanRecord 需要解析的广播数据
     */
    public static boolean isMeshBeacon(byte[] scanRecord) throws IllegalArgumentException {

        int advDataPosition = 0, adLength, adType;
        boolean isMeshBeacon = false;

        if (scanRecord != null) {

            // Check each Advertising Data (AD) structure inside the Advertising data
            while (advDataPosition < scanRecord.length) {

                adLength = unsignedByteToInt(scanRecord[advDataPosition]);

                // a zero length marks the end of the advertising data
                if (adLength == 0x00) {
                    break;
                }

                // A length byte in the last array slot has no type byte after it, so the scan
                // stops with false.
                if (advDataPosition + 1 >= scanRecord.length) {
                    break;
                }

                adType = unsignedByteToInt(scanRecord[advDataPosition + 1]);

                if (adType == 0x2B) {
                    isMeshBeacon = true;
                    break;
                }
                // A record with no 0x2B type before its end or before a zero length byte returns
                // false.
                advDataPosition += adLength + 1;
            }


        } else {
            throw new IllegalArgumentException("Advertisement data cannot be null");
        }
        return isMeshBeacon;
    }

    public static int unsignedByteToInt(byte b) {
        // Masks off sign extension, so (byte)0xF0 gives 240 instead of -16.
        return b & 0xFF;
    }
}
