// Stand-in for the vendor stencil's SchemaExt (not served by any registry): the extended schema of a dp.
package com.tuyasmart.stencil.bean;

public class SchemaExt {
    private String id;
    private String inputStyle;
    private String inputType;

    public String getId() {
        return id;
    }

    public String getInputStyle() {
        return inputStyle;
    }

    public String getInputType() {
        return inputType;
    }
}
