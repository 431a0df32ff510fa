// Stand-in for the vendor UI specs list's ButtonTextBean (not served by any registry): a button row.
package com.tuya.smart.uispec.list.plug.text.button;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class ButtonTextBean extends TextBean {
}
