/*
 * Holds one infrared remote's data: two flags, a remote code and id, and a list of per-key
 * entries. Each entry carries a compressed pulse string, extra data, a key, and its id and name.
 * All fields go through plain getters and setters with no checks. Two accessor pairs are aliases:
 * getHead/setHead share remoteCode with getRemoteCode/setRemoteCode, and
 * getKeyCodeList/setKeyCodeList share compressPulseList with
 * getCompressPulseList/setCompressPulseList.
 */
package com.telvivio.android.entity;

import java.util.List;

public class IrKeyCode {

    private boolean isNewDev;
    private boolean isSingleAir;
    private String remoteCode;
    private int remoteId;
    private List<CompressPulseListBean> compressPulseList;

    /**
     * Follows the JavaBean boolean pattern, so bean tools see properties named isNewDev and
     * isSingleAir.
     */
    public boolean isIsNewDev() {
        return isNewDev;
    }

    public void setIsNewDev(boolean isNewDev) {
        this.isNewDev = isNewDev;
    }

    public boolean isIsSingleAir() {
        return isSingleAir;
    }

    public void setIsSingleAir(boolean isSingleAir) {
        this.isSingleAir = isSingleAir;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    /**
     * No separate head field exists, so setHead overwrites the same remoteCode that getRemoteCode
     * returns.
     */
    public String getHead() {
        return remoteCode;
    }

    public void setHead(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * The stored list itself is returned, so changes made through it are seen by this object.
     */
    public List<CompressPulseListBean> getCompressPulseList() {
        return compressPulseList;
    }

    public void setCompressPulseList(List<CompressPulseListBean> compressPulseList) {
        this.compressPulseList = compressPulseList;
    }

    /**
     * Returns the same list as getCompressPulseList; setting through either name replaces it for
     * both.
     */
    public List<CompressPulseListBean> getKeyCodeList() {
        return compressPulseList;
    }

    public void setKeyCodeList(List<CompressPulseListBean> compressPulseList) {
        this.compressPulseList = compressPulseList;
    }

    /**
     * One key of the remote; all fields are plain values filled through the setters, null or zero
     * until set.
     */
    public static class CompressPulseListBean {

        private String compressPulse;
        private String exts;
        private String key;
        private int keyId;
        private String keyName;

        public String getCompressPulse() {
            return compressPulse;
        }

        public void setCompressPulse(String compressPulse) {
            this.compressPulse = compressPulse;
        }

        public String getExts() {
            return exts;
        }

        public void setExts(String exts) {
            this.exts = exts;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }
    }
}
