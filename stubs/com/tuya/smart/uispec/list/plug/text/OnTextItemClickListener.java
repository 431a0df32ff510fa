// Stand-in for the vendor UI specs list's OnTextItemClickListener (not served by any registry): a text row was clicked.
package com.tuya.smart.uispec.list.plug.text;

public interface OnTextItemClickListener {
    void onItemClick(TextBean bean);
}
