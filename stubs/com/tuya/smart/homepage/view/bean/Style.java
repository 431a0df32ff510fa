// Stand-in for the vendor's Style (not served by any registry): how the home page lists its items (few large, many small).
package com.tuya.smart.homepage.view.bean;

public enum Style {
    TYPE_FEW, TYPE_MULTI
}
