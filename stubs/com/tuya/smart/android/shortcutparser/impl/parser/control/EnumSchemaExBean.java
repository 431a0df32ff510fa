// Stand-in for the vendor SDK's EnumSchemaExBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.shortcutparser.impl.parser.control;

import java.util.ArrayList;
import java.util.List;

public class EnumSchemaExBean {
    private List<Object> range = new ArrayList<>();

    public List<Object> getRange() { return range; }

    public void setRange(List<Object> range) { this.range = range; }
}
