/*
 * Maps a strategy code to one of two shared converter instances; any other code yields null, which
 * StandardParser turns into an empty result.
 */
package com.tuya.smart.centralcontrol

import java.io.Serializable

class ParserRegistry: Serializable {

    companion object {
        fun getParser(type: String) : SchemaConverter? {
            when (type) {
                "dj_v1_hsv_alg" -> {
                    return HsvColorParser.getInstance();
                }
                "dj_v2_color_alg" -> {
                    return HexColorParser.getInstance();
                }
                else -> {
                    return null;
                }
            }
        }
    }
}
