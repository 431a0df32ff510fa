// Stand-in for the vendor sweeper plug-in's ILoadIconBitmap (not served by any registry): told when the room icons are loaded.
package com.tuya.reactnativesweeper.view.sweepercommon.property.icon;

public interface ILoadIconBitmap {
    void onIconLoadFinish();
}
