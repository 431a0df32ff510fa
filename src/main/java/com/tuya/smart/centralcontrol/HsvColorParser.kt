/*
 * Converts between a JSON colour object with h in 0–360 and s and v in 0–255 and a 14-digit hex
 * string laid out as 6 RGB digits, 4 hue digits, 2 saturation digits and 2 value digits.
 * convertFunction validates the command and encodes it with buildColorHex wherever strategyValue
 * holds "$", and convertStatus decodes a reported string with hexToJsonString. Both rely on
 * ColorUtils for HSV–RGB conversion and HexUtils for byte parsing and rounding.
 */
package com.tuya.smart.centralcontrol

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.sdk.bean.ProductStandardConfig
import com.tuya.smart.sdk.centralcontrol.parser.bean.LightColourData

class HsvColorParser: SchemaConverter() {

    companion object {
        private val instance = HsvColorParser()

        fun getInstance(): HsvColorParser {
            return instance
        }
    }

    private fun checkHsvData(colourData: LightColourData) {
        if (colourData.h < 0 || colourData.h > 360) {
            throw IllegalArgumentException()
        }
        if (colourData.s < 0 || colourData.s > 255) {
            throw IllegalArgumentException()
        }
        if (colourData.v < 0 || colourData.v > 255) {
            throw IllegalArgumentException()
        }

    }

    /**
     * The hue is padded to 16 bits and split into two bytes, the same as four hex digits; for
     * (120, 255, 255) the result is "00ff00" + "00" + "78" + "ff" + "ff" = "00ff000078ffff".
     */
    fun buildColorHex(h: Int, s: Int, v: Int): String {
        val sHex = Integer.toHexString(s)
        val valueOfV = if (sHex.length == 1) "0$sHex" else sHex
        // V
        val vHex = Integer.toHexString(v)
        val valueOfU = if (vHex.length == 1) "0$vHex" else vHex

        var hBinary = Integer.toBinaryString(h)
        for (i in 0 until (16 - hBinary.length)) {
            hBinary = "0$hBinary"
        }
        val h1 = hBinary.substring(0, 8)
        val h2 = hBinary.substring(8, hBinary.length)

        val h1Encode = Integer.toHexString(Integer.parseInt(h1, 2))
        val valueOfH1 = if (h1Encode.length == 1) "0$h1Encode" else h1Encode
        val h2Encode = Integer.toHexString(Integer.parseInt(h2, 2))
        val valueOfH2 = if (h2Encode.length == 1) "0$h2Encode" else h2Encode


        // 结果: rgb(6位) + h(4位) + s(2位) + v(2位)
        val rgbHex = ColorUtils.toRgbHex(h, s, v)
        return "$rgbHex$valueOfH1$valueOfH2$valueOfV$valueOfU"
    }

    /**
     * 将hex字符串装换为json字符串
     */
    fun hexToJsonString(strColourValue: String): String {
        val lastString = strColourValue.substring(6)
        val colourData: LightColourData
        var floor: Double
        // The tail after the six RGB digits picks the decode path: only when it is exactly
        // "0168ffff" are the first six digits decoded as RGB.
        if ("0168ffff" == lastString) {
            // 末尾为0168ffff时, 前6位按rgb解析
            val r = strColourValue.substring(0, 2)
            val g = strColourValue.substring(2, 4)
            val b = strColourValue.substring(4, 6)
            val rgb = HexUtils.parseHexByte(r)
            val gb = HexUtils.parseHexByte(g)
            val bb = HexUtils.parseHexByte(b)
            val rgbToHsv = ColorUtils.rgbToHsvMap(rgb, gb, bb)
            colourData = LightColourData()
            // rgbToHsvMap returns hue as a 0–1 fraction, so it is multiplied back to degrees;
            // "ff0000" gives h 0, s 255 and v 255.
            colourData.h = HexUtils.roundTo(rgbToHsv["H"]!!.toDouble() * 360, 1).toInt()
            colourData.s = HexUtils.roundTo(rgbToHsv["S"]!!.toDouble() * 255, 1).toInt()
            floor = rgbToHsv["V"]!!.toDouble()
        } else {
            // Otherwise hue, saturation and value come from their own fields; "00ff000078ffff"
            // gives h 120, s 255 and v 255.
            val hsvColorVO = ColorUtils.parseHsvHex(strColourValue)
            colourData = LightColourData()
            colourData.h = hsvColorVO.hue!!.toInt()
            colourData.s = HexUtils.roundTo((hsvColorVO.saturation!! * 255).toDouble(), 1).toInt()
            floor = hsvColorVO.value!!
        }
        // Rounding to one decimal before toInt truncates, so 127.96 becomes 128 but 127.94 becomes
        // 127.
        colourData.v = HexUtils.roundTo(floor * 255, 1).toInt()
        return JSON.toJSONString(colourData)
    }

    override fun convertFunction(
        config: ProductStandardConfig.FunctionSchemaBean,
        targetValue: Any
    ): Map<String, Any> {

        // String targets are read as JSON text and other objects are serialized first; the range
        // check follows before strategyValue is consulted, so invalid values throw even without a
        // mapping.
        val cmdObject =
            JSONObject.parseObject(if (targetValue is String) targetValue else JSON.toJSONString(targetValue), LightColourData::class.java)

        checkHsvData(cmdObject)

        // 根据strategyValue的配置，构建
        var strategyValue = config.strategyValue;
        if (strategyValue != null && strategyValue.isNotBlank()) {
            val configMap = JSONObject.parseObject(config.strategyValue)
            val relationDpIdMaps = config.relationDpIdMaps ?: HashMap<String, Any>()
            val result = HashMap<String, Any>();
            for ((sourceKey, targetKey) in configMap) {
                // Keys with no related dp id are skipped, and results are keyed by that id as a
                // string.
                val relationDpId = relationDpIdMaps[sourceKey] ?: continue;
                if ("$" == targetKey) {
                    result[relationDpId.toString()] = buildColorHex(cmdObject.h, cmdObject.s, cmdObject.v) ?: continue;
                    continue;
                }
                result[relationDpId.toString()] = targetKey
            }
            return result;
        }

        return HashMap<String, Any>()
    }

    override fun convertStatus(
        config: ProductStandardConfig.StatusSchemaBean,
        dpId: Int,
        dpValue: String
    ): Map<String, Any> {

        val relationDpIdMaps = config.relationDpIdMaps

        if (relationDpIdMaps != null) {
            for ((sourceKey, targetKey) in relationDpIdMaps) {
                // Returns after the first relation whose dp id equals dpId; each "$" in
                // strategyValue is replaced by the decoded JSON and other values are copied.
                if (targetKey == dpId) {
                    // 解析dpValue
                    val convertedStatus = JSONObject.parseObject(
                        config.strategyValue
                    )
                    val result: MutableMap<String, Any> = HashMap()
                    for ((jsCode, dpValueKey) in convertedStatus) {
                        var value = dpValueKey
                        if ("$" == dpValueKey) {
                            value = hexToJsonString(dpValue) ?: continue
                        }
                        result[jsCode] = value
                    }
                    return result
                }
            }
            return HashMap<String, Any>()
        }

        return HashMap<String, Any>()
    }

}
