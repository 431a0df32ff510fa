/*
 * Read-only settings for the home toolbar: a menu click callback, a flag to show family management
 * only, and a menu layout resource id. The nested Builder collects these values, and build()
 * copies them into a new config, which the private constructor makes the only way to create one.
 * Anything left unset stays at its default: a null callback, false, or layout id 0.
 */
package com.tuya.smart.custom.toolbar;

public class TuyaHomeToolbarConfig {

    private TuyaHomeToolbar.OnMenuClickCallback mOnMenuClickListener;
    private boolean showFamilyManageOnly;
    private int menuLayoutId;

    public boolean showFamilyManageOnly() {
        return showFamilyManageOnly;
    }

    public TuyaHomeToolbar.OnMenuClickCallback getMenuClickCallback() {
        return mOnMenuClickListener;
    }

    public int getMenuLayoutId() {
        return menuLayoutId;
    }

    /**
     * Private so that instances can only be made by Builder.build(), which fills the fields
     * directly.
     */
    private TuyaHomeToolbarConfig() {

    }

    public static class Builder {

        private TuyaHomeToolbar.OnMenuClickCallback mOnMenuClickListener;
        private boolean showFamilyManageOnly;
        private int mMenuLayoutId;

        /**
         * 仅显示家庭管理
         */
        public Builder showFamilyOnly() {
            // The flag can only be switched on; the builder offers no way to turn it back off.
            showFamilyManageOnly = true;
            return this;
        }

        /**
         * 替换menu布局xml
         */
        public Builder menuLayoutId(int menuLayoutId) {
            this.mMenuLayoutId = menuLayoutId;
            return this;
        }

        public Builder onMenuClickCallback(TuyaHomeToolbar.OnMenuClickCallback onMenuClickCallback) {
            mOnMenuClickListener = onMenuClickCallback;
            return this;
        }

        /**
         * init TuyaHomeToolbarConfig
         */
        public TuyaHomeToolbarConfig build() {
            // Each call returns a new config, so changing the builder later does not affect
            // configs already built.
            TuyaHomeToolbarConfig config = new TuyaHomeToolbarConfig();
            config.mOnMenuClickListener = mOnMenuClickListener;
            config.showFamilyManageOnly = showFamilyManageOnly;
            config.menuLayoutId = mMenuLayoutId;
            return config;
        }

    }
}
