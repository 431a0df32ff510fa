// Stand-in for the vendor SDK's ScanRecord (not served by any registry): only the members this app calls.
package com.tuya.sdk.sigmesh.bean;

/** The advertisement bytes of a found sig mesh device. */
public class ScanRecord {
    private final byte[] bytes;

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        return scanRecord == null ? null : new ScanRecord(scanRecord);
    }}
