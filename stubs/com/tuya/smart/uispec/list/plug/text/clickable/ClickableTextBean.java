// Stand-in for the vendor UI specs list's ClickableTextBean (not served by any registry): a row that opens something.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class ClickableTextBean extends TextBean {
}
