// Stand-in for the vendor's OnItemStateChangedListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.recyclerView.swipe.touch;

public interface OnItemStateChangedListener {
    void onSelectedChanged(ViewHolder a0, int a1);
}
