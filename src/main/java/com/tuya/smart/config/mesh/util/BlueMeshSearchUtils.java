/*
 * Decodes a fixed-layout mesh advertisement from a raw scan record into a SearchDeviceBean. The
 * layout is a length-prefixed mesh name at index 3, then a manufacturer block holding a MAC
 * suffix. After that come a six-byte MAC prefix, vendor id, status, mesh address, eight-byte
 * product id and two version characters. Every later position is derived from the two length
 * bytes, so changing one offset shifts all fields after it. Any read beyond the array end is
 * caught and yields null.
 */
package com.tuya.smart.config.mesh.util;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;

public class BlueMeshSearchUtils {
    private static final String TAG = "ble_search";

    private static final int MESH_NAME_POS = 3;
    private static final int MESH_NAME_MAX_LENGTH = 16;
    private static final int MAC_PREFIX_LENGTH = 6;
    private static final int PRODUCT_ID_LENGTH = 8;

    public static SearchDeviceBean parseSearchResult(BluetoothDevice device, byte[] scanRecord, int rssi) {
        // The device must be non-null here because its address and name are read. The other
        // overload accepts a null device.
        return parseSearchResult(device, scanRecord, device.getAddress(), device.getName(), rssi);
    }

    public static SearchDeviceBean parseSearchResult(BluetoothDevice device, byte[] scanRecord, String macAddress, String deviceName, int rssi) {
        // A null scanRecord returns null here only for the "out_of_mesh" name. For any other name
        // the first array read fails and the catch returns null.
        if (TextUtils.equals(deviceName, "out_of_mesh")) {
            if (scanRecord == null) {
                return null;
            }
            L.d(TAG, macAddress + " length: " + scanRecord.length);
        }

        try {
            int meshNameLength = MESH_NAME_POS;
            // The byte at index 3 counts the name plus its type byte at index 4, so the name is
            // that value minus one bytes, starting at index 5. A zero length byte gives -1 and
            // returns null.
            int meshNameLengthLength = scanRecord[meshNameLength] & 0xff;
            int meshNameAllLength = meshNameLengthLength - 1;

            if (meshNameAllLength > MESH_NAME_MAX_LENGTH || meshNameAllLength < 0) {
                return null;
            }

            // This is a fixed 16-byte buffer. Its unused tail stays zero, and
            // StringUtils.bytesToString trims that away.
            byte[] meshNameBytes = new byte[MESH_NAME_MAX_LENGTH];
            System.arraycopy(scanRecord, 5, meshNameBytes, 0, meshNameAllLength);

            // mesh name 末尾位置
            meshNameLength += meshNameAllLength + 1;
            // 制造商数据起始位置
            int manufacturerPos = meshNameLength + 1;

            // For example, a length byte of 9 at index 3 gives 8 name bytes, then meshNameLength
            // 12 and manufacturerPos 13.
            int allLength = scanRecord[manufacturerPos] & 0xff;
            int length = allLength - 1;

            if (length <= 0) {
                L.d(TAG, "mac length is " + length);
                return null;
            }
            L.d(TAG, deviceName + "-->   address:" + macAddress + "   " + ArraysUtils.bytesToHexString(scanRecord, ":"));
            L.e(TAG, "meshName:" + StringUtils.bytesToString(meshNameBytes) + "  deviceName:" + deviceName);
            byte[] macSuffixBytes = new byte[length];
            // The suffix starts two bytes past manufacturerPos, skipping the length byte and one
            // more byte.
            System.arraycopy(scanRecord, manufacturerPos + 2, macSuffixBytes, 0, length);
            L.d(TAG, "macSuffix -->" + ArraysUtils.bytesToHexString(macSuffixBytes, ":"));

            // Skips the suffix, the length and type bytes, and four further bytes. For example,
            // manufacturerPos 13 with a length byte of 3 gives a 2-byte suffix at 15–16 and the
            // prefix at 21–26.
            int macPrefixPos = manufacturerPos + length + 1 + 1 + 4;
            byte[] macPrefixBytes = new byte[MAC_PREFIX_LENGTH];
            System.arraycopy(scanRecord, macPrefixPos, macPrefixBytes, 0, 6);
            L.d(TAG, "macPrefix -->" + ArraysUtils.bytesToHexString(macPrefixBytes, ":"));

            int vendorPos = macPrefixPos + MAC_PREFIX_LENGTH;
            // The vendor id is big-endian. The high byte is not masked, so a high byte of 0x80 or
            // more gives a negative id.
            int vendorId = scanRecord[vendorPos++] << 8;
            vendorId += (scanRecord[vendorPos++] & 0xff);
            L.d(TAG, "vendorId -->" + ByteUtils.intToHex(vendorId));

            int status = (scanRecord[vendorPos++] & 0xff);

            // Status is the byte at the old vendorPos. The mesh address is little-endian from the
            // next two bytes, so 0x05, 0x01 gives 0x0105. Afterwards meshAddressPos points just
            // past them, at the product id.
            int meshAddressPos = vendorPos + 1;
            int meshAddress = (scanRecord[vendorPos++] & 0xff) + ((scanRecord[meshAddressPos++] & 0xff) << 8);

            byte[] productId = new byte[PRODUCT_ID_LENGTH];
            System.arraycopy(scanRecord, meshAddressPos, productId, 0, productId.length);
            L.d(TAG, "productId -->" + ByteUtils.byteToAsciiString(productId) + "  " + ArraysUtils.bytesToHexString(productId, ":"));

            int versionPos = meshAddressPos + productId.length;
            byte[] version = new byte[3];
            // Only the first two version bytes are copied, for logging. The third byte stays zero.
            System.arraycopy(scanRecord, versionPos, version, 0, version.length - 1);
            L.d(TAG, "version -->" + ArraysUtils.bytesToHexString(version, ":"));
            // The two bytes are used directly as characters, so '1' and '3' give "1.3".
            char[] charArray = new char[] {(char) scanRecord[versionPos], '.', (char) scanRecord[versionPos + 1]};
            String versionStr = new StringBuffer().append(charArray).toString();

            SearchDeviceBean searchDeviceBean = new SearchDeviceBean();
            searchDeviceBean.setMeshName(StringUtils.bytesToString(meshNameBytes));

            searchDeviceBean.setRssi(rssi);
            if (device != null) {
                searchDeviceBean.setDevice(device);
            }
            searchDeviceBean.setScanRecord(scanRecord);
            searchDeviceBean.setMacAdress(macAddress);
            L.d(TAG, "searchDeviceBean:" + searchDeviceBean.getMacAdress());
            searchDeviceBean.setVendorId(vendorId);
            searchDeviceBean.setMeshAddress(meshAddress);
            searchDeviceBean.setStatus(status);
            searchDeviceBean.setVersion(versionStr);
            searchDeviceBean.setProductId(productId);

            return searchDeviceBean;
        } catch (Exception e) {
            L.e(TAG, "parse scan data error");
        }
        return null;
    }
}
