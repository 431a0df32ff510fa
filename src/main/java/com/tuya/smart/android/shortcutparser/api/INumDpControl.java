/*
 * Describes a numeric data point control: its scale, range, step and unit, and how its value is
 * shown, with a lookup from a text code to a show type.
 */
package com.tuya.smart.android.shortcutparser.api;

/**
 * 数值类型的dp控制，展示的东西一般有个值，有单位
 */
public interface INumDpControl extends IDpControl {

    enum  SHOW_TYPE{
        SHOW_TYPE_PERCENT("percent"),
        SHOW_TYPE_PERCENT1("percent1"),
        SHOW_TYPE_PLAIN("plain");

        public String status;

        private SHOW_TYPE(String status){
            this.status = status;
        }

        /**
         * Scans in declaration order for an exact, case-sensitive match; an unknown or null status
         * returns null.
         */
        public static SHOW_TYPE valueOfStatus(String status) {

            SHOW_TYPE[] values = SHOW_TYPE.values();
            for (SHOW_TYPE type : values) {
                if (type.getStatus().equals(status)) {
                    return type;
                }
            }

            return null;
        }

        public String getStatus() {
            return status;
        }
    }

    int getScale();

    int getMin();

    int getMax();

    int getStep();

    String getUnit();

    SHOW_TYPE getShowType();
}
