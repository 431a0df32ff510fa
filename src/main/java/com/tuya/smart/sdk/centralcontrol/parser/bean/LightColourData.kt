/*
 * Mutable, serializable integer h, s, v holder, open for subclassing, with every component
 * defaulting to 0.
 */
package com.tuya.smart.sdk.centralcontrol.parser.bean

import java.io.Serializable

open class LightColourData : Serializable {
    var h: Int = 0
    var s: Int = 0
    var v: Int = 0

    override fun toString(): String {
        return "LightColourData(h=$h, s=$s, v=$v)"
    }
}
