/*
 * Base for the controllable data point types. It stores the id, raw value, schema type, display
 * name and status text. Subclasses fill in the name and status after this constructor runs.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.IDpControl;

/**
 * 对应每个dp，包含对应的dpId，当前类型。
 *
 */
public abstract class DpControl implements IDpControl {
    public String name;
    public String status;
    public String schemaType;
    public String dpId;
    /**
     * Raw value as taken from the dps map; subclasses read it while building the status, and
     * getCurDpValue returns it unchanged.
     */
    public Object value;

    public DpControl(String dpId, Object originVal, SchemaBean schemaBean) {
        setDpId(dpId);
        setValue(originVal);
        // With a null schema the type stays null, so getType returns null.
        if(schemaBean != null){
            setSchemaType(schemaBean.getSchemaType());
            setIconName(schemaBean.getIconname());
        }
    }

    // icon name is ignored
    public final void setIconName(String iconname) {
    }

    public final void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public final void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    /**
     * @return the showing name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * the status name of this dp
     */
    @Override
    public String getStatus() {
        return status;
    }

    /**
     * the id of the dp , like 1, 2, 3.....
     */
    @Override
    public String getDpId() {
        return dpId;
    }

    /**
     * the schema type of the dp, like bool, enum, value
     */
    @Override
    public String getType() {
        return schemaType;
    }

    @Override
    public Object getCurDpValue() {
        return value;
    }

    /**
     * Only stores the value; the status text is not recomputed here.
     */
    public void setValue(Object value) {
        this.value = value;
    }


}
