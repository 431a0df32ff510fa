// Stand-in for the vendor scene bundle's Style (not served by any registry): the layout styles of the scene log list.
package com.tuya.smart.scene.logs.bean;

public enum Style {
    TYPE_FEW
}
