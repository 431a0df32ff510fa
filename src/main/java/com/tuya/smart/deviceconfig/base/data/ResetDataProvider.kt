/*
 * Declares the per-mode lookups for reset guidance, each keyed by a mode integer.
 * NetworkResetDataProvider implements them from configuration beans, returning empty strings or
 * lists when nothing matches.
 */
package com.tuya.smart.deviceconfig.base.data

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean

interface ResetDataProvider {
    //描述文案
    fun getFullDesc(mode: Int): String?

    //按钮文案
    fun getBtnText(mode: Int): String?

    //恢复出厂设置gif地址
    fun getFullIconUrl(mode: Int): String?

    //恢复出厂配权数据
    fun getStepData(mode: Int): List<LinkModeStepBean>

    //视频地址
    fun getVideoUrl(mode: Int): String?

    //是否是使用完整的恢复出厂配置引导
    fun isUseFullReset(mode: Int): Boolean

    //是否有恢复出厂流程
    fun isHasStepReset(mode: Int): Boolean

    //h5恢复出厂设置指南
    fun getOldH5Url(mode: Int): String?
}
