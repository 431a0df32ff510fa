/*
 * Formats a numeric dp value in the constructor: a NumDpConverter built from the range string and
 * show type produces the text, which is stored as the display status.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.tuya.smart.android.shortcutparser.api.INumDpControl;

/**
 * Formats a numeric dp value for display.
 */
public class NumDpParser extends DpStatus {

    public NumDpConverter numConverter;

    public NumDpParser(String dpSchemaCode, Object value, String range,
                       INumDpControl.SHOW_TYPE showType) {
        super(dpSchemaCode, value);
        numConverter = new NumDpConverter(range, showType);
        this.setDisplayStatus(numConverter.formatValue(value));
    }

}
