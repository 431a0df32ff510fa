package com.tuya.smart.android.shortcutparser.api;

import java.util.List;
import java.util.Map;

/**
 * 解析产品的快捷控制信息，供ui使用
 */
public interface IClientParser {

    /**
     * Rebuilds the switch, controls and statuses from new dp values and name overrides. Keys of
     * both maps are dp ids as strings. Implementations may keep earlier results when product data
     * is missing.
     */
    void update(Map<String, Object> dps, Map<String, String> dpName);
    /**
     * 首页简单控制项目
     * @return the view is from <b>quickOpDps</b> of the shortcut bean
     */
    List<IDpControl> getDpShortcutControlList();

    /**
     * 首页简单数显项目,不可控制
     * @return the view is from <b>displayDps</b> of the shortcut bean
     */
    List<IDpStatus> getDpShortcutStatusList();

    /**
     * 获取大于0的switchdp，当大于0的时候，会返回一个IBoolDpControl
     * @return maybe null
     */
    IBoolDpControl getSwitchDpParse();

    enum SHORTCUT_SWITCH_STATUS{

        SWITCH_NONE(0),
        SWITCH_ON(1),
        SWITCH_OFF(2);

        public int status;

        private SHORTCUT_SWITCH_STATUS(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * 获取快捷开关的状态，快捷开关可能无（none），开（on），关（off）。
     * @return none,on, off
     */
    SHORTCUT_SWITCH_STATUS getSwitchStatus();
}
