/*
 * One schemaExt entry: a data point id and its show type code.
 */
package com.tuya.smart.android.shortcutparser.justso;

/**
 * schemaExt 中的一项，由 fastjson 解析
 */
public class DpExtBean {

    public int id;

    public String status;


    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
