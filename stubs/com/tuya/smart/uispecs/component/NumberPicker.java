// Stand-in for the vendor's NumberPicker (not served by any registry): only its Formatter, which the callers pass to the dialog beans.
package com.tuya.smart.uispecs.component;

public class NumberPicker {

    /** Turns a picker value into its label. */
    public interface Formatter {
        String format(int value);
    }
}
