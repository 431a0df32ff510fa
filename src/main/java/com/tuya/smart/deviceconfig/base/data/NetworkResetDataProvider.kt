/*
 * Supplies reset guidance for each configuration mode: button text, description, icon URL, video
 * URL, help URL and the list of reset steps. Every lookup calls ConfigConstant.getLevelThirdBean()
 * again, so the class keeps no state and always reflects what that bean currently holds. The text
 * and URL lookups compare the mode with ConfigModeEnum types in a fixed order. They fall back to
 * EMPTY_STRING when the bean, its display, the chosen field or a matching mode is missing.
 * isUseFullReset and isHasStepReset are built on getStepData, so the per-mode step list decides
 * which kind of reset guidance applies.
 */
package com.tuya.smart.deviceconfig.base.data

import android.text.TextUtils
import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import java.util.Collections

class NetworkResetDataProvider : ResetDataProvider {
    companion object {
        /**
         * Returned for every missing value in the string lookups, so callers get "" rather than
         * null, even where the return type allows null.
         */
        const val EMPTY_STRING = ""
    }

    /**
     * For EZ, AP, QC, WN and QC_NO_WIFI, a non-empty confirm text replaces the add-button text;
     * the other modes use the add-button text alone. For example, in EZ mode with ezAddBtText "A"
     * and ezTipConfirm "B" the result is "B", and with ezTipConfirm empty or null it is "A".
     */
    override fun getBtnText(mode: Int): String? {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        // Without a display there is nothing to read for any mode, so this check must come before
        // any field access below.
        if (levelThirdBean == null || levelThirdBean.display == null) {
            return EMPTY_STRING
        }
        if (mode == ConfigModeEnum.EZ.type) {
            var tip = levelThirdBean.display.ezAddBtText ?: EMPTY_STRING
            // TextUtils.isEmpty is true for both null and "", so a null confirm text keeps the
            // add-button text and the result is never null.
            if (!TextUtils.isEmpty(levelThirdBean.display.ezTipConfirm)) {
                tip = levelThirdBean.display.ezTipConfirm
            }
            return tip
        }
        if (mode == ConfigModeEnum.AP.type) {
            var tip = levelThirdBean.display.apAddBtText ?: EMPTY_STRING
            if (!TextUtils.isEmpty(levelThirdBean.display.apTipConfirm)) {
                tip = levelThirdBean.display.apTipConfirm
            }
            return tip
        }
        if (mode == ConfigModeEnum.ZIGSUB.type) {
            // ZIGSUB has no confirm override; only its add-button text is used.
            return levelThirdBean.display.zigsubAddBtText ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC.type) {
            var tip = levelThirdBean.display.qcAddBtText ?: EMPTY_STRING
            if (!TextUtils.isEmpty(levelThirdBean.display.qcTipConfirm)) {
                tip = levelThirdBean.display.qcTipConfirm
            }
            return tip
        }
        if (mode == ConfigModeEnum.NB.type) {
            return levelThirdBean.display.nbAddBtText ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.GPRS.type) {
            return levelThirdBean.display.gprsAddBtText ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.BT.type) {
            return levelThirdBean.display.btAddBtText ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.WN.type) {
            var tip = levelThirdBean.display.wcAddBtText ?: EMPTY_STRING
            if (!TextUtils.isEmpty(levelThirdBean.display.wcTipConfirm)) {
                tip = levelThirdBean.display.wcTipConfirm
            }
            return tip
        }
        if (mode == ConfigModeEnum.SUB433.type) {
            return levelThirdBean.display.sub433AddBtText ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QRCODE.type) {
            return levelThirdBean.display.qrAddBtText ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
            var tip = levelThirdBean.display.qccellularAddBtText ?: EMPTY_STRING
            if (!TextUtils.isEmpty(levelThirdBean.display.qccellularTipConfirm)) {
                tip = levelThirdBean.display.qccellularTipConfirm
            }
            return tip
        }
        // A mode that matches none of the checks above yields "" instead of failing.
        return EMPTY_STRING
    }

    /**
     * Returns the description tip for the mode, using the same mode order and empty-string
     * fallbacks as getBtnText.
     */
    override fun getFullDesc(mode: Int): String? {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        if (levelThirdBean == null || levelThirdBean.display == null) {
            return EMPTY_STRING
        }
        if (mode == ConfigModeEnum.EZ.type) {
            return levelThirdBean.display.ezTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.AP.type) {
            return levelThirdBean.display.apTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.ZIGSUB.type) {
            return levelThirdBean.display.zigsubTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC.type) {
            return levelThirdBean.display.qcTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.NB.type) {
            return levelThirdBean.display.nbTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.GPRS.type) {
            return levelThirdBean.display.gprsTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.BT.type) {
            return levelThirdBean.display.btTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.WN.type) {
            return levelThirdBean.display.wcTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.SUB433.type) {
            return levelThirdBean.display.sub433Tip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QRCODE.type) {
            return levelThirdBean.display.qrTip ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
            return levelThirdBean.display.qccellularTip ?: EMPTY_STRING
        }
        return EMPTY_STRING
    }

    /**
     * Returns the icon URL for the reset animation of the given mode, or "" when the bean, its
     * display, the field or the mode is missing.
     */
    override fun getFullIconUrl(mode: Int): String? {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        if (levelThirdBean == null || levelThirdBean.display == null) {
            return EMPTY_STRING
        }
        if (mode == ConfigModeEnum.EZ.type) {
            return levelThirdBean.display.ezTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.AP.type) {
            return levelThirdBean.display.apTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.ZIGSUB.type) {
            return levelThirdBean.display.zigsubTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC.type) {
            return levelThirdBean.display.qcTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.NB.type) {
            return levelThirdBean.display.nbTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.GPRS.type) {
            return levelThirdBean.display.gprsTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.BT.type) {
            return levelThirdBean.display.btTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.WN.type) {
            return levelThirdBean.display.wcTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.SUB433.type) {
            return levelThirdBean.display.sub433TipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QRCODE.type) {
            return levelThirdBean.display.qrTipIconUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
            return levelThirdBean.display.qccellularTipIconUrl ?: EMPTY_STRING
        }
        return EMPTY_STRING
    }

    /**
     * Scans linkModes in order and returns the leadList of the first entry whose linkMode equals
     * mode, so any later entries with the same mode are ignored. With no bean, no linkModes or no
     * match, it returns an immutable empty list.
     */
    override fun getStepData(mode: Int): List<LinkModeStepBean> {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        if (levelThirdBean != null && levelThirdBean.linkModes != null) {
            for (linkModeBean in levelThirdBean.linkModes) {
                if (linkModeBean.linkMode == mode) {
                    return linkModeBean.leadList
                }
            }
        }
        return Collections.emptyList()
    }

    /**
     * Unlike the other string lookups, this one is declared non-null, and every path returns
     * either a field value or "".
     */
    override fun getVideoUrl(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        if (levelThirdBean == null || levelThirdBean.display == null) {
            return EMPTY_STRING
        }
        if (mode == ConfigModeEnum.EZ.type) {
            return levelThirdBean.display.ezVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.AP.type) {
            return levelThirdBean.display.apVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.ZIGSUB.type) {
            return levelThirdBean.display.zigsubVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC.type) {
            return levelThirdBean.display.qcVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.NB.type) {
            return levelThirdBean.display.nbVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.GPRS.type) {
            return levelThirdBean.display.gprsVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.BT.type) {
            return levelThirdBean.display.btVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.WN.type) {
            return levelThirdBean.display.wcVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.SUB433.type) {
            return levelThirdBean.display.sub433VideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QRCODE.type) {
            return levelThirdBean.display.qrVideoUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
            return levelThirdBean.display.qccellularVideoUrl ?: EMPTY_STRING
        }
        return EMPTY_STRING
    }

    /**
     * True when there is no bean, when lead guidance is switched off, or when the mode has no
     * steps. For example, with isEnableLead true and three steps for the mode the result is false,
     * and with zero steps it is true. The display is not checked here.
     */
    override fun isUseFullReset(mode: Int): Boolean {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        // getStepData is evaluated only when the first two conditions are false, because ||
        // short-circuits.
        return if (levelThirdBean == null || levelThirdBean.isEnableLead == false || getStepData(mode).isEmpty()) {
            true
        } else false
    }

    /**
     * True only when the mode has at least one step. isEnableLead is not consulted, so with lead
     * disabled and steps present, both this method and isUseFullReset return true.
     */
    override fun isHasStepReset(mode: Int): Boolean {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        return levelThirdBean != null && !getStepData(mode).isEmpty()
    }

    /**
     * Returns the per-mode help page URL, using the same mode chain and "" fallbacks as the other
     * display lookups.
     */
    override fun getOldH5Url(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        if (levelThirdBean == null || levelThirdBean.display == null) {
            return EMPTY_STRING
        }
        if (mode == ConfigModeEnum.EZ.type) {
            return levelThirdBean.display.ezHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.AP.type) {
            return levelThirdBean.display.apHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.ZIGSUB.type) {
            return levelThirdBean.display.zigsubHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC.type) {
            return levelThirdBean.display.qcHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.NB.type) {
            return levelThirdBean.display.nbHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.GPRS.type) {
            return levelThirdBean.display.gprsHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.BT.type) {
            return levelThirdBean.display.btHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.WN.type) {
            return levelThirdBean.display.wcHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.SUB433.type) {
            return levelThirdBean.display.sub433HelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QRCODE.type) {
            return levelThirdBean.display.qrHelpUrl ?: EMPTY_STRING
        }
        if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
            return levelThirdBean.display.qccellularHelpUrl ?: EMPTY_STRING
        }
        return EMPTY_STRING
    }
}
