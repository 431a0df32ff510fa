package com.tuya.smart.centralcontrol;

import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.Map;

/**
 * 功能点与schema转换器。
 */
public abstract class SchemaConverter {

    /**
     * 根据功能点以及功能点数值，获取功能所表示的dp码以及值。
     *
     * @param schemaBean  功能点schema
     * @param value       功能点数值
     * @return  key是dp码，value是值。
     * @see ProductStandardConfig.FunctionSchemaBean
     * @see ProductStandardConfig.StatusSchemaBean
     */
    public abstract Map<String, Object> convertFunction(
            ProductStandardConfig.FunctionSchemaBean schemaBean, Object value);

    /**
     * 根据状态schema以及状态值，获取功能所表示的dp码以及值。
     *
     * @param schemaBean  状态schema
     * @param statusValue 状态点数值
     * @return  key是dp码，value是值。
     * @see ProductStandardConfig.FunctionSchemaBean
     * @see ProductStandardConfig.StatusSchemaBean
     */
    public abstract Map<String, Object> convertStatus(
            ProductStandardConfig.StatusSchemaBean schemaBean, int index, String statusValue);
}
