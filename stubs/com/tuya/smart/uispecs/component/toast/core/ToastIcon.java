// Stand-in for the vendor ui specs' ToastIcon (not served by any registry): the icons a toast can show; only the one the scene bundle uses.
package com.tuya.smart.uispecs.component.toast.core;

public enum ToastIcon {
    ATTENTION
}
