// Stand-in for the vendor SDK's SchemaBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    public String id;
    public String code;
    public String name;
    public String mode;
    public String type;
    public String schemaType;
    public String property;
    public String iconname;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getMode() { return mode; }

    public void setMode(String mode) { this.mode = mode; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getSchemaType() { return schemaType; }

    public void setSchemaType(String schemaType) { this.schemaType = schemaType; }

    public String getProperty() { return property; }

    public void setProperty(String property) { this.property = property; }

    public String getIconname() { return iconname; }

    public void setIconname(String iconname) { this.iconname = iconname; }
}
