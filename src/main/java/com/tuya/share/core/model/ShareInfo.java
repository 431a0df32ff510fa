package com.tuya.share.core.model;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Use {@link ShareInfo.Builder} to build a {@link ShareInfo} object.
 * <li> {@link ShareInfo#platform}:The platform to be shared.
 * <li> {@link ShareInfo#params}:The params of sharing like text,image path,title and so on.
 *
 */
public final class ShareInfo {

    /**
     * Package-private fields, so code in this package can replace them directly.
     */
    SharePlatform platform;
    Bundle params;

    private ShareInfo(SharePlatform platform, Bundle params) {
        this.platform = platform;
        this.params = params;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    /**
     * Returns the live Bundle, not a copy. Changes made through it, such as a rewritten LOCAL_IMG,
     * are seen by every holder.
     */
    public Bundle getParams() {
        return params;
    }

    /**
     * {@link ShareInfo.Builder#addParam(String, String)}
     * {@link ShareInfo.Builder#addParam(String, int)}
     * {@link ShareInfo.Builder#addParam(String, ArrayList)}
     * These methods used to add the params of build a {@link ShareInfo}
     *
     * {@link ShareInfo.Builder#create()} Create a {@link ShareInfo} object
     *
     */
    public final static class Builder {

        private final SharePlatform platform;
        private final Bundle params;

        public Builder(SharePlatform platform) {
            this.platform = platform;
            params = new Bundle();
        }

        /**
         * Null or empty strings are skipped. The key is simply left unset, and any earlier value
         * for it stays.
         */
        public Builder addParam(final String key, final String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.params.putString(key, value);
            }
            return this;
        }

        /**
         * Ints are always stored when the key is non-empty, including 0.
         */
        public Builder addParam(final String key, final int value) {
            if (!TextUtils.isEmpty(key)) {
                this.params.putInt(key, value);
            }
            return this;
        }

        public Builder addParam(final String key, final ArrayList<String> value) {
            if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                this.params.putStringArrayList(key, value);
            }
            return this;
        }

        /**
         * Every call shares this builder's one Bundle, so adding params after create also changes
         * ShareInfo objects created earlier.
         */
        public ShareInfo create() {
            return new ShareInfo(platform, params);
        }

    }

}
