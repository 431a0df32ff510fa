// Stand-in for the vendor's ContentTypeEnum (not served by any registry): the kinds of content page a dialog shows.
package com.tuya.smart.uispecs.component.dialog.bean;

public enum ContentTypeEnum {
    TYPE_SWITCH,
    TYPE_SEEKBAR,
    TYPE_SINGLECHOOSE,
    TYPE_COUNT_DOWN,
    TYPE_COUNT_DOWN_HM,
    TYPE_FOMMATER_NUMBERPICKER,
    TYPE_LIGHT_COLOR_NEW,
    TYPE_LIGHT_COLOR_OLD,
    TYPE_LIGHT_WHITE_B,
    TYPE_LIGHT_WHITE_BAT
}
