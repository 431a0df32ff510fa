package com.tuya.smart.family.base.constant;

/**
 * Destinations offered for sharing an invitation; launchSharePlatform handles all but TYPE_APP,
 * and TYPE_QQ does nothing.
 */
public enum  ShareType {
    /**
     * WeChat sharing
     */
    TYPE_WX,

    /**
     * QQ sharing
     */
    TYPE_QQ,

    /**
     * The App account sharing
     */
    TYPE_APP,

    /**
     * Text messages
     */
    TYPE_SMS,

    /**
     * The email
     */
    TYPE_EMAIL,

    /**
     * Copy to clipboard
     */
    TYPE_COPY,

    /**
     * Share more
     */
    TYPE_MORE
}
