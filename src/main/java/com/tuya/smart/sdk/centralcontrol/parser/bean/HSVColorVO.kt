/*
 * Holds a hue, saturation and value triple, serialized by fastjson under the keys H, S and V; each
 * component defaults to 0.0 but may be null.
 */
package com.tuya.smart.sdk.centralcontrol.parser.bean

import com.alibaba.fastjson.annotation.JSONField

class HSVColorVO()  {
    @JSONField(name = "H")
    var hue: Double? = 0.0

    @JSONField(name = "S")
    var saturation: Double? = 0.0

    @JSONField(name = "V")
    var value: Double? = 0.0

    constructor(hue: Double?, saturation: Double?, value: Double?) : this() {
        this.hue = hue
        this.saturation = saturation
        this.value = value
    }


}
