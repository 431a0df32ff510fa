/*
 * Converts between a JSON colour object with h in 0–360 and s and v in 0–1000 and a 12-digit hex
 * string of three zero-padded 4-digit fields. convertFunction validates the command, then walks
 * the strategyValue JSON object and emits the encoded hex for "$" or the literal value.
 * convertStatus decodes a reported hex string back into JSON text. One shared instance comes from
 * getInstance.
 */
package com.tuya.smart.centralcontrol

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.sdk.bean.ProductStandardConfig
import com.tuya.smart.sdk.centralcontrol.parser.bean.LightColourData
import java.math.BigInteger
import java.util.Collections

//{"h":196,"s":839,"v":1000}
class HexColorParser(): SchemaConverter() {

    companion object {
        private val instance = HexColorParser()

        fun getInstance(): HexColorParser {
            return instance
        }
    }

     // 将16进制字符装换为十进制
    private fun strParseHex(str:String):Int{
        if (str.isBlank()){
            return 0
        }
        var hex = str
        while (hex.startsWith("0")){
            hex = hex.replaceFirst("0".toRegex(),"")
        }
        return if (hex.isNotBlank()) BigInteger(hex,16).toInt() else 0
    }

    /**
     * Zero-pads the hex form of number to exactly len digits, e.g. 196 with len 4 becomes "00c4";
     * a hex form longer than len yields an empty string.
     */
    private fun doubleParseHexString(number:Int,len:Int): String{
        val hexString = Integer.toHexString(number)
        if (hexString.length == len) return hexString
        for (i in 1..len){
            if (hexString.length == i){
                   return "${joinWith("", Collections.nCopies(len - i, "0"))}$hexString"
            }
        }
        return ""
    }

    /**
     * For h=196, s=839, v=1000 this gives "00c4" + "0347" + "03e8" = "00c4034703e8".
     */
    private fun parseHexString(colourData: LightColourData): String {
        val h = doubleParseHexString(colourData.h, 4)
        val s = doubleParseHexString(colourData.s, 4)
        val v = doubleParseHexString(colourData.v, 4)
        return "$h$s$v"
    }

    /**
     * Reads only the first 12 characters as three 4-digit fields and returns the object serialized
     * as JSON; a shorter string throws.
     */
    private fun parseJsonString(strColourValue: String):String{
        val colourData = LightColourData()
        val h = strColourValue.substring(0,4)
        colourData.h =  strParseHex(h)
        val s = strColourValue.substring(4,8)
        colourData.s = strParseHex(s)
        val v = strColourValue.substring(8,12)
        colourData.v = strParseHex(v)
        return com.alibaba.fastjson.JSONObject.toJSONString(colourData)
    }

    /**
     * The IllegalArgumentException thrown here is caught by StandardParser, which then returns an
     * empty map.
     */
    private fun checkData(colourData: LightColourData) {
        if (colourData.h < 0 || colourData.h > 360) {
            throw IllegalArgumentException()
        }
        if (colourData.s < 0 || colourData.s > 1000) {
            throw IllegalArgumentException()
        }
        if (colourData.v < 0 || colourData.v > 1000) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Feeds every element to a PrefixedJoiner built with the delimiter; doubleParseHexString uses
     * it with an empty delimiter to build the zero padding.
     */
    fun joinWith(
        delimiter: CharSequence,
        elements: Iterable<CharSequence>
    ): String {
        val joiner = PrefixedJoiner(delimiter)
        for (sequence in elements) {
            joiner.add(sequence)
        }
        return joiner.toString()
    }

    override fun convertFunction(
        config: ProductStandardConfig.FunctionSchemaBean,
        targetValue: Any
    ): Map<String, Any> {


        // A String target is taken as JSON text; any other object is serialized to JSON first so
        // both shapes map onto LightColourData.
        val cmdObject = com.alibaba.fastjson.JSONObject.parseObject(
            if (targetValue is String) targetValue else JSON.toJSONString(
                targetValue
            ), LightColourData::class.java
        )
        // Validation runs before the strategyValue check, so an out-of-range command throws even
        // when no mapping is configured.
        checkData(cmdObject)

        val strategyValue = config.strategyValue

        if (strategyValue == null || strategyValue.isBlank()){
            return HashMap()
        }

        val configMap = JSONObject.parseObject(config.strategyValue)
        val relationDpIdMaps = config.relationDpIdMaps ?: HashMap<String, Any>()
        val result = HashMap<String, Any>()

        for ((sourceKey, targetKey) in configMap) {
            // Keys with no related dp id are skipped, and results are keyed by that id as a
            // string.
            val relationDpId = relationDpIdMaps[sourceKey] ?: continue
            if ("$" == targetKey) {
                result[relationDpId.toString()] = parseHexString(cmdObject)
                continue
            }
            result[relationDpId.toString()] = targetKey
        }

        return result
    }

    override fun convertStatus(
        config: ProductStandardConfig.StatusSchemaBean,
        dpId: Int,
        dpValue: String
    ): Map<String, Any> {
        val relationDpIdMaps = config.relationDpIdMaps

        if (relationDpIdMaps != null) {
            for ((sourceKey, targetKey) in relationDpIdMaps) {
                if (targetKey == dpId) {
                    // Only the first relation entry whose dp id equals dpId is used; each "$" in
                    // strategyValue gets the decoded JSON and other values are copied as they are.
                    val convertedJson = parseJsonString(dpValue)

                    val convertedStatus = JSONObject.parseObject(
                        config.strategyValue
                    )

                    val result: MutableMap<String, Any> = HashMap()
                    for ((jsCode, dpValueKey) in convertedStatus) {
                        if ("$" == dpValueKey) {
                            result[jsCode] = convertedJson
                        } else {
                            result[jsCode] = dpValueKey
                        }
                    }
                    return result
                }
            }
            return HashMap()
        }
        return HashMap()
    }
}
