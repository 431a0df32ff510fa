// Stand-in for the vendor camera bundle's IDisplayableItem (not served by any registry): a row of a camera settings list.
package com.tuya.smart.camera.uiview.adapter.item;

public interface IDisplayableItem {
    String getId();
}
