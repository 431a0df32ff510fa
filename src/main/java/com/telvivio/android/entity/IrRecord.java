/*
 * Describes one infrared device record as a flat set of identifiers, names, timestamps and a
 * status flag. Each field has a getter and setter that store values unchecked. toString prints
 * every field in declaration order for logging.
 */
package com.telvivio.android.entity;

public class IrRecord {

    /**
     * devId, uid and gwId are String ids kept as received; nothing rejects null.
     */
    private String devId;
    /**
     * gmtModified and gmtCreate are longs with no conversion here, so their unit is whatever the
     * data source supplies.
     */
    private long gmtModified;
    private String brandName;
    private long gmtCreate;
    private String vender;
    /**
     * type and the other int ids default to 0 when never set; no value is reserved or
     * range-checked.
     */
    private int type;
    private int spId;
    private int remoteId;
    private int devTypeId;
    private String uid;
    private int areaId;
    private int brandId;
    private String devTypeName;
    private int id;
    private String gwId;
    private String exts;
    /**
     * Defaults to false until setStatus is called.
     */
    private boolean status;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getVender() {
        return vender;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public int getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(int devTypeId) {
        this.devTypeId = devTypeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getDevTypeName() {
        return devTypeName;
    }

    public void setDevTypeName(String devTypeName) {
        this.devTypeName = devTypeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getExts() {
        return exts;
    }

    public void setExts(String exts) {
        this.exts = exts;
    }

    /**
     * The is prefix makes bean-style tools see a property named status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The output opens with the label ResultBean, and string fields sit inside single quotes.
        // So an unset devId prints as devId='null', while an int id left unset prints as id=0.
        return "ResultBean{" +
                "devId='" + devId + '\'' +
                ", gmtModified=" + gmtModified +
                ", brandName='" + brandName + '\'' +
                ", gmtCreate=" + gmtCreate +
                ", vender='" + vender + '\'' +
                ", type=" + type +
                ", spId=" + spId +
                ", remoteId=" + remoteId +
                ", devTypeId=" + devTypeId +
                ", uid='" + uid + '\'' +
                ", areaId=" + areaId +
                ", brandId=" + brandId +
                ", devTypeName='" + devTypeName + '\'' +
                ", id=" + id +
                ", gwId='" + gwId + '\'' +
                ", exts='" + exts + '\'' +
                ", status=" + status +
                '}';
    }
}
