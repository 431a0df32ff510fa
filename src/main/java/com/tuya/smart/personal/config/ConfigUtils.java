/*
 * Looks up link entries in the "personcenter:config" group of TuyaConfig, each keyed by one of the
 * item constants below. The shorter path overloads supply an empty default link and a shown flag
 * of true, and every lookup goes through the three-argument form.
 */
package com.tuya.smart.personal.config;

import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.android.tangram.api.TypeWrapper;
import com.tuya.smart.personal.config.bean.LinkBean;

public class ConfigUtils {

    public static final String GROUP = "personcenter:config";

    /**
     * 扫描
     */
    public static final String SCAN = "scan";

    /**
     * 消息中心
     */
    public static final String MESSAGE_CENTER = "message_center";

    /**
     * 家庭成员管理
     */
    public static final String FAMILY_MANAGER = "family_manager";

    /**
     * 系统设置
     */
    public static final String SETTING = "setting";

    /**
     * 客服
     */
    public static final String HELP_CENTER = "help_center";

    /**
     * 更多服务
     */
    public static final String MORE_SERVICE = "more_service";

    /**
     * 唤起调试面板
     */
    public static final String PANEL_DEBUG = "panel_debug";

    public static LinkBean path(String path) {
        return path(path, "");
    }

    public static LinkBean path(String path, String defUrl) {
        return path(path, defUrl, true);
    }

    /**
     * Builds a LinkBean from the default link and show flag and hands it to value() together with
     * the key.
     */
    public static LinkBean path(String path, String defUrl, boolean defShow) {
        LinkBean bean = new LinkBean();
        bean.setLink(defUrl);
        bean.setShow(defShow);
        // The empty anonymous TypeWrapper subclass captures LinkBean as its type argument for the
        // lookup.
        return TuyaConfig
                .path(GROUP)
                .value(path, bean, new TypeWrapper<LinkBean>() {
                });

    }

}
