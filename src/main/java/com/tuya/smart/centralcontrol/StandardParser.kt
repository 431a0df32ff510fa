/*
 * Runs the converter chosen by a schema's strategy code, for commands in parseCommand and for
 * reported status in parseStatus. An unknown code or any exception during conversion, such as a
 * failed range check, gives an empty map, the exception being logged first.
 */
package com.tuya.smart.centralcontrol

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.bean.ProductStandardConfig
import java.io.Serializable

class StandardParser : Serializable {

    fun parseCommand(
        config: ProductStandardConfig.FunctionSchemaBean,
        targetValue: Any
    ): Map<String, Any> {
        val strategyCode = config.strategyCode
        val parser = ParserRegistry.getParser(strategyCode)

        if (parser != null) {
            return try {
                parser.convertFunction(config, targetValue)
            } catch (e: Exception) {
                L.e("StandardParser", "parse cmd error", e)
                // Callers therefore cannot tell a rejected value from an unmapped code; both
                // arrive as an empty map.
                return HashMap()
            }
        }

        return HashMap()
    }

    fun parseStatus(config: ProductStandardConfig.StatusSchemaBean, dpId: Int, dpValue: String): Map<String, Any> {
        val strategyCode = config.strategyCode
        val parser = ParserRegistry.getParser(strategyCode)

        if (parser != null) {
            return try {
                parser.convertStatus(config, dpId, dpValue)
            } catch (e: Exception) {
                L.e("StandardParser", "parse status error", e)
                return HashMap()
            }
        }

        return HashMap()
    }
}
