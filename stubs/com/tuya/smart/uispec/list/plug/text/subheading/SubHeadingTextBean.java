// Stand-in for the vendor UI specs list's SubHeadingTextBean (not served by any registry): a section heading row.
package com.tuya.smart.uispec.list.plug.text.subheading;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubHeadingTextBean extends TextBean {
}
